/*
 * Shows an alert as a dialog with a title and a grid of buttons. The alert comes from the
 * arguments of the nearest enclosing AlertRootFragment and is passed to AlertViewModel. A nested
 * ButtonsFragment uses the view model owned by its parent fragment, so both observe the same
 * button list: the outer fragment sizes the container from it, and the inner one fills the grid.
 * The view model's detail event navigates to the alert detail screen.
 */
package cz.garrolix.androidtv.dialog.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.userinfo.Alert
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonsFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentGeneralQuestionDialogBinding
import cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.adapters.PinDialogButtonAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlertFragment : Hilt_AlertFragment() {
    private val viewModel: AlertViewModel by viewModels()

    /**
     * Nullable and cleared in onDestroyView, so observer callbacks use safe calls and do nothing
     * once the view is gone.
     */
    private var binding: FragmentGeneralQuestionDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGeneralQuestionDialogBinding.inflate(inflater, container, false)
        setupButtonsFragment(ButtonsFragment())
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // Observers are registered first, then the view model is initialised; a missing argument
        // passes null.
        viewModel.init(getAlertArg())
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // The alert is passed as an argument of the enclosing AlertRootFragment.
    private fun getAlertArg(): Alert? {
        // The sequence starts at this fragment itself and climbs through parentFragment, so the
        // root may be any ancestor; if none exists, error throws IllegalStateException.
        val parent = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<AlertRootFragment>()
            .firstOrNull()
            ?: error("Parent AlertRootFragment of ${this.javaClass.simpleName} does not exist")
        return parent.arguments?.let {
            BundleCompat.getParcelable(it, "alert_dialog.arg.alert", Alert::class.java)
        }
    }

    private fun observeData() {
        viewModel.title.observe(viewLifecycleOwner) { binding?.title?.setTextOrHide(it) }
        // Only the button count is used here, to size the container; the grid contents are set by
        // ButtonsFragment.
        viewModel.buttons.observe(viewLifecycleOwner) { setButtonsContainerHeight(binding?.buttonsContainer, it.size) }
        viewModel.openAlertDetailEvent.observe(viewLifecycleOwner) {
            safeNavigate(AlertFragmentDirections.actionAlertFragmentToAlertDetail(it))
        }
    }

    class ButtonsFragment : RectangleButtonsFragment() {
        /**
         * Owned by the parent fragment, so this shares the AlertViewModel instance of the
         * enclosing fragment instead of creating its own.
         */
        private val viewModel: AlertViewModel by viewModels(ownerProducer = { requireParentFragment() })

        override fun createAdapter() = PinDialogButtonAdapter()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        override fun getItemSpacing() = LeanbackGridItemSpacing(
            R.dimen.profiles_edit_profile_button_spacing,
            R.dimen.zero,
        )

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) { buttons ->
                gridAdapter.update(buttons)
            }
        }

        override fun setupOnItemViewClickedListener() = OnItemViewClickedListener { _, item, _, _ ->
            if (item is RectangleButton && item.enabled && !item.frozen) {
                item.click()
            }
        }
    }
}
