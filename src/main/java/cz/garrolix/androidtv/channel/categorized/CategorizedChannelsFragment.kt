/*
 * Hosts a two-column TV channel browser: a category column filled by ChannelCategoryFragment, and
 * a channel area that switches between a list child fragment and a grid child fragment.
 * onViewCreated sets the labels, the two layout toggle buttons, focus search, focus-zone shading
 * and the LiveData observers, then asks the view model to load, passing the optional default
 * category id from the arguments. Focus changes reported by the content layout shade the columns,
 * slide the category panel and update the view model's focus state. The view model sends back the
 * active layout type, the backdrop, the fade sizes and focus requests. The binding and the cached
 * child fragments exist only between onCreateView and onDestroyView.
 */
package cz.garrolix.androidtv.channel.categorized

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.isNotNullOrEmpty
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.getDpToPxInt
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelCategoryFragment
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelGridItemFragment
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelListItemFragment
import cz.garrolix.androidtv.databinding.FragmentCategorizedChannelsBinding
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.menu.MenuBridge
import cz.garrolix.androidtv.pvr.PvrRootFrameLayout
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * Slide and fade duration in milliseconds; slideDuration replaces it with 0 when animations are
 * disabled.
 */
private const val SLIDE_DEFAULT_DURATION = 275L

