/*
 * Shows a confirmation dialog for deleting a profile. It fills in a translated title and
 * description and loads the avatar from the navigation arguments, and it hosts a nested two-column
 * button grid. The nested ButtonsFragment finds this dialog and takes its
 * ProfileDeleteDialogViewModel, so both fragments share one instance. The dialog watches the
 * positive and negative click events from that view model. On either event it publishes a fragment
 * result under REQUEST_KEY and dismisses itself.
 */
package cz.garrolix.androidtv.profile.edit.deletedialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonsFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentProfileDeleteConfirmBinding
import cz.garrolix.androidtv.profile.edit.ProfileEditButtonAdapter
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ProfileDeleteDialogFragment : Hilt_ProfileDeleteDialogFragment() {

    companion object {
        /**
         * Listeners register under this key. The result bundle always carries
         * KEY_IS_POSITIVE_RESPONSE, but it carries KEY_PROFILE only for a positive answer.
         */
        const val REQUEST_KEY = "profile_delete_confirm"
        const val KEY_IS_POSITIVE_RESPONSE = "response"
        const val KEY_PROFILE = "profile"
    }

    @Inject
    lateinit var stringProvider: StringProvider

    private val args by navArgs<ProfileDeleteDialogFragmentArgs>()
    private val viewModel by viewModels<ProfileDeleteDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.ThemeStvApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When no dialog exists, the safe calls skip the animation setup instead of throwing.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogFragmentFadeStyle
        val binding = FragmentProfileDeleteConfirmBinding.inflate(inflater, container, false)
        childFragmentManager.setInnerFragment(R.id.buttonsContainer, ButtonsFragment())
        binding.title.text = stringProvider.translate(Translation.DELETE_PROFILE_TITLE)
        binding.description.text = stringProvider.translate(Translation.DO_YOU_REALLY_WANT_TO_DELETE_PROFILE)
        // The avatar is made non-focusable so it cannot take focus from the button grid.
        binding.avatar.root.isFocusable = false
        binding.avatar.newProfile.setGone()
        with(binding.avatar.avatar) {
            // If Glide.with throws, the error is logged and the avatar stays empty. A null context
            // is also only logged.
            context?.let { context ->
                context.runCatching { Glide.with(context) }
                    .onSuccess {
                        it.load(args.avatarUrl)
                            .into(binding.avatar.avatar)
                    }
                    .onFailure { Timber.e(it) }
            } ?: Timber.e("Context is null.")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // The click observers are attached first, and only then is setupButtons called.
        viewModel.setupButtons()
    }

    private fun observeData() {
        viewModel.positiveButtonClickedEvent.observe(viewLifecycleOwner) {
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                    KEY_IS_POSITIVE_RESPONSE to true,
                    KEY_PROFILE to args.profile
                )
            )
            // The result is set before dismiss, so the listener gets it even though this fragment
            // is going away.
            dismiss()
        }
        viewModel.negativeButtonClickedEvent.observe(viewLifecycleOwner) {
            // A negative answer leaves out the profile, so a listener must check the flag before
            // it reads KEY_PROFILE.
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_IS_POSITIVE_RESPONSE to false))
            dismiss()
        }
    }

    class ButtonsFragment : RectangleButtonsFragment() {

        private lateinit var viewModel: ProfileDeleteDialogViewModel

        override fun createAdapter() = ProfileEditButtonAdapter()

        /**
         * The view model is resolved here, before onViewCreated observes it. The search walks up
         * the parentFragment links from this fragment. If no ProfileDeleteDialogFragment is found,
         * onAttach fails with IllegalStateException.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Shares the view model of the enclosing delete dialog
            viewModel = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<ProfileDeleteDialogFragment>()
                .firstOrNull()
                ?.let { ViewModelProvider(it) }
                ?.get(ProfileDeleteDialogViewModel::class.java)
                ?: throw IllegalStateException("Parent ProfileDeleteDialogFragment of ${javaClass.simpleName} does not exist")
        }

        override fun getItemSpacing() = LeanbackGridItemSpacing(
            R.dimen.zero,
            R.dimen.profiles_edit_profile_button_spacing
        )

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        private fun observeData() {
            // Each emitted list replaces the grid's contents through gridAdapter.update, so the
            // view model alone decides which buttons are shown.
            viewModel.buttons.observe(viewLifecycleOwner) { buttons ->
                gridAdapter.update(buttons)
            }
        }

        override fun getNumberOfColumns() = 2

        override fun setupOnItemViewClickedListener() = OnItemViewClickedListener { _, item, _, _ ->
            val button = item as? RectangleButton ?: return@OnItemViewClickedListener
            if (button.enabled && !button.frozen) {
                button.click()
            }
        }
    }
}
