/*
 * Hosts the TV main screen: a column of menu icons, an expandable menu of item headers in a child
 * fragment, and a content child fragment swapped per selected section. Listeners on the root
 * FocusControlLayout turn focus moves into a MENU or CONTENT zone in MainViewModel and start slide
 * and fade animations that expand or collapse the menu. ViewModel LiveData drives the icon
 * adapter, the selected strip and highlight positions, and replacement of the content fragment.
 * isTransitioning and isExpanded gate focus search, back press and new animations; this fragment
 * sets them only from animation listeners and instantlyHideMenu.
 */
package cz.garrolix.androidtv.main.menu

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.common.extensions.getChildren
import cz.garrolix.android.common.extensions.setInvisible
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.FocusControlLayout
import cz.garrolix.androidtv.databinding.FragmentMainBinding
import cz.garrolix.androidtv.main.menu.MenuSection.NavigationBehavior
import cz.garrolix.androidtv.main.menu.MenuSection.Type
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

private const val SELECTED_STRIP_MARGIN_DP = 2.5f
private const val MENU_ANIMATION_DURATION = 350L
private const val DELAYED_SHOW_MENU_DELAY = 500L
private const val ALPHA_OPAQUE = 1.0f
private const val ALPHA_TRANSPARENT = 0.0f
private const val ALPHA = "alpha"
private const val TRANSLATION_X = "translationX"

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    /**
     * Lazy so resources are read on first use, after the fragment is attached; NONE because all
     * reads happen on the main thread.
     */
    private val collapsedMenuWidthPx by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.content_fragment_margin_left).toFloat()
    }
    private val menuItemBackgroundTotalWidthPx by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.menu_item_background_total_width).toFloat()
    }

    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var menuIconsAdapter: MenuIconsAdapter

    @Inject
    lateinit var preferences: Preferences

    /**
     * A debug duration from preferences wins; otherwise 0 when animations are disabled, else 350
     * ms.
     */
    private val menuAnimationDuration: Long
        get() = preferences.debugMenuAnimationDurationMs?.toLong()
            ?: if (preferences.disableAnimations) 0 else MENU_ANIMATION_DURATION

    /** Flag indicating the menu is in its initial state (it wasn't rendered yet) */
    private var isMenuInInitialState = true

    // views, cleared in onDestroyView
    private var binding: FragmentMainBinding? = null
    /**
     * Menu header fragment hosted in expanded_menu_container; its grid is the menu's focus target.
     */
    private var headersFragment: MenuItemsFragment? = null
    /**
     * Fragment currently in content_container, set by changeContentFragment and cleared in
     * onDestroyView.
     */
    var contentFragment: Fragment? = null
    private val contentFragmentAsBridge: MenuBridge?
        get() = (contentFragment as? MenuBridge)

    /**
     * Lets onResume skip the first resume and rebuild sections only on later resumes.
     */
    private var wasCreated = false

    private val disposables = CompositeDisposable()

    /** Flag controlling if the focused section can change. Enabled once the first content fragment got focus. */
    private var allowFocusedSectionChange: Boolean = false

    // Positions of hidden and shown menu item icons in PX
    private var hiddenIconXPositionPx = 0
    /**
     * Target translationX for icons when the menu is expanded, read from resources in onAttach.
     */
    private var menuIconXPositionPx = 0

    private val menuFocusArea get() = headersFragment?.getGridViewPublic()
    /**
     * Asks the content fragment which view should receive focus coming from the menu; null when
     * the content fragment is not a MenuBridge.
     */
    private val contentFocusArea get() = contentFragmentAsBridge?.onFocusSearchFromMenu()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.load()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hiddenIconXPositionPx = resources.getDimensionPixelSize(R.dimen.hiddenIconXPosition)
        menuIconXPositionPx = resources.getDimensionPixelSize(R.dimen.menuIconXPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMainBinding.inflate(inflater, container, false).apply {
        // Binding is stored first because the setup steps below read it through the field.
        binding = this
        setupIcons(iconsList)
        setupMenuFragment()
        // Starts every new view collapsed and resets the flags, so the first expand repositions
        // the menu items.
        instantlyHideMenu()
        setupInitialFocus()
        setupListeners(rootLayout)
    }.root

    private fun setupIcons(iconsList: RecyclerView) {
        // Clearing the adapter's set makes hiding icons start at their hidden position when they
        // are bound again.
        menuIconsAdapter.hideHidingIconsOnNextDisplay()
        iconsList.layoutManager = LinearLayoutManager(iconsList.context)
        // No item animator, so icon rows change without default fade animations that would clash
        // with the menu's own translation animations.
        iconsList.itemAnimator = null
        iconsList.adapter = menuIconsAdapter
        // Guards against stacking a second MenuMarginDecorator on the same list.
        if (iconsList.itemDecorationCount == 0) {
            iconsList.addItemDecoration(MenuMarginDecorator(menuIconsAdapter))
        }
    }

    /**
     * Create instance of the [MenuItemsFragment], or reuse the one already in the container.
     */
    private fun setupMenuFragment() {
        // After recreation the fragment manager already holds the old header fragment, so reusing
        // it avoids a duplicate.
        val savedHeadersFragment: MenuItemsFragment? = childFragmentManager.findFragmentById(
            R.id.expanded_menu_container
        ) as MenuItemsFragment?
        if (savedHeadersFragment == null) {
            headersFragment = MenuItemsFragment()
            // commitAllowingStateLoss is asynchronous; the fragment's view exists only after the
            // transaction runs.
            childFragmentManager.beginTransaction()
                .replace(R.id.expanded_menu_container, headersFragment!!)
                .commitAllowingStateLoss()
        } else {
            headersFragment = savedHeadersFragment
        }
    }

    private fun setupInitialFocus() {
        // Blocks zone changes from focus events until the first content fragment has taken focus.
        allowFocusedSectionChange = false
        viewModel.changeFocusedZone(FocusedMainZone.CONTENT)

        val fragment = childFragmentManager.findFragmentById(R.id.content_container)
        // If the content fragment is already started it will not fire onFragmentStarted again, so
        // it is handled directly here.
        if (fragment is MenuBridge && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            onFirstContentFragmentReady(fragment)
        }

        // Non-recursive: only direct children of childFragmentManager are reported.
        childFragmentManager.registerFragmentLifecycleCallbacks(contentFragmentFocusHandler, false)
    }

    /**
     * Runs its body once per reset of allowFocusedSectionChange: focuses the view the content
     * fragment names, or the content container when it names none, then opens zone changes.
     */
    private fun onFirstContentFragmentReady(topFragment: MenuBridge) {
        if (allowFocusedSectionChange) return

        val color = topFragment.onFocusSearchFromMenu() ?: binding?.contentContainer
        color?.requestFocus()
        allowFocusedSectionChange = true
    }

    private val contentFragmentFocusHandler = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            // Only a collapsed, settled menu lets a newly started content fragment take focus.
            if (f is MenuBridge && !viewModel.isExpanded && !viewModel.isTransitioning) {
                onFirstContentFragmentReady(f)
            }
        }
    }

    private fun setupListeners(rootLayout: FocusControlLayout) {
        setupOnRequestChildFocusListener(rootLayout)
        setupOnRequestFocusInDescendantsListener(rootLayout)
        setupOnFocusSearchListener(rootLayout)
    }

    /**
     * Listener for requesting focus on child.
     * After child (= [MenuItemsFragment] or content fragment) gains focus,
     * the menu is animated to show expanded or collapsed state.
     */
    private fun setupOnRequestChildFocusListener(rootLayout: FocusControlLayout) {
        // The focused child's id says which zone got focus: expanded_menu_container means MENU and
        // expands the menu, content_container means CONTENT and collapses it; other ids change
        // nothing.
        rootLayout.onRequestChildFocusListener = { focused: View?, _: View? ->
            if (allowFocusedSectionChange) {
                when (focused?.id) {
                    null -> {
                        // ignored
                    }
                    R.id.expanded_menu_container -> {
                        // on dpad left in content
                        viewModel.changeFocusedZone(FocusedMainZone.MENU)
                        animateShowMenu()
                    }
                    R.id.content_container -> {
                        // on dpad right in menu
                        viewModel.changeFocusedZone(FocusedMainZone.CONTENT)
                        animateHideMenu()
                    }
                }
            }
            false
        }
    }

    /**
     * Passes the focus request to the view of the currently focused zone.
     * On API 26 and 27 only the content zone takes the focus.
     */
    private fun setupOnRequestFocusInDescendantsListener(rootLayout: FocusControlLayout) {
        // Returns whether the zone's view accepted focus; with no target the result is false.
        rootLayout.onRequestFocusInDescendantsListener = { direction: Int, previouslyFocusedRect: Rect? ->
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                val target: View? = when (viewModel.getCurrentlyFocusedZone()) {
                    FocusedMainZone.CONTENT -> contentFragment?.view
                    else -> null
                }
                target?.requestFocus(direction, previouslyFocusedRect) == true
            } else {
                val target: View? = when (viewModel.getCurrentlyFocusedZone()) {
                    FocusedMainZone.CONTENT -> contentFragment?.view
                    FocusedMainZone.MENU -> menuFocusArea
                }
                target?.requestFocus(direction, previouslyFocusedRect) == true
            }
        }
    }

    /**
     * Returns the view that should receive focus for a D-pad move; returning focused keeps focus
     * where it is.
     */
    private fun setupOnFocusSearchListener(rootLayout: FocusControlLayout) {
        rootLayout.onFocusSearchListener = { focused, direction ->
            if (viewModel.isTransitioning) {
                // Focus stays put while the menu animates.
                focused
            } else if (viewModel.getCurrentlyFocusedZone() == FocusedMainZone.CONTENT && direction == View.FOCUS_LEFT) {
                // Moving left in content reaches the menu only when the content fragment says its
                // left edge opens the menu.
                if ((contentFragmentAsBridge?.willMenuOpenOnFocusLeftEdge() != true)) {
                    focused
                } else {
                    menuFocusArea ?: focused
                }
            } else when (viewModel.getCurrentlyFocusedZone()) {
                FocusedMainZone.CONTENT -> focused
                FocusedMainZone.MENU -> when (direction) {
                    View.FOCUS_DOWN -> menuFocusArea ?: focused
                    View.FOCUS_RIGHT -> {
                        // Moving right from the menu enters content only if the last focused
                        // section is a tab; otherwise focus stays.
                        val lastFocusedSection = viewModel.getLastFocusedSection()
                        when {
                            lastFocusedSection == null || !lastFocusedSection.isTab -> focused
                            else -> contentFocusArea ?: focused
                        }
                    }
                    else -> focused
                }
            }
        }
    }

    private fun animateHideMenu() {
        // Ignored mid-animation or when already collapsed, so one transition runs at a time.
        if (viewModel.isTransitioning || !viewModel.isExpanded) {
            return
        }
        fireMenuAnimation(willExpand = false)
    }

    private fun animateShowMenu() {
        // Ignored mid-animation or when already expanded.
        if (viewModel.isTransitioning || viewModel.isExpanded) {
            return
        }
        fireMenuAnimation(willExpand = true)
    }

    private fun instantlyHideMenu() {
        // Clears any running animation so the alpha of 0 is not overwritten.
        binding?.expandedMenuBackground?.apply {
            clearAnimation()
            alpha = 0f
        }
        binding?.expandedMenuContainer?.setInvisible()

        isMenuInInitialState = true
        viewModel.isTransitioning = false
        setMenuExpandedFlag(false)
    }

    /**
     * Fires menu animation.
     *
     * @param willExpand shows expanded vs. collapsed state
     */
    private fun fireMenuAnimation(willExpand: Boolean) {
        // Nothing to animate once the view is destroyed.
        val binding = this.binding ?: return
        val menuItemViews = getMenuItemViews()

        // On the first animation after instantlyHideMenu, items are placed off to the left by the
        // widest item's width, e.g. widest 300 px gives x = -300, so they slide in.
        if (isMenuInInitialState) {
            isMenuInInitialState = false
            // Move menu items by their width to the left, so they can be animated to the right
            if (!menuItemViews.isNullOrEmpty()) {
                val collapsedMenuTranslationValue = -getMaxMenuItemWidth(menuItemViews).toFloat()
                for (menuItem in menuItemViews) {
                    menuItem.x = collapsedMenuTranslationValue
                }
            }
        }

        // Made visible before animating, since instantlyHideMenu leaves it invisible.
        binding.expandedMenuContainer.setVisible()

        if (menuItemViews != null) {
            animateMenuItems(binding, willExpand, menuItemViews)
        }
        // Icons are animated even when the header fragment has no item views yet.
        animateMenuIcons(binding.iconsList.getChildren(), willExpand)
    }

    private fun getMenuItemViews(): List<View>? = headersFragment?.getGridViewPublic()?.getChildren()

    /**
     * Animates menu items (expanded or collapsed) and the menu background.
     *
     * @param willExpand shows expanded vs. collapsed state
     * @param menuItemViews views of the menu item headers
     */
    private fun animateMenuItems(
        binding: FragmentMainBinding,
        willExpand: Boolean,
        menuItemViews: List<View>
    ) {
        // Expanding slides items to translation 0; collapsing slides them left by the widest
        // item's width.
        val collapsedMenuTranslationValue = if (willExpand) 0f else -getMaxMenuItemWidth(menuItemViews).toFloat()
        val (menuBackgroundBefore, menuBackgroundAfter) = if (willExpand) 0f to 1f else 1f to 0f
        // The start alpha is set explicitly because the animator below gets only an end value.
        binding.expandedMenuBackground.alpha = menuBackgroundBefore

        // create animation with an expanded menu background
        val backgroundAnimator = ObjectAnimator.ofFloat(
            binding.expandedMenuBackground,
            "alpha",
            menuBackgroundAfter
        )
        val translationAnimators = getMenuAnimators(menuItemViews, collapsedMenuTranslationValue, willExpand)

        // put those animations together, create a set with the animations and start it
        val animators = translationAnimators + backgroundAnimator
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.duration = menuAnimationDuration
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Sets the flag that blocks focus search, back press and new animations for the
                // whole transition.
                viewModel.isTransitioning = true
            }

            override fun onAnimationEnd(animator: Animator) {
                viewModel.isTransitioning = false
                // isExpanded changes only when the animation finishes.
                setMenuExpandedFlag(willExpand)
            }

            override fun onAnimationCancel(animator: Animator) {
                // do nothing
            }

            override fun onAnimationRepeat(animator: Animator) {
                // do nothing
            }
        })
        animatorSet.start()
    }

    private fun getMenuAnimators(
        menuItemViews: List<View>,
        collapsedMenuTranslationValue: Float,
        willExpand: Boolean
    ): List<Animator> {
        // An empty list skips the loop, so the divisions below never divide by zero.
        val numItups = menuItemViews.size
        val translationAnimators = ArrayList<Animator>(numItups)
        for ((index, menuItemView) in menuItemViews.withIndex()) {
            val translationAnimator = ObjectAnimator.ofFloat(menuItemView, "translationX", collapsedMenuTranslationValue)
            // Collapsing gives item i the factor (i+1)/n; with 4 items that is 0.25, 0.5, 0.75, 1.
            var decelerateMultiplier = (index + 1f) / numItups // increase steps: [0.25, 0.50, 0.75, 1]
            // Expanding reverses it to (n-i)/n, so the top item gets 1 and, with 4 items, the last
            // gets 0.25; a larger DecelerateInterpolator factor eases out more strongly.
            decelerateMultiplier = if (willExpand) (numItups - index) / numItups.toFloat() else decelerateMultiplier // decreasing steps: [1, 0.75, 0.50, 0.25]
            translationAnimator.interpolator = DecelerateInterpolator(decelerateMultiplier)
            translationAnimators.add(translationAnimator)
        }
        return translationAnimators
    }

    /**
     * @param willExpand shows expanded vs. collapsed state
     */
    private fun animateMenuIcons(iconViews: List<View>, willExpand: Boolean) {
        val nonHidingIcons = mutableListOf<View>()
        val hidingIcons = mutableListOf<View>()
        for (view in iconViews) {
            // Relies on the tag set in MenuIconsAdapter.onItemBind; a child without a MenuSection
            // tag makes this cast throw.
            val menuSection = view.tag as MenuSection
            if (menuSection.isIconAlwaysVisible) {
                nonHidingIcons += view
            } else {
                hidingIcons += view
            }
        }
        // Expanded, every icon moves to menuIconXPositionPx; collapsed, always-visible icons
        // return to 0 and the rest move to hiddenIconXPositionPx.
        val (nonHidingIconTranslation, hidingIconTranslation) = if (willExpand) {
            menuIconXPositionPx.toFloat() to menuIconXPositionPx.toFloat()
        } else {
            0f to hiddenIconXPositionPx.toFloat()
        }

        val nonHidingIconAnimators = getMenuIconAnimators(nonHidingIcons, nonHidingIconTranslation)
        val hidingIconAnimators = getMenuIconAnimators(hidingIcons, hidingIconTranslation)
        val iconAnimators = nonHidingIconAnimators + hidingIconAnimators
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(iconAnimators)
        animatorSet.duration = menuAnimationDuration
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.start()
    }

    private fun getMenuIconAnimators(
        menuIconViews: List<View>,
        collapsedMenuTranslationValue: Float
    ): List<Animator> {
        val translationAnimators = ArrayList<Animator>(menuIconViews.size)
        for (menuItemView in menuIconViews) {
            // With a single value the animator starts from the view's current translationX, so an
            // interrupted move continues from where it stands.
            val translationAnimator = ObjectAnimator.ofFloat(menuItemView, "translationX", collapsedMenuTranslationValue)
            translationAnimators.add(translationAnimator)
        }
        return translationAnimators
    }

    /**
     * Falls back to 1000 when the list is empty.
     */
    private fun getMaxMenuItemWidth(menuViews: List<View>): Int = menuViews.maxOfOrNull { it.width } ?: 1000

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are removed with the view.
        observeData()
    }

    private fun observeData() {
        viewModel.sections.observe(viewLifecycleOwner) { sections ->
            menuIconsAdapter.update(sections)
        }

        viewModel.activeSection.observe(viewLifecycleOwner) { menuSection ->
            val navigationBehavior = menuSection.navigationBehavior
            // The active section's icon is drawn as focused.
            menuIconsAdapter.focusedMenuSectionType = menuSection.type

            // Only tab sections change the selected icon and swap the content fragment.
            if (navigationBehavior is NavigationBehavior.Tab<*>) {
                menuIconsAdapter.onSelectedItemChanged(menuSection)
                changeContentFragment(navigationBehavior)
            }
        }

        viewModel.focusedZone.observe(viewLifecycleOwner) { focusedZone ->
            menuIconsAdapter.onFocusedZoneChanged(focusedZone)
            when (focusedZone) {
                // Tells the content fragment which zone now has focus.
                FocusedMainZone.MENU -> contentFragmentAsBridge?.onMenuFocused()
                FocusedMainZone.CONTENT -> contentFragmentAsBridge?.onScreenFocused()
                null -> { /* ignored */ }
            }
        }

        viewModel.requestContentZoneFocusEvent.observe(viewLifecycleOwner) {
            // Sends focus into the content area as if moving right from the menu.
            contentFocusArea?.requestFocus(View.FOCUS_RIGHT)
        }

        viewModel.menuItemFocusData.observe(viewLifecycleOwner) { menuItemFocusData ->
            val menuSectionType: Type = menuItemFocusData.section.type
            if (menuItemFocusData.isFocused) {
                menuIconsAdapter.focusedMenuSectionType = menuSectionType
            }

            // Only the icon currently laid out as a child is refreshed; the index is its place
            // among the layout manager's children, and off-screen sections are skipped.
            val position = getIconViewOrderPosition(menuSectionType)
            if (position != null) {
                menuIconsAdapter.notifyItemChanged(position)
            }
        }

        // in order to use exact coords after rendering currently focused section
        viewModel.menuStripDisplayInfo.observe(viewLifecycleOwner) { section ->
            binding?.iconsList?.doOnNextLayout {
                // Runs again after the next layout so the strip uses coordinates of the
                // re-rendered icons.
                updateSelectedStrip(section)
            }
            updateSelectedStrip(section)
        }

        viewModel.menuItemBackgroundDisplayData.observe(viewLifecycleOwner) { menuItemBackgroundDisplayData ->
            binding?.iconsList?.doOnNextLayout {
                // Repeated after the next layout for the same reason as the strip.
                updateMenuItemBackground(menuItemBackgroundDisplayData)
            }
            updateMenuItemBackground(menuItemBackgroundDisplayData)
        }
    }

    private fun getIconViewOrderPosition(menuSectionType: Type): Int? = getIndexedIconView(menuSectionType)?.index

    /**
     * Finds the laid-out icon whose tagged MenuSection has the given type, with its child index.
     */
    private fun getIndexedIconView(menuSectionType: Type): IndexedValue<View>? {
        val binding = this.binding ?: return null
        val layoutManager = binding.iconsList.layoutManager ?: return null
        val children = layoutManager.getChildren()
        return children.withIndex().find { indexedView ->
            (indexedView.value.tag as? MenuSection)?.type == menuSectionType
        }
    }

    private fun getIconView(menuSectionType: Type): View? = getIndexedIconView(menuSectionType)?.value

    /**
     * Updates selected menu item "strip" for animation when switching menu sections.
     */
    fun updateSelectedStrip(section: MenuSection?) {
        // Positions the strip beside the icon of the given section, or hides it when that icon is
        // not laid out or section is null.
        val binding = this.binding ?: return
        val selectedStrip = binding.selectedStrip

        // Only animate when the selector is already visible
        val animate = selectedStrip.isVisible

        // Find view with updated position
        val iconView = section?.let { getIconView(section.type) }
        val iconContainer = iconView?.findViewById<View?>(R.id.iconContainer)

        // Hide / show the selector based on focused view
        selectedStrip.isVisible = iconContainer != null

        // No more changes
        val view = iconContainer ?: return

        // Update size and position
        val padding = 2.5f.dpToPx
        val layoutParams = selectedStrip.layoutParams
        // Insets the strip by the padding at top and bottom: if 2.5dp comes to 5 px, a 60 px
        // container gives a 50 px strip at y + 5.
        layoutParams.height = (view.height - 2 * padding).toInt()  // subtract padding from height
        selectedStrip.layoutParams = layoutParams

        val newY = view.y + padding
        if (animate) {
            // Clears a pending move so the new target takes over.
            selectedStrip.clearAnimation()
            selectedStrip.animate()
                .y(newY)
                .setDuration(menuAnimationDuration)
                .setInterpolator(DecelerateInterpolator())
        } else {
            selectedStrip.y = newY
        }
    }

    fun updateMenuItemBackground(displayData: MenuItemBackgroundDisplayData) {
        val binding = this.binding ?: return
        val iconBackground = binding.iconBackground
        if (displayData == MenuItemBackgroundDisplayData.Hide) {
            // An x of exactly 0 means the background has not been placed yet, so it jumps without
            // animating.
            if (iconBackground.x == 0f) {
                iconBackground.x = -menuItemBackgroundTotalWidthPx
            } else {
                // Hidden means fully shifted left by the background's total width.
                animateMenuItemBackgroundX(iconBackground, -menuItemBackgroundTotalWidthPx)
            }
        } else if (displayData is MenuItemBackgroundDisplayData.Show) {
            val iconView = getIconView(displayData.menuSection.type)
            val iconContainer = iconView?.findViewById<View>(R.id.iconContainer)
            iconContainer?.let {
                // Matches the background's vertical position and height to the section's icon
                // container.
                iconBackground.y = iconContainer.y
                val layoutParams = iconBackground.layoutParams
                layoutParams.height = iconContainer.height
                iconBackground.layoutParams = layoutParams
            }
            if (iconBackground.x == 0f) {
                // Shown means shifted left by the collapsed menu width.
                iconBackground.x = -collapsedMenuWidthPx
            } else {
                animateMenuItemBackgroundX(iconBackground, -collapsedMenuWidthPx)
            }
        }
    }

    private fun animateMenuItemBackgroundX(view: View, targetXPx: Float) {
        view.clearAnimation()
        view.animate()
            .x(targetXPx)
            .setDuration(menuAnimationDuration)
            .setInterpolator(DecelerateInterpolator())
    }

    private fun changeContentFragment(sectionBehavior: NavigationBehavior.Tab<*>) {
        //here is selected the section which will be shown in content area of MainFragment
        val currentFragment = childFragmentManager.findFragmentById(R.id.content_container)
        // A new fragment is created only when the current one is not of the tab's class, so
        // reselecting a section keeps its state.
        if (!sectionBehavior.fragmentClass.isInstance(currentFragment)) {
            contentFragment = sectionBehavior.createNewFragmentInstance()
            childFragmentManager.beginTransaction()
                .replace(R.id.content_container, contentFragment!!)
                .commitNowAllowingStateLoss()
        } else if (currentFragment != null) {
            // After view recreation, reconnects the field to the fragment still in the container.
            contentFragment = currentFragment
        }
    }

    override fun onResume() {
        super.onResume()
        if (!wasCreated) {
            wasCreated = true
        } else {
            // Every resume after the first rebuilds the menu sections.
            viewModel.rebuildSections()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Registered again in setupInitialFocus for each new view.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(contentFragmentFocusHandler)

        // Cancels a pending delayed menu request so it cannot run without a view.
        disposables.clear()
        binding = null
        headersFragment = null
        contentFragment = null
    }

    /**
     * Handles the back press. When the content is focused, the focus moves to the menu.
     *
     * @return true if the back press was consumed
     */
    fun onBackPressed(): Boolean {
        // Disregard back pressed during transition
        if (viewModel.isTransitioning) return true

        // Back from content moves focus to the menu, which through the child focus listener
        // expands it; from the menu it is left to the caller.
        return when(viewModel.getCurrentlyFocusedZone()) {
            FocusedMainZone.CONTENT -> {
                menuFocusArea?.requestFocus(View.FOCUS_LEFT)
                true
            }
            else -> {
                // we can't handle nothing with back button, let it go
                false
            }
        }
    }

    fun requestMenu() {
        // Focusing the menu grid triggers the MENU zone and the expand animation through the root
        // layout listener.
        menuFocusArea?.requestFocus(View.FOCUS_LEFT)
    }

    fun requestMenuWithDelay() {
        // Added to disposables so onDestroyView can cancel it.
        Rx.delayUI({ requestMenu() }, DELAYED_SHOW_MENU_DELAY, disposables)
    }

    fun showSection(sectionType: Type) {
        viewModel.changeSectionByTypeManually(sectionType)
    }

    /**
     * Keeps the ViewModel flag and the container's testing tag in step.
     */
    private fun setMenuExpandedFlag(isMenuExpanded: Boolean) {
        viewModel.isExpanded = isMenuExpanded
        setMenuTestingTag(isMenuExpanded)
    }

    private fun setMenuTestingTag(isMenuExpanded: Boolean) {
        val expandedMenuContainer = binding?.expandedMenuContainer
        expandedMenuContainer?.tag = if (isMenuExpanded) TestingTag.STATE_MENU_OPENED.id else TestingTag.STATE_MENU_CLOSED.id
    }
}
