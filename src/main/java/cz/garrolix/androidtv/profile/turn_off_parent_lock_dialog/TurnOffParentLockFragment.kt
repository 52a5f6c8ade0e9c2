/*
 * Shows a full-screen confirmation dialog for turning off the parental lock, with a translated
 * title and description drawn over a stored screenshot when one is present. The dialog inflates
 * its layout and embeds a nested button grid fragment, and both share one
 * TurnOffParentLockViewModel: the grid renders the view model's buttons, and the dialog reacts to
 * its two events. The turn-off event posts a fragment result under REQUEST_KEY_DISABLE_LOCK before
 * closing, while the dismiss event closes without a result. Every close clears the shared
 * SCREENSHOT.
 */
package cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonsFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentPinDialogBinding
import cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.adapters.PinDialogButtonAdapter
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TurnOffParentLockFragment : Hilt_TurnOffParentLockFragment() {

    /**
     * Scoped to this fragment; ButtonsFragment looks up the same instance by using this fragment
     * as its ViewModelProvider owner.
     */
    private val viewModel: TurnOffParentLockViewModel by viewModels()

    /**
     * Set only between onCreateView and onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var binding: FragmentPinDialogBinding? = null

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeStvApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When there is no dialog window, the null checks skip setting the fade animation.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogFragmentFadeStyle
        binding = FragmentPinDialogBinding.inflate(inflater, container, false)

        // The background is set only when a screenshot has been stored; dismissFragment resets it
        // afterwards.
        SCREENSHOT?.let {
            binding?.root?.setBitmapBackground(it)
        }
        childFragmentManager.setInnerFragment(
            R.id.buttonsContainer,
            ButtonsFragment()
        )

        // Must run after binding is assigned, otherwise the null-checked text assignments do
        // nothing.
        setUpLayout()
        return checkNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()
        // Observers on both fragments' data are attached before the view model is asked to build
        // the buttons.
        viewModel.setupButtons()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        // A caller listening on REQUEST_KEY_DISABLE_LOCK receives true under
        // RESULT_KEY_DISABLE_LOCK; the dismiss event below closes without posting any result.
        viewModel.turnOffParentalLockEvent.observe(viewLifecycleOwner) {
            setFragmentResult(
                REQUEST_KEY_DISABLE_LOCK, bundleOf(
                    RESULT_KEY_DISABLE_LOCK to true
                )
            )
            dismissFragment()
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismissFragment()
        }
    }

    private fun setUpLayout() {
        binding?.title?.text = stringProvider.translate(Translation.TURN_OFF_PARENT_LOCK_TITLE)
        binding?.description?.text =
            stringProvider.translate(Translation.TURN_OFF_PARENT_LOCK_DESCRIPTION)
    }

    private fun dismissFragment() {
        // Clearing the shared screenshot keeps a later dialog from drawing this stale background.
        SCREENSHOT = null
        dismiss()
    }

    /**
     * The grid of dialog buttons is a separate nested class so it can be placed into
     * buttonsContainer.
     */
    class ButtonsFragment : RectangleButtonsFragment() {
        private lateinit var viewModel: TurnOffParentLockViewModel

        override fun getItemSpacing(): LeanbackGridItemSpacing =
            LeanbackGridItemSpacing(
                R.dimen.profiles_edit_profile_button_spacing,
                R.dimen.zero
            )

        override fun createAdapter() = PinDialogButtonAdapter()

        override fun onAttach(context: Context) {
            super.onAttach(context)

            // Shares the view model of the enclosing dialog fragment
            viewModel = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<TurnOffParentLockFragment>()
                .firstOrNull()?.let {
                    // The walk starts at this fragment, which never matches, so the nearest
                    // enclosing dialog wins; if there is none, attaching fails with
                    // IllegalStateException.
                    ViewModelProvider(it).get(TurnOffParentLockViewModel::class.java)
                } ?: throw IllegalStateException("Parent TurnOffParentLockFragment of ${javaClass.simpleName} does not exist")
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            observeData()
        }

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) {
                // Each emission replaces the grid's current buttons with the new list.
                gridAdapter.update(it)
            }
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener =
            OnItemViewClickedListener { _, item, _, _ ->
                when (item) {
                    is RectangleButton -> {
                        // Clicks on disabled or frozen buttons are ignored, and items that are not
                        // RectangleButton do nothing.
                        if (item.enabled && !item.frozen) {
                            item.click()
                        }
                    }
                }
            }
    }

    companion object {
        /**
         * Callers use these keys to register their result listener and read the boolean result.
         */
        const val REQUEST_KEY_DISABLE_LOCK = "pin-dialog-disable-lock-request_key"
        const val RESULT_KEY_DISABLE_LOCK = "pin-dialog-disable-lock-result_key"
    }
}
