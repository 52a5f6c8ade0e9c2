/*
 * Hosts the settings screen, which puts a category list and a detail pane into two child
 * containers and lets a view model drive the data, messages and focus changes. The root's focus
 * search keeps D-pad moves inside this layout, except that moving left out of the list goes to the
 * default search. A listener on the content view records which container took focus, shades the
 * other container and asks the view model to refresh categories when focus switches containers.
 * Back pressed while the detail pane has focus moves focus back to the list. The binding exists
 * only between onCreateView and onDestroyView.
 */
package cz.garrolix.androidtv.settings

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentSettingsBinding
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.menu.MenuBridge
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.pvr.PvrRootFrameLayout
import cz.garrolix.androidtv.settings.data.ids.SettingsCategoryId
import cz.garrolix.androidtv.settings.fragment.SettingsDetailFragment
import cz.garrolix.androidtv.settings.fragment.SettingsListFragment
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), MenuBridge, OnKeyDownFragmentListener {

    private val viewModel: SettingsViewModel by viewModels()

    @Inject lateinit var stringProvider: StringProvider

    private var binding: FragmentSettingsBinding? = null

    /**
     * Id of the content child that last took focus, or null before any child has. It is used to
     * detect a switch between containers and to decide what Back does.
     */
    private var lastFocusedContainerId: Int? = null

    // menu details

    override fun willMenuOpenOnFocusLeftEdge(): Boolean {
        // Focus leaving the left edge opens the menu, which matches the focus search handing
        // FOCUS_LEFT from the list to the default search.
        return true
    }

    override fun onMenuFocused() {
        // Reinstalls the listener and shades both containers, so neither looks active while the
        // menu has focus.
        setupZoneShadow()
    }

    // lifecycle ---

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        setupFocusSearch(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTranslations()
        setInnerFragment(childFragmentManager, R.id.listContainer, SettingsListFragment())
        setInnerFragment(childFragmentManager, R.id.detailContainer, SettingsDetailFragment())
        // Both containers start shaded until a child first takes focus.
        setupZoneShadow()

        viewModel.refreshData()
        observeData()
    }

    override fun onFocusSearchFromMenu(): View? {
        // Coming back from the menu, focus goes to the detail pane if the view model still holds a
        // last action, and to the list otherwise.
        return if (viewModel.lastActionState != null) {
            binding?.detailContainer
        } else {
            binding?.listContainerWrapper
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.lastActionFinished()
    }

    override fun onDestroyView() {
        // The binding is dropped before super so nothing keeps the destroyed view hierarchy alive.
        binding = null
        super.onDestroyView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed only when the detail pane was the last container to take focus;
        // otherwise the default key handling applies.
        if (isDetailFragmentFocused() && KeyCode.from(keyCode).isBack()) {
            focusListFragment()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun observeData() {
        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            SimpleMessage.display(requireActivity(), SimpleMessage.Type.INFO, message)
        }
        viewModel.focusDetailEvent.observe(viewLifecycleOwner) {
            focusDetailFragment()
        }
        viewModel.isDetailFocusableState.observe(viewLifecycleOwner) { isDetailFragmentFocused ->
            binding?.detailContainer?.apply {
                isFocusable = isDetailFragmentFocused
                // FOCUS_BLOCK_DESCENDANTS stops D-pad focus from reaching the detail's children
                // while the detail may not be focused.
                descendantFocusability = if (isDetailFragmentFocused) {
                    ViewGroup.FOCUS_AFTER_DESCENDANTS
                } else {
                    ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
            }
        }
        viewModel.showDebugMessage.observe(viewLifecycleOwner) { type ->
            val message = viewModel.generateMessage()
            SimpleMessage.display(requireActivity(), type, message)
        }
    }

    // setup ---

    private fun setupFocusSearch(binding: FragmentSettingsBinding) {
        binding.root.onFocusSearch = { view, direction ->
            // Moving left out of the list uses the default search; otherwise search within this layout
            if (binding.listContainerWrapper.hasFocus() && direction == View.FOCUS_LEFT) {
                PvrRootFrameLayout.FocusSearch.Super()
            } else {
                PvrRootFrameLayout.FocusSearch.Value(
                    FocusFinder.getInstance().findNextFocus(binding.root, view, direction)
                )
            }
        }
    }

    private fun setupZoneShadow() {
        val binding = binding ?: return
        binding.content.onRequestChildFocusListener = { child, _ ->
            val focusedViewId = child?.id
            val category = viewModel.selectedCategoryState.value
            if (category?.id == SettingsCategoryId.RESTART) {
                viewModel.isDetailFocusableState.value = false
                binding.listContainerWrapper.fullyVisible()
                binding.detailContainer.fullyVisible()
            } else {
                // Any other child id, including null, leaves the shading as it was.
                when (focusedViewId) {
                    R.id.listContainerWrapper -> {
                        viewModel.isDetailFocusableState.value = true
                        binding.listContainerWrapper.fullyVisible()
                        binding.detailContainer.fullyShadowed()
                    }
                    R.id.detailContainer -> {
                        viewModel.isDetailFocusableState.value = true
                        binding.listContainerWrapper.fullyShadowed()
                        binding.detailContainer.fullyVisible()
                    }
                }
            }
            if (focusedViewId != lastFocusedContainerId) {
                val isListFragmentFocused = focusedViewId == R.id.listContainerWrapper
                viewModel.refreshCategories(isListFragmentFocused)
            }
            lastFocusedContainerId = focusedViewId
            false
        }
        binding.listContainerWrapper.fullyShadowed()
        binding.detailContainer.fullyShadowed()
    }

    private fun setTranslations() {
        binding?.title?.text = stringProvider.tr(Translation.SETTINGS)
    }

    private fun isDetailFragmentFocused(): Boolean {
        // True only after the detail container took focus, which only the content listener
        // records.
        return lastFocusedContainerId == R.id.detailContainer
    }

    private fun focusListFragment() {
        // Focusing the inner list container makes the listener report listContainerWrapper, so the
        // detail pane gets shaded.
        binding?.listContainer?.requestFocus()
    }

    private fun focusDetailFragment() {
        binding?.detailContainer?.requestFocus()
    }
}
