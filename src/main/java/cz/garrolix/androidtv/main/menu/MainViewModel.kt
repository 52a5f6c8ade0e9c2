/*
 * Builds the main screen's menu sections from user info, the active profile, playback state and
 * preferences, and holds the active section, the focused zone and the notification badge text for
 * the menu and content views. load() must run first. It waits for profile validation and user
 * info, picks the initial section, and starts collecting heartbeat message counts. Clicks are
 * routed by each section's navigation behavior: tabs change the active section, new screens are
 * posted to the screen manager bus, and custom actions run their own callback. A PIN screen is
 * opened instead when the active profile is PIN-blocked and the target is in one of the blocked
 * sets.
 */
package cz.garrolix.androidtv.main.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileBus
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.androidtv.BuildConfig
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.PinScreen
import cz.garrolix.androidtv.main.screenmanager.screen.ProfileScreen
import io.reactivex.Single
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * View model to handle data in
 * ~ left side menu
 * ~ main screen's content
 * ~ the same for both components
 */
class MainViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val preferences: Preferences,
    private val screenManagerBus: ScreenManagerBus,
    private val mediaController: MediaController,
    private val profileInfo: ProfileInfo,
    private val heartBeatManager: HeartBeatManager,
    private val profileBus: ProfileBus,
    private val profileManager: ProfileManager,
) : BaseViewModel() {

    companion object {
        /**
         * Tab section types that need the PIN screen when the active profile has pinBlock set;
         * setSection checks this set.
         */
        private val sectionsBlockedByPin: Set<MenuSection.Type> = setOf(
            MenuSection.Type.PROFILE, MenuSection.Type.SETTINGS,
        )
        /**
         * Screen classes that need the PIN screen for NewScreen navigation; they are compared with
         * the KClass of the target screen instance.
         */
        private val screensBlockedByPin: Set<KClass<out Any>> = setOf(
            ProfileScreen::class,
        )
    }

    val sections = MutableLiveData<List<MenuSection>>()
    val activeSection = MutableLiveData<MenuSection>()

    /**
     * Starts in CONTENT; both the stripe and the item background outputs are derived from this
     * flow.
     */
    private val _focusedZone = MutableStateFlow(FocusedMainZone.CONTENT)
    val focusedZone: LiveData<FocusedMainZone> = _focusedZone.asLiveData(Dispatchers.Main)
    val focusedSectionChangedEvent = SingleLiveEvent.Data<MenuSection>()
    val requestContentZoneFocusEvent = SingleLiveEvent.Empty()
    /**
     * Outputs data that contains a reference to the currently focused menu item.
     */
    val menuItemFocusData = MutableLiveData<MenuItemFocusChangedData>()

    /**
     * Backing StateFlow for menuStripDisplayInfo LiveData
     */
    private val menuStripeDisplayedFlow = MutableStateFlow<MenuStripeDisplayData>(MenuStripeDisplayData.Hide)
    /**
     * The menu section whose icon should be visible on menu stripe.
     * Null means the menu stripe should be hidden.
     */
    val menuStripDisplayInfo: LiveData<MenuSection?> = _focusedZone
        .combine(menuStripeDisplayedFlow) { focusedZone, menuStripeDisplayedData ->
            when (menuStripeDisplayedData) {
                MenuStripeDisplayData.Hide -> null
                is MenuStripeDisplayData.Show -> {
                    // For example, Show(section, onlyWhenMenuOpen = true) gives null while CONTENT
                    // is focused and the section once focus moves to MENU, because combine
                    // re-evaluates on every zone change.
                    if (menuStripeDisplayedData.onlyWhenMenuOpen && focusedZone != FocusedMainZone.MENU) {
                        null
                    } else {
                        menuStripeDisplayedData.menuSection
                    }
                }
            }
        }.asLiveData(Dispatchers.Main)

    private val _sectionData = MutableLiveData<Map<String, String?>>()
    val sectionData: LiveData<Map<String, String?>>
        get() = _sectionData

    /**
     * activeSection is read when the zone emits, not observed. A new active section is reflected
     * only after the next zone change.
     */
    val menuItemBackgroundDisplayData: LiveData<MenuItemBackgroundDisplayData> = _focusedZone
        .map { focusedMainZone ->
            when (focusedMainZone) {
                FocusedMainZone.MENU -> MenuItemBackgroundDisplayData.Hide
                FocusedMainZone.CONTENT -> {
                    // The background stays visible in CONTENT only for a section whose icon is
                    // always visible; otherwise Hide.
                    activeSection.value
                        ?.takeIf { it.isIconAlwaysVisible }
                        ?.let { MenuItemBackgroundDisplayData.Show(it) }
                        ?: MenuItemBackgroundDisplayData.Hide
                }
            }
        }.distinctUntilChanged().asLiveData(Dispatchers.Main)

    /**
     * Is the menu expanded
     */
    var isExpanded: Boolean = false

    /**
     * Is the menu or submenu being expanded or collapsed
     */
    var isTransitioning: Boolean = false

    fun load() {
        // Menu building waits for both profile setup validation and user info. Only the user is
        // used in the success callback.
        subscribeSingle(Single.zip(
            profileManager.setupAndValidate(),
            userRepository.getUserInfo()
        ) { needsProfileSetup, user ->
            needsProfileSetup to user
        }, { (_, user) ->
            val sections = buildMenuSections(user)
            val initialSection = getInitialSection(sections)
            // activeSection and the stripe are set before sections is published, so observers of
            // the list already see a valid active section.
            activeSection.value = initialSection
            menuStripeDisplayedFlow.value = MenuStripeDisplayData.Show(
                initialSection,
                onlyWhenMenuOpen = false
            )
            this.sections.value = sections

            focusedSectionChangedEvent.call(initialSection)
        })

        // Each emitted count is turned into badge text by setNotificationsCount for as long as
        // viewModelScope lives.
        heartBeatManager.messageCount
            .onEach { setNotificationsCount(count = it) }
            .launchIn(viewModelScope)
    }

    /**
     * Re-fetches user info and rebuilds the list, keeping the current active section when an equal
     * one is still present.
     */
    fun rebuildSections() {
        subscribeSingle(userRepository.getUserInfo(), { user ->
            val sections = buildMenuSections(user)
            this.sections.value = sections
            // A null or removed active section also fails contains, so the menu falls back to
            // getInitialSection and re-announces it.
            if (!sections.contains(activeSection.value)) {
                val initialSection = getInitialSection(sections)
                activeSection.value = initialSection
                menuStripeDisplayedFlow.value = MenuStripeDisplayData.Show(
                    initialSection,
                    onlyWhenMenuOpen = false
                )
                focusedSectionChangedEvent.call(initialSection)
            }
        })
    }

    /**
     * The order top, middle, bottom defines the menu's display order.
     */
    private fun buildMenuSections(user: UserInfo): List<MenuSection> {
        val topSections = buildTopMenuSections(user)
        val middleSections = buildMiddleMenuSections(user)
        val bottomSections = buildBottomMenuSections()
        return topSections.toMutableList<MenuSection>().apply {
            addAll(middleSections)
            addAll(bottomSections)
        }
    }

    private fun buildTopMenuSections(user: UserInfo): List<MenuSection.Top> {
        val sections: MutableList<MenuSection.Top> = mutableListOf()
        // The profile entry appears only when a profile is active, and the back-to-stream entry
        // only while mediaController has a playback.
        profileInfo.getActiveProfile()?.let {
            sections.add(MenuSection.Top.Profile(it.name, it.avatar))
        }
        if (user.services.isMarketingMessagesEnabled()) {
            sections.add(MenuSection.Top.Notifications())
        }
        mediaController.playback?.let {
            sections.add(MenuSection.Top.BackToStream())
        }
        return sections
    }

    private fun buildMiddleMenuSections(user: UserInfo): List<MenuSection.Middle> {
        val sections: MutableList<MenuSection.Middle> = mutableListOf()
        // Search and EPG are always added; the rest depend on user services and flags.
        sections.add(MenuSection.Middle.Search())
        if (user.isHomeScreenEnabled) {
            sections.add(MenuSection.Middle.Home())
        }
        // When TV is enabled, exactly one TV variant is added, chosen by the experimental channel
        // list preference; radio below follows the same rule.
        if (user.services.isTvEnabled() && !preferences.experimentalChannelListEnabled) {
            sections.add(MenuSection.Middle.Tv.Categorized())
        }
        if (user.services.isTvEnabled() && preferences.experimentalChannelListEnabled) {
            sections.add(MenuSection.Middle.Tv.List())
        }
        if (user.services.isRecordEnabled()) {
            sections.add(MenuSection.Middle.Pvr())
        }
        sections.add(MenuSection.Middle.Epg())
        if (user.services.isVodEnabled()) {
            sections.add(MenuSection.Middle.Vod())
        }
        if (user.services.isRadioEnabled() && !preferences.experimentalChannelListEnabled) {
            sections.add(MenuSection.Middle.Radio.Categorized())
        }
        if (user.services.isRadioEnabled() && preferences.experimentalChannelListEnabled) {
            sections.add(MenuSection.Middle.Radio.List())
        }
        return sections
    }

    private fun buildBottomMenuSections(): List<MenuSection.Bottom> {
        val sections: MutableList<MenuSection.Bottom> = mutableListOf()
        sections.add(MenuSection.Bottom.Settings())
        sections.add(MenuSection.Bottom.Exit())
        return sections
    }

    /**
     * Only tab sections qualify. The build's configured type is tried first, then TV, then the
     * first tab. If the configured type is absent but TV is present, TV wins. With no tabs at all
     * this throws, which ends load or rebuildSections in subscribeSingle's error path.
     */
    private fun getInitialSection(sections: List<MenuSection>): MenuSection {
        return sections.filter(MenuSection::isTab).run {
            firstOrNull { it.type == BuildConfig.INITIAL_MENU_SECTION }
                ?: firstOrNull { it.type == MenuSection.Type.TV }
                ?: firstOrNull()
                ?: throw IllegalArgumentException("No screen section available!")
        }
    }

    fun onMenuItemClicked(section: MenuSection) {
        // Clicks are ignored while the menu or submenu is expanding or collapsing.
        if (isTransitioning) return

        when (val behavior = section.navigationBehavior) {
            is MenuSection.NavigationBehavior.Tab<*> -> {
                // Re-clicking the active tab changes nothing but still asks for content focus. The
                // stripe is set to the clicked section even when setSection opened the PIN screen
                // instead.
                if (activeSection.value != section) {
                    setSection(section)
                    menuStripeDisplayedFlow
                        .value = MenuStripeDisplayData.Show(
                        menuSection = section,
                        onlyWhenMenuOpen = !section.isIconAlwaysVisible,
                    )
                }
                requestContentZoneFocusEvent.call()
            }
            is MenuSection.NavigationBehavior.NewScreen -> {
                // Only the target's class is compared, so any instance of ProfileScreen is gated.
                if (screensBlockedByPin.any { it == behavior.targetScreen::class }
                    && isCurrentProfileBlockedByPin()) {
                    openChildPinScreen(section.type)
                } else {
                    screenManagerBus.changeScreenMessage.post(behavior.targetScreen)
                }
            }
            is MenuSection.NavigationBehavior.Custom -> {
                behavior.onNavigate()
            }
        }
    }

    private fun setSection(section: MenuSection) {
        // When gated, activeSection is left unchanged and the PIN screen is told which section
        // type was requested.
        if (isCurrentProfileBlockedByPin() && sectionsBlockedByPin.contains(section.type)) {
            openChildPinScreen(section.type)
        } else {
            activeSection.value = section
        }
    }

    /**
     * A missing active profile or a null pinBlock counts as not blocked.
     */
    private fun isCurrentProfileBlockedByPin(): Boolean
            = profileBus.activeProfileMessage.value?.pinBlock == true

    private fun openChildPinScreen(sectionType: MenuSection.Type) {
        screenManagerBus.changeScreenMessage.post(PinScreen(section = sectionType))
    }

    /**
     * Does nothing if sections are not loaded yet, the type is absent, or the section is not a
     * tab. It does not check the PIN sets.
     */
    fun changeSectionByTypeManually(sectionType: MenuSection.Type) {
        sections.value
            ?.firstOrNull { it.type == sectionType }
            ?.let {
                if (it.isTab) {
                    activeSection.value = it
                    menuStripeDisplayedFlow
                        .value = MenuStripeDisplayData.Show(
                        menuSection = it,
                        onlyWhenMenuOpen = !it.isIconAlwaysVisible,
                    )
                    focusedSectionChangedEvent.call(it)
                }
            }
    }

    /**
     * Changes active section and calls the SingleLiveEvent manually
     */
    fun changeSectionManually(section: MenuSection) {
        // Unlike changeSectionByTypeManually, this neither checks isTab nor updates the menu
        // stripe.
        activeSection.value = section
        focusedSectionChangedEvent.call(section)
    }

    /**
     * Safe get - if the focused zone is null, this function returns CONTENT zone
     */
    fun getCurrentlyFocusedZone(): FocusedMainZone = focusedZone.value ?: FocusedMainZone.CONTENT

    /**
     * Writes only on an actual change, leaving the derived stripe and background flows untouched
     * for a repeat value.
     */
    fun changeFocusedZone(focusedZone: FocusedMainZone) {
        if (this.focusedZone.value != focusedZone) {
            _focusedZone.value = focusedZone
        }
    }

    fun menuItemFocusChanged(
        menuSection: MenuSection?,
        hasFocus: Boolean,
    ) {
        // Null sections are dropped, so observers keep the last non-null focus data.
        if (menuSection != null) {
            menuItemFocusData.value = MenuItemFocusChangedData(
                section = menuSection,
                isFocused = hasFocus,
            )
        }
    }

    /**
     * Written by onMenuItemSelected and read back through getLastFocusedSection; it is never
     * cleared here.
     */
    private var lastFocusedSection: MenuSection? = null

    private fun setNotificationsCount(count: Int?) {
        // A null or non-positive count gives null (no badge), 1 to 9 gives the digit, and 10 or
        // more gives "9+"; for example 12 becomes "9+".
        val text = count?.let {
            if (count in (1..9)) count.toString()
            else if (count >= 10) "9+"
            else null
        }
        // The whole map is replaced with this single key on each update.
        val data = mapOf("menu.notifications" to text)
        _sectionData.value = data
    }

    fun onMenuItemSelected(section: MenuSection) {
        lastFocusedSection = section
    }

    fun getLastFocusedSection(): MenuSection? = lastFocusedSection
}
