/*
 * Shows a side panel of profile options, either avatars or profile types depending on the
 * navigation argument, over a screenshot background that fades in and out. The outer fragment
 * inflates its layout, sets a title and places a child grid fragment built by
 * ProfileEditSidebarOptionsFragment.newInstance. The child finds the outer fragment's Bridge view
 * model and pushes a click result or a back press into it. The outer fragment observes both
 * events, calls setFragmentResult for a result, then fades the background out and pops itself. The
 * background fade-in starts after a 425 ms delay, and the fade-out waits for its full duration
 * before the back stack is popped.
 */
package cz.garrolix.androidtv.profile.edit.sidebar

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.BaseGridSupportFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentProfileEditSidebarBinding
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class ProfileEditSidebarFragment: Hilt_ProfileEditSidebarFragment() {

    /**
     * Set in onCreateView; the animation helpers reach it through safe calls, so they do nothing
     * while it is null.
     */
    private var binding: FragmentProfileEditSidebarBinding? = null

    private val args: ProfileEditSidebarFragmentArgs by navArgs()

    /**
     * Scoped to this fragment, so the child grid fragment gets the same instance through
     * ViewModelProvider(parent).
     */
    private val bridge: Bridge by viewModels()

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate so the style is in place before any dialog is created.
        setStyle(STYLE_NORMAL, R.style.ThemeStvAppTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // When the fragment is not shown as a dialog, dialog is null and no window animation is
        // set.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogFragmentSideEndStyle

        binding = FragmentProfileEditSidebarBinding.inflate(inflater, container, false)

        // Only launches a coroutine, so the background fade actually starts 425 ms after this call
        // returns.
        setUpBackground()

        setupTitle(binding!!)

        // The argument's variant decides the child class, and with it the view model, adapter and
        // request key.
        setInnerFragment(
            childFragmentManager,
            R.id.optionsContainer,
            ProfileEditSidebarOptionsFragment.newInstance(args.arg)
        )

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    private fun observeData() {
        // The pair is destructured into request key and result bundle; the result is set before
        // dismissal begins.
        bridge.dispatchFragmentResultEvent.observe(viewLifecycleOwner) { (key, result) ->
            setFragmentResult(key, result)
            dismissFragment()
        }
        // A back press takes the same dismissal path but sets no fragment result.
        bridge.onBackPressEvent.observe(viewLifecycleOwner) {
            dismissFragment()
        }
    }

    /**
     * The when is exhaustive over the two argument variants, so each variant gets its own
     * translated title.
     */
    private fun setupTitle(binding: FragmentProfileEditSidebarBinding) {
        binding.title.text = stringProvider.translate(
            when(args.arg) {
                is ProfileEditSidebarArg.Avatar -> Translation.CHOOSE_YOUR_ICON
                is ProfileEditSidebarArg.Type -> Translation.PROFILE_TYPE
            }
        )
    }

    private fun setUpBackground() {
        lifecycleScope.launch {
            delay(425L)
            animateBackgroundIn()
        }
    }

    /**
     * Runs in lifecycleScope: the suspend fade-out completes first, then the back stack is popped;
     * if the scope is cancelled first, the pop does not run.
     */
    private fun dismissFragment() {
        lifecycleScope.launch {
            animateBackgroundOut()
            findNavController().popBackStack()
        }
    }

    private fun animateBackgroundIn() {
        // When SCREENSHOT is null, nothing is drawn and no fade runs.
        SCREENSHOT?.let { screenshot ->
            val transitionDuration =
                resources.getInteger(R.integer.fade_in_duration).toLong()

            this.binding?.background?.setBitmapBackground(screenshot)

            // Ends at full opacity over the fade_in_duration resource.
            this.binding?.background?.animate()
                ?.alphaBy(0.1f)
                ?.alpha(1f)
                ?.setDuration(transitionDuration)
                ?.start()


        }
    }

    private suspend fun animateBackgroundOut() {
        val transitionDuration =
            resources.getInteger(R.integer.fade_out_duration).toLong()

        this.binding?.background?.animate()
            ?.alpha(0f)
            ?.setDuration(transitionDuration)
            ?.start()

        // Waiting the same duration as the animation keeps the pop and the clearing of the shared
        // screenshot until after the fade ends.
        delay(transitionDuration)
        SCREENSHOT = null
    }


    abstract class ProfileEditSidebarOptionsFragment<
        Arg: ProfileEditSidebarArg,
        Adapter: ProfileEditSidebarAdapter<I, *>,
        I: Parcelable,
        VM: ProfileEditSidebarViewModel<Arg, I>
    > : BaseGridSupportFragment<Adapter>() {

        companion object {
            private const val ARG_KEY = "arg_key"

            /**
             * The argument is stored under ARG_KEY and read back in onCreate, so it survives
             * recreation through the fragment arguments.
             */
            fun newInstance(arg: ProfileEditSidebarArg): ProfileEditSidebarOptionsFragment<*, *, *, *> {
                return when(arg) {
                    is ProfileEditSidebarArg.Avatar -> Avatar()
                    is ProfileEditSidebarArg.Type -> Type()
                }.apply {
                    arguments = bundleOf(ARG_KEY to arg)
                }
            }
        }

        protected abstract val viewModelClass: Class<out ProfileEditSidebarViewModel<Arg, I>>

        protected abstract val requestKey: String

        /**
         * Reading it before onCreate throws, because the lateinit is only assigned there.
         */
        protected lateinit var arg: Arg
            private set

        override fun getContentPadding(): LeanbackDimenPadding {
            return LeanbackDimenPadding.zero().apply {
                top = R.dimen.profiles_edit_profile_sidebar_margin_top
                bottom = R.dimen.profiles_edit_profile_sidebar_margin_bottom
            }
        }

        override fun getItemSpacing(): LeanbackGridItemSpacing {
            return LeanbackGridItemSpacing(
                vertical = R.dimen.profiles_edit_profile_sidebar_spacing,
                horizontal = R.dimen.zero
            )
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A missing or absent parcelable argument fails fast instead of leaving arg
            // uninitialized.
            arg = arguments?.getParcelable(ARG_KEY) ?: throw IllegalArgumentException("Please provide valid argument")
        }

        /**
         * ViewModelProvider(this) scopes the list view model to this child, not to the sidebar.
         */
        private val viewModel: ProfileEditSidebarViewModel<Arg, I> by lazy {
            ViewModelProvider(this)[viewModelClass]
        }
        /**
         * The sequence starts at this fragment and follows parentFragment until it reaches an
         * ancestor of the sidebar type; if none is found, an IllegalStateException is thrown.
         */
        private val bridge: Bridge by lazy {
            // Bridge is shared through the nearest ProfileEditSidebarFragment ancestor
            val parent = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<ProfileEditSidebarFragment>()
                .firstOrNull()
                ?: throw IllegalStateException("Parent ProfileEditSidebarFragment of ${this::class.java.simpleName} does not exist")
            ViewModelProvider(parent)[Bridge::class.java]
        }
        /**
         * Makes sure the grid scrolls to the initial item only for the first item list, so later
         * updates do not move the user's position.
         */
        private var wasInitialItemSelected = false

        override fun onGridViewBound(gridView: VerticalGridView) {
            gridView.layoutParams = gridView.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
            // Observers are attached first, so the load's emission is received.
            viewModel.load(arg)

            // The adapter's back presses go straight into the shared event that the outer fragment
            // observes.
            gridAdapter.onBackPressEvent = bridge.onBackPressEvent
        }

        private fun observeData() {
            // Each emission hides the progress bar, replaces the items and marks the initial
            // choice as selected again.
            viewModel.items.observe(viewLifecycleOwner) { items ->
                progressBarManager.hide()
                gridAdapter.update(items)

                val initiallySelectedItem = chooseInitialValue(items)
                gridAdapter.onItemSelected(initiallySelectedItem)

                scrollToInitialItemIfNeeded(initiallySelectedItem)
            }
        }

        private fun scrollToInitialItemIfNeeded(initialValue: I?) {
            if (wasInitialItemSelected) {
                return
            }
            wasInitialItemSelected = true

            // If nothing matched or the adapter cannot locate the item, no scroll happens, but the
            // flag stays set, so no later list scrolls either.
            val position = initialValue?.let { gridAdapter.indexOf(it) } ?: return
            gridView?.setSelectedPosition(position)
        }

        override fun setupOnItemViewClickedListener() = OnItemViewClickedListener { _, item, _, _ ->
            if (item !is Parcelable) return@OnItemViewClickedListener

            // Marks the clicked item as selected, then sends a pair of this subclass's requestKey
            // and a bundle holding the item under RESULT_KEY.
            gridAdapter.onItemSelected(item as I)

            bridge.dispatchFragmentResultEvent.call(
                requestKey to bundleOf(
                    RESULT_KEY to item
                )
            )
        }

        /**
         * A single column makes the grid a vertical list.
         */
        override fun getNumberOfColumns() = 1

        /**
         * Returning null means no item is marked as the initial choice and no scroll happens.
         */
        protected abstract fun chooseInitialValue(items: List<I>): I?

        @AndroidEntryPoint
        class Avatar: Hilt_ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Avatar() {
            @Inject override lateinit var stringProvider: StringProvider

            override val viewModelClass: Class<ProfileEditSidebarViewModel.Avatar> = ProfileEditSidebarViewModel.Avatar::class.java

            override val requestKey: String = REQUEST_KEY_AVATAR

            override fun createAdapter(): ProfileEditSidebarAdapter.Avatar {
                return ProfileEditSidebarAdapter.Avatar()
            }

            // Matches by URL; for example, if no avatar URL equals initialAvatarUrl, null is
            // returned.
            override fun chooseInitialValue(items: List<ProfileAvatar>): ProfileAvatar? {
                return items.firstOrNull { avatar ->
                    avatar.url == arg.initialAvatarUrl
                }
            }
        }

        @AndroidEntryPoint
        class Type: Hilt_ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Type() {
            @Inject override lateinit var stringProvider: StringProvider

            override val viewModelClass: Class<ProfileEditSidebarViewModel.Type> = ProfileEditSidebarViewModel.Type::class.java

            override val requestKey: String = REQUEST_KEY_TYPE

            override fun createAdapter(): ProfileEditSidebarAdapter.Text.Type {
                return ProfileEditSidebarAdapter.Text.Type()
            }

            override fun chooseInitialValue(items: List<ProfileType>): ProfileType? {
                // Matches by id; with no initialType the right-hand side is null, so only an item
                // with a null id could match.
                return items.firstOrNull { type ->
                    type.id == arg.initialType?.id
                }
            }
        }
    }

    class Bridge: BaseViewModel() {
        /**
         * Carries the request key and result bundle from the child to the outer fragment, which
         * passes them to setFragmentResult.
         */
        val dispatchFragmentResultEvent = SingleLiveEvent.Data<Pair<String, Bundle>>()
        val onBackPressEvent = SingleLiveEvent.Empty()
    }

    companion object {
        /**
         * Bundle key under which the chosen item is stored; the request keys below tell avatar
         * results apart from type results.
         */
        const val RESULT_KEY = "profile_edit_sidebar_result_key"
        const val REQUEST_KEY_AVATAR = "profile-edit-sidebar-avatar"
        const val REQUEST_KEY_TYPE = "profile-edit-sidebar-type"

    }
}
