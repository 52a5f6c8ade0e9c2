/*
 * Shows a chooser screen whose title and description come from translated strings, with the
 * choices in a child button grid. Both this fragment and its nested ButtonsFragment read one
 * ForgottenMethodsViewModel scoped to this fragment. onCreateView passes the navigation arguments
 * to that view model. Its buttons list fills the grid and sets the container height, or shows a
 * back button when the list is empty. Each success event navigates to the info screen.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonsFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentForgottenMethodsBinding
import cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.adapters.PinDialogButtonAdapter
import cz.garrolix.androidtv.util.extensions.requireAncestorFragment
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ForgottenMethodsFragment : Hilt_ForgottenMethodsFragment() {
    companion object {
        /**
         * Container that hosts the child ButtonsFragment; its height is recomputed from the number
         * of buttons.
         */
        private val BUTTONS_CONTAINER_ID = R.id.buttonsContainer
    }

    private val args by navArgs<ForgottenMethodsFragmentArgs>()
    private val viewModel by viewModels<ForgottenMethodsViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView so the view hierarchy is not held after the
     * view is destroyed.
     */
    private var binding: FragmentForgottenMethodsBinding? = null

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentForgottenMethodsBinding.inflate(inflater, container, false)
        this.binding = binding

        // The background is only replaced when a screenshot bitmap is present; otherwise the
        // layout's own background stays.
        SCREENSHOT?.let {
            binding.root.setBitmapBackground(it)
        }
        setTranslations(binding)

        // The child attaches to this container and looks up this fragment's view model in
        // onAttach.
        setInnerFragment(childFragmentManager, BUTTONS_CONTAINER_ID, ButtonsFragment())

        // Passes the methods from the navigation arguments to the view model that the parent and
        // the child grid both observe.
        viewModel.init(args.forgottenPinMethods)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        viewModel.forgottenMethodSuccessEvent
            .observe(viewLifecycleOwner) {
                // Forwards the event's response and method, plus this screen's own
                // openSectionOnSuccess argument unchanged, to the info screen.
                safeNavigate(
                    ForgottenMethodsFragmentDirections
                        .actionForgottenMethodsFragmentToForgottenMethodInfoFragment(
                            forgottenPinResponse = it.response,
                            selectedForgottenPinMethod = it.method,
                            openSectionOnSuccess = args.openSectionOnSuccess
                        )
                )
            }

        // if there are no forgotten methods, display the back screen
        viewModel.buttons.observe(viewLifecycleOwner) {
            // The item count alone decides whether the grid or the back button is shown and how
            // tall the grid is.
            setButtonsContainerHeight(it.size)
        }
    }

    private fun setTranslations(binding: FragmentForgottenMethodsBinding) {
        binding.title.text = stringProvider.translate(Translation.FORGOTTEN_PIN_TITLE)
        binding.description.text =
            stringProvider.translate(Translation.FORGOTTEN_PIN_SELECT_METHOD)
    }

    private fun setBackToPinButton(binding: FragmentForgottenMethodsBinding) {
        binding.back.run {
            // we want to display text and dots aligned to center
            transformToCenteredText()
            binding.back.transformDotsToCenter()
            // set click back to pin fragment
            setOnClickListener {
                // Returns to the previous destination in the back stack instead of navigating to a
                // new one.
                findNavController().popBackStack()
            }
        }
    }

    private fun setButtonsContainerHeight(itemsCount: Int) {
        // Does nothing once the view binding has been cleared.
        val binding = this.binding ?: return

        // back button and forgotten buttons are exclusive
        val buttonsVisible = itemsCount > 0
        binding.buttonsContainer.isVisible = buttonsVisible
        binding.back.isGone = buttonsVisible

        // show back when there are no forgotten methods
        if (!buttonsVisible) {
            // The back button's centering and click listener are set up only on the empty path.
            setBackToPinButton(binding)
        }

        // calculate buttons container height
        val layoutParams = binding.buttonsContainer.layoutParams
        val itemSpacingDimen = resources
            .getDimension(R.dimen.profiles_edit_profile_button_spacing)
            .toInt()
        // Height is count × (button height + spacing); for example, 3 items with a 60 px button
        // and 10 px spacing give 210 px, and 0 items give 0.
        layoutParams.height = itemsCount * (resources.getDimension(R.dimen.rectangle_button_pin_dialog_height)
            .toInt() + itemSpacingDimen)
        binding.buttonsContainer.layoutParams = layoutParams
    }

    class ButtonsFragment : RectangleButtonsFragment() {
        /**
         * Assigned in onAttach, which runs before onViewCreated reads it in observeData.
         */
        private lateinit var viewModel: ForgottenMethodsViewModel

        override fun createAdapter(): PinDialogButtonAdapter {
            return PinDialogButtonAdapter()
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)

            // Uses the enclosing ForgottenMethodsFragment as the store owner, so this resolves to
            // the same instance the parent got through viewModels().
            viewModel = requireAncestorFragment<ForgottenMethodsFragment>()
                .run { ViewModelProvider(this).get(ForgottenMethodsViewModel::class.java) }
        }

        /**
         * Uses the same spacing dimension as the parent's height calculation, so the computed
         * container height leaves room for that spacing.
         */
        override fun getItemSpacing(): LeanbackGridItemSpacing =
            LeanbackGridItemSpacing(
                R.dimen.profiles_edit_profile_button_spacing,
                R.dimen.zero
            )

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            observeData()
        }

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) {
                // Both this grid and the parent's height logic react to the same buttons emission.
                gridAdapter.update(it)
            }
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
            return OnItemViewClickedListener { _, item, _, _ ->
                if (item is RectangleButton && item.enabled && !item.frozen) {
                    item.click()
                }
            }
        }
    }
}
