/*
 * Shows the detail pane of a settings screen: a header with the selected category's icon, title,
 * description and optional partner logo, above a one-column list of that category's action items
 * in a nested fragment. Both fragments read one SettingsViewModel owned by the settings screen
 * fragment, which is the detail fragment's parent and the list's grandparent. The list writes its
 * scroll state into showTopListFadeOutState, which the detail fragment turns into a top fade on
 * the list container. Clicks on action items go back to viewModel.action.
 */
package cz.garrolix.androidtv.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentSettingsDetailBinding
import cz.garrolix.androidtv.settings.SettingsViewModel
import cz.garrolix.androidtv.settings.adapter.SettingsItemAdapter
import cz.garrolix.androidtv.settings.data.wrappers.SettingsActionItem
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class SettingsDetailFragment : Hilt_SettingsDetailFragment() {


    /**
     * Valid only between onCreateView and onDestroyView; the observers read it through a null
     * check and skip their work when it is null.
     */
    private var binding: FragmentSettingsDetailBinding? = null
    /**
     * Owned by the parent fragment, so the nested list fragment, which climbs two levels, gets the
     * same instance and state.
     */
    private val viewModel: SettingsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Read once on first use; the unsynchronized lazy mode relies on observers running on the main
     * thread.
     */
    private val topGradientHeight by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.settings_padding_top)
    }
    private val bottomGradientHeight by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.settings_padding_bottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds the returned view
        // itself.
        binding = FragmentSettingsDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaches the list as a child fragment of this one, which is why its view model lookup
        // calls requireParentFragment twice.
        childFragmentManager.setInnerFragment(R.id.listContainer, SettingsItemsFragment())

        observeData()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        // Each category change redraws the whole header.
        viewModel.selectedCategoryState.observe(viewLifecycleOwner) { category ->
            val binding = this.binding ?: return@observe

            binding.image.setImageResource(category.icon)
            binding.title.setTextOrHide(category.staticItem?.title)
            binding.description.setTextOrHide(category.staticItem?.description)

            // A null URL becomes empty, so one check covers both cases; for a null URL, hasLogo is
            // false, the logo is GONE and no image request is made.
            val partnerLogoUrl = category.partnerLogoUrl.orEmpty()
            val hasLogo = partnerLogoUrl.isNotEmpty()
            binding.logo.visibility = if (hasLogo) View.VISIBLE else View.GONE
            if (hasLogo) {
                val context = binding.logo.context
                if (context == null) {
                    Timber.e("Context is null.")
                } else {
                    // Only Glide.with is wrapped, so a failure there is logged instead of thrown;
                    // errors from load or into are not caught here.
                    runCatching {
                        Glide.with(context)
                    }.onSuccess {
                        it.load(partnerLogoUrl)
                            .fitCenter()
                            .into(binding.logo)
                    }.onFailure { Timber.e(it) }
                }
            }
        }

        // True gives a top fade of settings_padding_top pixels; false passes 0, which removes the
        // top fade.
        viewModel.showTopListFadeOutState.observe(viewLifecycleOwner) { show ->
            setScrollViewMask(if (show) topGradientHeight else 0)
        }
    }

    // Fades the top edge of the list by the given size; the bottom edge always fades.
    private fun setScrollViewMask(
        topGradient: Int = 0
    ) {
        // Arguments run top, right, bottom, left; only the vertical edges fade, and the bottom
        // always uses settings_padding_bottom.
        binding?.listContainer?.setFadeSizes(topGradient, 0, bottomGradientHeight, 0)
    }

    /**
     * Shares the detail fragment's view model, which is scoped to the settings screen, so a
     * fragment recreated by the system through the no-argument path finds it as well.
     */
    @AndroidEntryPoint
    class SettingsItemsFragment : Hilt_SettingsDetailFragment_SettingsItemsFragment<SettingsItemAdapter>() {

        /**
         * Parent is SettingsDetailFragment, and its parent owns the model, so this is the detail
         * fragment's instance.
         */
        private val viewModel: SettingsViewModel by viewModels(
            ownerProducer = { requireParentFragment().requireParentFragment() }
        )

        @Inject
        lateinit var settingsItemAdapter: SettingsItemAdapter

        @Inject
        override lateinit var stringProvider: StringProvider

        /**
         * Assigning layoutParams back requests a new layout with the full width.
         */
        override fun onGridViewBound(gridView: VerticalGridView) {
            gridView.layoutParams = gridView.layoutParams.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Recomputed on every scroll event, and the detail fragment observes this
                    // value to turn the top fade on or off.
                    viewModel.showTopListFadeOutState.value = shouldShowTopGradient()
                }
            })
        }

        override fun onDestroyView() {
            // Removes the listener added in onGridViewBound, so later scroll callbacks cannot
            // write to the model.
            gridView?.clearOnScrollListeners()
            super.onDestroyView()
        }

        override fun createAdapter(): SettingsItemAdapter {
            // Returns the injected instance, which observeData later reaches by casting
            // gridAdapter.
            return settingsItemAdapter
        }

        override fun getItemSpacing(): LeanbackGridItemSpacing {
            return LeanbackGridItemSpacing(R.dimen.settings_vertical_spacing, R.dimen.zero)
        }

        override fun getContentPadding(): LeanbackDimenPadding {
            // Only settings_padding_bottom is non-zero, the same dimension that sizes the detail
            // fragment's bottom fade.
            return LeanbackDimenPadding(R.dimen.zero, R.dimen.zero, R.dimen.zero, R.dimen.settings_padding_bottom)
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
            return OnItemViewClickedListener { _, item, _, _ ->
                if (item is SettingsActionItem) {
                    viewModel.action(item)
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // The progress bar is hidden at once because the items come from the model's LiveData,
            // not from a load started here.
            progressBarManager.hide()

            observeData()
        }


        private fun observeData() {
            viewModel.selectedCategoryState.observe(viewLifecycleOwner) { category ->
                (gridAdapter as SettingsItemAdapter).update(category.actionItems)
            }
        }

        override fun getNumberOfColumns(): Int {
            return COLUMNS
        }

        companion object {
            const val COLUMNS = 1
        }
    }

}