@AndroidEntryPoint
open class CategorizedChannelsFragment @Deprecated("Use newInstance of descendants.") constructor() :
    Hilt_CategorizedChannelsFragment(), MenuBridge, OnKeyDownFragmentListener {

    /**
     * Bundle key for the category id handed to viewModel.initLoad; if the key is absent, null is
     * passed.
     */
    protected val argDefaultCategoryId = "arg.default.category_id"

    internal val viewModel: CategorizedChannelsViewModel by viewModels()

    /**
     * When true, slideDuration is 0, so the category panel jumps to its new position instead of
     * sliding.
     */
    @JvmField
    @Inject
    @field:Named("disableAnimations")
    var disableAnimations: Boolean = false

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * One cached child fragment per ChannelListType, indexed by the type's position, so switching
     * layouts back and forth reuses the same instances.
     */
    private var fragments: Array<Fragment?> = arrayOfNulls(ChannelListType.entries.size)

    /**
     * Non-null only between onCreateView and onDestroyView; posted runnables and listeners read it
     * and return early when it is null.
     */
    private var binding: FragmentCategorizedChannelsBinding? = null

    /**
     * Sixty dp converted to pixels; used as the bottom fade of both containers and as the top fade
     * of the category column.
     */
    internal val defaultFadeSize = getDpToPxInt(60)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager attaches the returned
        // root itself.
        binding = FragmentCategorizedChannelsBinding.inflate(inflater, container, false)
        return binding?.root as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.title.text = stringProvider.tr(Translation.CHANNEL_LIST)

        setModeLabel(binding)

        setLayoutTypeButton(binding.listViewToggle, ChannelListType.LIST)
        setLayoutTypeButton(binding.gridViewToggle, ChannelListType.GRID)

        // Only the category fragment is placed now; the channel list or grid fragment is added
        // later, when activeChannelTypeState emits a value.
        with(childFragmentManager) {
            setInnerFragment(R.id.categoriesContainer, ChannelCategoryFragment())
            setupFocusSearch(binding)
            setupZoneShadow()
            observeData(binding)
        }
        // Runs after the observers are registered, so the first states produced by the load reach
        // the views.
        viewModel.initLoad(arguments?.getString(argDefaultCategoryId))
    }

    private fun setModeLabel(binding: FragmentCategorizedChannelsBinding) {
        binding.displayModeTitle.text = stringProvider.tr(Translation.DISPLAY_MODE)
        // isInvisible hides the label but keeps its space, so the layout does not shift between
        // full and limited versions.
        binding.displayModeTitle.isInvisible = !viewModel.isFullVersionEnabled()
    }

    private fun observeData(binding: FragmentCategorizedChannelsBinding) {
        viewModel.selectedCategoryState.observe(viewLifecycleOwner) { category ->
            binding.categoryTitle.text = category.getOrNull()?.category?.title
        }
        viewModel.backdropState.observe(viewLifecycleOwner) { backdropUrl ->
            bindBackdrop(backdropUrl.getOrNull())
        }
        viewModel.activeChannelTypeState.observe(viewLifecycleOwner) { channelListType ->
            setActiveChannelListType(channelListType)
        }
        // The first fade value switches between defaultFadeSize and 0 with the state; the third
        // value is always defaultFadeSize.
        viewModel.showTopFadeCategoriesState.observe(viewLifecycleOwner) { showTopFading ->
            binding.categoriesContainer.setFadeSizes(
                if (showTopFading) defaultFadeSize else 0,
                0,
                defaultFadeSize,
                0,
            )
        }
        // Same scheme as the category column, but the switched fade is a smaller 16 dp.
        viewModel.showTopFadeChannelsState.observe(viewLifecycleOwner) { showTopFading ->
            binding.categoryChannelsContainer.setFadeSizes(
                if (showTopFading) getDpToPxInt(16) else 0,
                0,
                defaultFadeSize,
                0,
            )
        }
        // Ids other than the two column wrappers are ignored.
        viewModel.focusSectionEvent.observe(viewLifecycleOwner) { resId ->
            when (resId) {
                R.id.categoriesContainerWrapper -> {
                    binding.categoriesContainerWrapper.requestFocus()
                }
                R.id.categoryChannelsContainerWrapper -> {
                    binding.categoryChannelsContainerWrapper.requestFocus()
                }
            }
        }
    }

    private fun bindBackdrop(backdropUrl: String?) {
        val binding = binding ?: return
        // The background view is nullable in the binding, so a layout without it skips backdrop
        // handling entirely.
        val backdropImage = binding.background ?: return

        // A null or empty URL hides the image; any other value makes it visible, even if Glide
        // could not be obtained or the context was null.
        if (backdropUrl.isNotNullOrEmpty()) {
            val context = backdropImage.context
            if (context == null) {
                Timber.e("Context is null.")
            } else {
                // An exception from obtaining the Glide request manager is logged instead of being
                // thrown.
                runCatching {
                    Glide.with(context)
                }.onSuccess { glide ->
                    glide.load(backdropUrl).centerCrop().into(backdropImage)
                }.onFailure { error ->
                    Timber.e(error)
                }
            }
            backdropImage.isVisible = true
        } else {
            backdropImage.isGone = true
        }
    }

    override fun onFocusSearchFromMenu(): View? {
        // Chooses the wrapper that last held focus. Any other state, including the initial one,
        // falls back to the channel wrapper. The view model is notified only after the view has
        // been chosen.
        return when (viewModel.focusedContainerIdState) {
            R.id.categoriesContainerWrapper -> this.binding?.categoriesContainerWrapper
            else -> this.binding?.categoryChannelsContainerWrapper
        }.also {
            viewModel.onFocusSearchFromMenu()
        }
    }

    private fun setLayoutTypeButton(button: ImageView, type: ChannelListType) {
        button.isVisible = viewModel.isFullVersionEnabled()
        // The layout type changes on focus, not on click, so moving the D-pad onto a toggle
        // switches the layout right away.
        button.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.onActiveChannelTypeChanged(type)
            }
        }
    }

    private fun setupZoneShadow() {
        val binding = binding ?: return
        // Focus on the channel column shades the categories and slides them off; focus on the
        // category column reverses this. shrinkAnimationDuration is read before
        // onFocusedContainerChanged runs, so it still sees the previous container. Moving from
        // categories to channels therefore slides over slideDuration, while focus moving inside
        // the channel column re-applies the shrink with duration 0.
        binding.content.onRequestChildFocusListener = { child, _ ->
            val id = child?.id
            when (id) {
                R.id.categoryChannelsContainerWrapper -> {
                    binding.categoriesContainerWrapper.fullyShadowed()
                    binding.categoryChannelsContainerWrapper.fullyVisible()
                    shrinkCategoryPanel(binding, shrinkAnimationDuration)
                }
                R.id.categoriesContainerWrapper -> {
                    binding.categoriesContainerWrapper.fullyVisible()
                    binding.categoryChannelsContainerWrapper.fullyShadowed()
                    expandCategoryPanel(binding)
                }
            }
            if (id != viewModel.focusedContainerIdState) {
                val isCategoriesFocused = id == R.id.categoriesContainerWrapper
                viewModel.onFocusedContainerChanged(isCategoriesFocused)
            }
            viewModel.onFocusChanged(id)
            false
        }
        // Both columns start shaded until a child takes focus. onMenuFocused runs this again, so
        // both columns are shaded again and the listener is reassigned.
        binding.categoriesContainerWrapper.fullyShadowed()
        binding.categoryChannelsContainerWrapper.fullyShadowed()
        viewModel.onInitSetupZoneShadow()
    }

    private val shrinkAnimationDuration: Long
        get() = when (viewModel.focusedContainerIdState) {
            R.id.categoryChannelsContainerWrapper -> 0
            else -> slideDuration
        }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The toggle matching the active layout type gets focus, and the result of requestFocus is
        // returned. If there is no active type yet or no binding, the key is not consumed.
        return if (viewModel.shouldFocusTopButtons(keyCode)) {
            when (viewModel.activeChannelTypeState.value ?: return false) {
                ChannelListType.GRID -> binding?.gridViewToggle?.requestFocus()
                ChannelListType.LIST -> binding?.listViewToggle?.requestFocus()
            } ?: false
        } else {
            false
        }
    }

    private fun setActiveChannelListType(activeChannelType: ChannelListType) {
        binding?.listViewToggle?.isSelected = activeChannelType == ChannelListType.LIST
        binding?.gridViewToggle?.isSelected = activeChannelType == ChannelListType.GRID
        showChannelItemFragment(activeChannelType)
    }

    private fun showChannelItemFragment(activeChannelType: ChannelListType) {
        val position = activeChannelType.position
        // A cached instance is reused; a new one is created and stored only for the first request
        // of that type after the view is created.
        val fragment = fragments[position] ?: when (activeChannelType) {
            ChannelListType.GRID -> ChannelGridItemFragment()
            ChannelListType.LIST -> ChannelListItemFragment()
        }.also { newFragment ->
            fragments[position] = newFragment
        }
        // commitAllowingStateLoss lets an observer-driven switch go through even after the state
        // has been saved, at the cost of that transaction possibly not being restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.categoryChannelsContainer, fragment)
            .commitAllowingStateLoss()
    }

    private fun setupFocusSearch(binding: FragmentCategorizedChannelsBinding) {
        binding.root.onFocusSearch = { focused, direction ->
            // Moving left out of the categories column is left to the default handling
            if (binding.categoriesContainerWrapper.hasFocus() && direction == View.FOCUS_LEFT) {
                PvrRootFrameLayout.FocusSearch.Super()
            } else {
                // Every other search runs FocusFinder over the whole fragment root, so focus can
                // move between the columns and the toggles; a null result is passed through as the
                // value.
                PvrRootFrameLayout.FocusSearch.Value(
                    FocusFinder.getInstance().findNextFocus(
                        binding.root,
                        focused,
                        direction
                    )
                )
            }
        }
    }

    internal fun expandCategoryPanel(binding: FragmentCategorizedChannelsBinding) {
        // A translation of 0 returns all animated views to their laid-out positions.
        animateViews(binding, 0f)
    }

    internal fun shrinkCategoryPanel(binding: FragmentCategorizedChannelsBinding, duration: Long) {
        // Posting defers the calculation until after layout so the width is measured. For example,
        // a width of 300 px and a channel margin start of 24 px give a translation of -324, which
        // moves the category column fully off the left and slides the channels into its place.
        binding.categoriesContainerWrapper.post {
            val categoryWidth = -binding.categoriesContainerWrapper.width.toFloat()
            val categoryChannelsContainerLp = binding.categoryChannelsContainerWrapper.layoutParams
            val categoryChannelsMarginStart = when (categoryChannelsContainerLp) {
                is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginStart(categoryChannelsContainerLp)
                else -> 0
            }
            animateViews(binding, categoryWidth - categoryChannelsMarginStart, duration)
        }
    }

    private fun animateViews(
        binding: FragmentCategorizedChannelsBinding,
        translationX: Float,
        duration: Long = slideDuration,
    ) {
        // The two titles move together with the panels so the header stays aligned with the
        // columns.
        val animatableViews = listOf(
            binding.categoryChannelsContainerWrapper,
            binding.categoriesContainerWrapper,
            binding.title,
            binding.categoryTitle,
        )
        animatableViews.forEach { view ->
            val isDldOrGone = view == binding.categoryTitle
            val anim = view.animate()
            val translated = slideAnim(anim, translationX, duration)
            // A non-zero translation means the panel is shrunk, so the faded view is shown.
            fadeAnimIfNeeded(translated, view, isDldOrGone, translationX != 0f).start()
        }
    }

    private fun slideAnim(anim: ViewPropertyAnimator, translationX: Float, duration: Long) = anim
        .translationX(translationX)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setDuration(duration)

    /**
     * When fading in, the view is made visible at the start so the fade can be seen; when fading
     * out, it is set to gone only at the end so the fade finishes first.
     */
    private fun fadeAnimIfNeeded(anim: ViewPropertyAnimator, view: View, apply: Boolean, visible: Boolean) = when {
        apply && visible -> anim.alpha(1f).withStartAction { view.setVisible() }
        apply -> anim.alpha(0f).withEndAction { view.setGone() }
        else -> anim
    }

    private val slideDuration: Long get() = if (disableAnimations) 0 else SLIDE_DEFAULT_DURATION

    override fun willMenuOpenOnFocusLeftEdge(): Boolean = true

    override fun onMenuFocused() {
        viewModel.onMenuFocused()
        setupZoneShadow()
    }

    override fun onDestroyView() {
        // A fresh array makes a recreated view build new child fragments instead of reusing ones
        // tied to the destroyed view.
        fragments = arrayOfNulls(ChannelListType.entries.size)
        binding = null
        super.onDestroyView()
    }

    override fun onNumericDialogInvoked(number: Int): Boolean = viewModel.onNumericDialogInvoked()

    override fun onChannelUpDownPressed(isUp: Boolean): Boolean = viewModel.onChannelUpDownPressed(isUp)
}
