package cz.garrolix.androidtv.main.menu

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.channel.categorized.menu.RadioCategorizedChannelsFragment
import cz.garrolix.androidtv.channel.categorized.menu.TvCategorizedChannelsFragment
import cz.garrolix.androidtv.channel.list.RadioChannelListFragment
import cz.garrolix.androidtv.channel.list.TvChannelListFragment
import cz.garrolix.androidtv.epg.EpgFragment
import cz.garrolix.androidtv.homescreen.HomeScreenFragment
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.main.screenmanager.screen.ProfileScreen
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.ExitScreen
import cz.garrolix.androidtv.marketing_messages.MarketingMessagesFragment
import cz.garrolix.androidtv.pvr.PvrFragment
import cz.garrolix.androidtv.search.SearchFragment
import cz.garrolix.androidtv.settings.SettingsFragment
import cz.garrolix.androidtv.testing.ContentDescription
import cz.garrolix.androidtv.vod.HBOODFragment
import cz.garrolix.androidtv.vod.VodFragment

/**
 * Definition of menu sections that can be displayed in the main menu.
 *
 * The menu is divided into three groups:
 * - TOP items, which are shown at the top of the menu.
 * - MIDDLE items, which are shown in the middle of the menu.
 * - BOTTOM items, which are shown at the bottom of the menu.
 */
sealed class MenuSection {
    /**
     * Unique string ID of the section that can be used to identify it.
     */
    abstract val id: String

    /**
     * Level of the section.
     */
    abstract val level: Level

    /**
     * Indicates whether the icon should always be visible in the menu.
     */
    abstract val isIconAlwaysVisible: Boolean

    /**
     * Defines the behavior of the section when the user navigates to it or selects it in the menu.
     *
     * @see [NavigationBehavior]
     */
    abstract val navigationBehavior: NavigationBehavior

    /**
     * Title displayed for the section in the menu. It can be either static or dynamic.
     *
     * @see [Title]
     */
    abstract val title: Title

    /**
     * Icon displayed for the section in the menu. It can either be a static icon (resource ID)
     * or a dynamic icon (URL).
     *
     * @see [Icon]
     */
    abstract val icon: Icon

    /**
     * Type of the section. Two sections are equal when their types are equal.
     */
    abstract val type: Type

    /**
     * Content description of the section.
     */
    abstract val contentDescription: String

    /**
     * Additional top margin for the section in the menu, as a dimension resource.
     */
    open val topMargin: Int
        /**
         * Defaults to the zero dimension so sections add no extra spacing unless a subclass
         * overrides this getter.
         */
        @DimenRes get() = R.dimen.zero

    /**
     * Identity is checked first as a shortcut; the is-check also admits any subclass, so a Top and
     * a Middle section compare equal if they ever share a type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Sections are compared by type alone, so two Profile instances with different names or
        // avatars are equal, and Tv.Categorized equals Tv.List because both report Type.TV. A set
        // or map keyed by MenuSection therefore holds at most one section per Type.
        if (other !is MenuSection) return false
        return type == other.type
    }

    /**
     * Must stay consistent with equals: hashing only the type keeps equal sections in the same
     * bucket. Adding any other property here would break hashed collections for sections that
     * equals treats as the same.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    companion object {
        /**
         * String ID of the notifications section of the menu, see [Top.Notifications].
         */
        const val MENU_NOTIFICATIONS_ID = "menu.notifications"
    }

    /**
     * Represents a section at the top of the menu.
     */
    sealed class Top : MenuSection() {
        /**
         * @see level
         */
        override val level: Level
            get() = Level.SECONDARY

        /**
         * Profile section of the menu. It represents the profile with the provided name and the
         * provided avatar.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_PROFILE]
         * @property icon Avatar icon of the profile
         * @property id `menu.profile`
         * @property isIconAlwaysVisible `true`
         * @property navigationBehavior [NavigationBehavior.NewScreen] with [ProfileScreen]
         * @property title Profile name
         * @property type [Type.PROFILE]
         */
        class Profile(profileName: String?, avatarUrl: String?) : Top() {
            override val contentDescription = ContentDescription.MENU_ITEM_PROFILE.toString()
            /**
             * avatarUrl may be null; Icon.Dynamic accepts it as is, so the renderer has to handle
             * a missing avatar.
             */
            override val icon = MenuSection.Icon.Dynamic(avatarUrl)
            override val id = "menu.profile"
            override val isIconAlwaysVisible = true
            /**
             * A new ProfileScreen is built when the section is constructed, not when it is
             * selected, so each Profile instance carries its own target screen.
             */
            override val navigationBehavior = MenuSection.NavigationBehavior.NewScreen(
                targetScreen = ProfileScreen()
            )
            /**
             * profileName may be null and is passed through unchanged; Title.Dynamic allows null.
             */
            override val title = MenuSection.Title.Dynamic(profileName)
            override val type = MenuSection.Type.PROFILE
        }

        /**
         * Notifications section of the menu. It leads to the screen with marketing messages.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_NOTIFICATIONS]
         * @property icon Notification bell icon
         * @property id [MENU_NOTIFICATIONS_ID]
         * @property isIconAlwaysVisible `false`
         * @property navigationBehavior [NavigationBehavior.Tab], on new creation an instance of
         * [MarketingMessagesFragment] is set
         * @property title [Translation.NOTIFICATIONS]
         * @property type [Type.NOTIFICATIONS]
         */
        class Notifications(
            id: Long? = null,
            sourceScreen: SourcePlay = SourcePlay.MARKETING_MESSAGE,
        ) : Top() {
            /**
             * The accessibility label comes from the ContentDescription entry; the other sections
             * follow the same pattern.
             */
            override val contentDescription = ContentDescription.MENU_ITEM_NOTIFICATIONS.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_notification)
            override val id = MENU_NOTIFICATIONS_ID
            override val isIconAlwaysVisible = false
            /**
             * The lambda captures the constructor's id and sourceScreen, so every fragment it
             * creates is opened for the same message and source. A null id is passed on unchanged.
             */
            override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                fragmentClass = MarketingMessagesFragment::class.java,
                createNewFragmentInstance = { MarketingMessagesFragment.newInstance(id, sourceScreen) }
            )
            override val title = MenuSection.Title.Static(Translation.NOTIFICATIONS)
            override val type = MenuSection.Type.NOTIFICATIONS
        }

        /**
         * Back to stream section of the menu. It leads back to the player.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_BACK_TO_STREAM]
         * @property icon Back arrow icon
         * @property id `menu.back_to_stream`
         * @property isIconAlwaysVisible `false`
         * @property navigationBehavior [NavigationBehavior.NewScreen] with [PlayerScreen]
         * @property title [Translation.BACK_TO_STREAM]
         * @property type [Type.BACK_TO_STREAM]
         */
        class BackToStream : Top() {
            override val contentDescription = ContentDescription.MENU_ITEM_BACK_TO_STREAM.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_back_to_stream_2)
            override val id = "menu.back_to_stream"
            override val isIconAlwaysVisible = false
            /**
             * PlayerScreen is created once per BackToStream instance, at construction time.
             */
            override val navigationBehavior = MenuSection.NavigationBehavior.NewScreen(
                targetScreen = PlayerScreen()
            )
            override val title = MenuSection.Title.Static(Translation.BACK_TO_STREAM)
            override val type = MenuSection.Type.BACK_TO_STREAM
        }
    }

    /**
     * Represents a content section at the middle of the menu, placed after the TOP group items.
     */
    sealed class Middle : MenuSection() {
        /**
         * @see level
         */
        override val level: Level
            get() = Level.PRIMARY

        /**
         * Every Middle section keeps its icon shown, so none of its subclasses override this.
         * Changing it here changes all content sections at once.
         */
        override val isIconAlwaysVisible = true

        /**
         * TV section of the menu. It leads to the TV channels.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_TV]
         * @property icon TV icon
         * @property id `menu.tv`
         * @property isIconAlwaysVisible `true`
         * @property title [Translation.TELEVISION]
         * @property type [Type.TV]
         */
        sealed class Tv : Middle() {
            /**
             * These values are shared by Categorized and List, so both variants show the same id,
             * title and icon and compare equal. Only the fragment opened on selection differs
             * between them.
             */
            override val contentDescription = ContentDescription.MENU_ITEM_TV.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_tv_2)
            override val id = "menu.tv"
            override val title = MenuSection.Title.Static(Translation.TELEVISION)
            override val type = MenuSection.Type.TV

            /**
             * @see MenuSection.NavigationBehavior.Tab
             */
            class Categorized : Tv() {
                /**
                 * Opens the categorized TV channel view. fragmentClass and the factory must name
                 * the same fragment type, which the Tab generic bound enforces.
                 */
                override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                    fragmentClass = TvCategorizedChannelsFragment::class.java,
                    createNewFragmentInstance = { TvCategorizedChannelsFragment.newInstance() }
                )
            }

            /**
             * @see MenuSection.NavigationBehavior.Tab
             */
            class List : Tv() {
                /**
                 * Opens the flat TV channel list instead of the categorized view.
                 */
                override val navigationBehavior: MenuSection.NavigationBehavior = MenuSection.NavigationBehavior.Tab(
                    fragmentClass = TvChannelListFragment::class.java,
                    createNewFragmentInstance = { TvChannelListFragment.newInstance() }
                )
            }
        }

        /**
         * Radio section of the menu. It leads to the radio channels.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_RADIO]
         * @property icon Radio icon
         * @property id `menu.radio`
         * @property isIconAlwaysVisible `true`
         * @property title [Translation.RADIO]
         * @property type [Type.RADIO]
         */
        sealed class Radio : Middle() {
            /**
             * These values are shared by both Radio variants, which are therefore equal to each
             * other and differ only in navigationBehavior.
             */
            override val contentDescription = ContentDescription.MENU_ITEM_RADIO.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_radio_2)
            override val id = "menu.radio"
            override val title = MenuSection.Title.Static(Translation.RADIO)
            override val type = MenuSection.Type.RADIO

            /**
             * @see MenuSection.NavigationBehavior.Tab
             */
            class Categorized : Radio() {
                /**
                 * Opens the categorized radio channel view.
                 */
                override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                    fragmentClass = RadioCategorizedChannelsFragment::class.java,
                    createNewFragmentInstance = { RadioCategorizedChannelsFragment.newInstance() }
                )
            }

            /**
             * @see MenuSection.NavigationBehavior.Tab
             */
            class List : Radio() {
                /**
                 * Opens the flat radio channel list.
                 */
                override val navigationBehavior: MenuSection.NavigationBehavior = MenuSection.NavigationBehavior.Tab(
                    fragmentClass = RadioChannelListFragment::class.java,
                    createNewFragmentInstance = { RadioChannelListFragment.newInstance() }
                )
            }
        }

        /**
         * PVR recordings section of the menu. It leads to the PVR recordings.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_PVR]
         * @property icon PVR icon
         * @property id `menu.pvr`
         * @property isIconAlwaysVisible `true`
         * @property navigationBehavior [NavigationBehavior.Tab], on new creation an instance of
         * [PvrFragment] is set
         * @property title [Translation.RECORDINGS]
         * @property type [Type.PVR]
         */
        class Pvr : Middle() {
            override val contentDescription = ContentDescription.MENU_ITEM_PVR.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_pvr_2)
            override val id = "menu.pvr"
            override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                fragmentClass = PvrFragment::class.java,
                createNewFragmentInstance = { PvrFragment() }
            )
            override val title = MenuSection.Title.Static(Translation.RECORDINGS)
            override val type = MenuSection.Type.PVR
        }

        /**
         * EPG (TV guide) section of the menu. It leads to the EPG.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_EPG]
         * @property icon EPG icon
         * @property id `menu.epg`
         * @property isIconAlwaysVisible `true`
         * @property navigationBehavior [NavigationBehavior.Tab], on new creation an instance of
         * [EpgFragment] is set
         * @property title [Translation.TV_GUIDE]
         * @property type [Type.EPG]
         */
        class Epg : Middle() {
            override val contentDescription = ContentDescription.MENU_ITEM_EPG.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_epg_2)
            override val id = "menu.epg"
            override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                fragmentClass = EpgFragment::class.java,
                createNewFragmentInstance = { EpgFragment() }
            )
            override val title = MenuSection.Title.Static(Translation.TV_GUIDE)
            override val type = MenuSection.Type.EPG
        }

        /**
         * VOD section of the menu. It leads to the VOD content.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_VOD]
         * @property icon VOD icon
         * @property id `menu.vod`
         * @property isIconAlwaysVisible `true`
         * @property navigationBehavior [NavigationBehavior.Tab], on new creation an instance of
         * [VodFragment] is set
         * @property title [Translation.MOVIES_VOD]
         * @property type [Type.VOD]
         */
        class Vod : Middle() {
            override val contentDescription = ContentDescription.MENU_ITEM_VOD.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_vod_2)
            override val id = "menu.vod"
            override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                fragmentClass = VodFragment::class.java,
                createNewFragmentInstance = { VodFragment() }
            )
            override val title = MenuSection.Title.Static(Translation.MOVIES_VOD)
            override val type = MenuSection.Type.VOD
        }

        /**
         * HBO OD section of the menu. It leads to the HBO OD content.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_VOD]
         * @property icon VOD icon
         * @property id `menu.hbo_od`
         * @property isIconAlwaysVisible `true`
         * @property navigationBehavior [NavigationBehavior.Tab], on new creation an instance of
         * [HBOODFragment] is set
         * @property title [Translation.HBO_OD]
         * @property type [Type.HBO_OD]
         */
        class HBOOD : Middle() {
            /**
             * Reuses the VOD content description and icon, so on screen and to tests this section
             * is told apart from Vod only by its id, title and type.
             */
            override val contentDescription = ContentDescription.MENU_ITEM_VOD.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_vod_2)
            override val id = "menu.hbo_od"
            override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                fragmentClass = HBOODFragment::class.java,
                createNewFragmentInstance = { HBOODFragment() }
            )
            override val title = MenuSection.Title.Static(Translation.HBO_OD)
            override val type = MenuSection.Type.HBO_OD
        }

        /**
         * Home screen section of the menu. It leads to the home screen.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_HOME]
         * @property icon Home icon
         * @property id `menu.home`
         * @property isIconAlwaysVisible `true`
         * @property navigationBehavior [NavigationBehavior.Tab], on new creation an instance of
         * [HomeScreenFragment] is set
         * @property title [Translation.HOME]
         * @property type [Type.HOME]
         */
        class Home : Middle() {
            override val contentDescription = ContentDescription.MENU_ITEM_HOME.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_home)
            override val id = "menu.home"
            override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                fragmentClass = HomeScreenFragment::class.java,
                createNewFragmentInstance = { HomeScreenFragment() }
            )
            override val title = MenuSection.Title.Static(Translation.HOME)
            override val type = MenuSection.Type.HOME
        }

        /**
         * Search section of the menu. It leads to the search screen.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_SEARCH]
         * @property icon Magnifying glass icon
         * @property id `menu.search`
         * @property isIconAlwaysVisible `true`
         * @property navigationBehavior [NavigationBehavior.Tab], on new creation an instance of
         * [SearchFragment] is set
         * @property title [Translation.SEARCH]
         * @property type [Type.SEARCH]
         */
        class Search : Middle() {
            override val contentDescription = ContentDescription.MENU_ITEM_SEARCH.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_search_2)
            override val id = "menu.search"
            override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                fragmentClass = SearchFragment::class.java,
                createNewFragmentInstance = { SearchFragment() }
            )
            override val title = MenuSection.Title.Static(Translation.SEARCH)
            override val type = MenuSection.Type.SEARCH
        }
    }

    /**
     * Represents a section at the bottom of the menu, placed after the MIDDLE group items.
     */
    sealed class Bottom : MenuSection() {
        /**
         * @see level
         */
        override val level: Level
            get() = Level.SECONDARY

        /**
         * Bottom sections hide their icon unless they override this, matching the documented false
         * for Settings and Exit.
         */
        override val isIconAlwaysVisible = false

        /**
         * Settings section of the menu. It leads to the settings screen.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_SETTINGS]
         * @property icon Settings icon
         * @property id `menu.settings`
         * @property isIconAlwaysVisible `false`
         * @property navigationBehavior [NavigationBehavior.Tab], on new creation an instance of
         * [SettingsFragment] is set
         * @property title [Translation.SETTINGS]
         * @property type [Type.SETTINGS]
         * @see SettingsFragment
         */
        class Settings : Bottom() {
            override val contentDescription = ContentDescription.MENU_ITEM_SETTINGS.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_settings_2)
            override val id = "menu.settings"
            override val navigationBehavior = MenuSection.NavigationBehavior.Tab(
                fragmentClass = SettingsFragment::class.java,
                createNewFragmentInstance = { SettingsFragment() }
            )
            override val title = MenuSection.Title.Static(Translation.SETTINGS)
            override val type = MenuSection.Type.SETTINGS
        }

        /**
         * Exit section of the menu. It leads to the exit screen.
         *
         * @property contentDescription [ContentDescription.MENU_ITEM_EXIT]
         * @property icon Exit icon
         * @property id `menu.exit`
         * @property isIconAlwaysVisible `false`
         * @property navigationBehavior [NavigationBehavior.NewScreen] with [ExitScreen]
         * @property title [Translation.EXIT]
         * @property type [Type.EXIT]
         * @see ExitScreen
         */
        class Exit : Bottom() {
            override val contentDescription = ContentDescription.MENU_ITEM_EXIT.toString()
            override val icon = MenuSection.Icon.Static(R.drawable.ic_menu_exit)
            override val id = "menu.exit"
            /**
             * ExitScreen is created once per Exit instance, at construction time.
             */
            override val navigationBehavior = MenuSection.NavigationBehavior.NewScreen(
                targetScreen = ExitScreen()
            )
            override val title = MenuSection.Title.Static(Translation.EXIT)
            override val type = MenuSection.Type.EXIT
        }
    }

    /**
     * Type of the menu section. Each section has its own type that can be used to identify it.
     */
    enum class Type {
        /**
         * Equality and hashing of sections depend on these values; giving two different sections
         * the same entry makes them equal.
         */
        PROFILE,
        NOTIFICATIONS,
        BACK_TO_STREAM,
        SEARCH,
        HOME,
        TV,
        PVR,
        EPG,
        VOD,
        HBO_OD,
        RADIO,
        SETTINGS,
        EXIT,
    }

    /**
     * Level of the section.
     */
    enum class Level {
        /**
         * Middle sections are PRIMARY; Top and Bottom sections are SECONDARY.
         */
        PRIMARY,
        SECONDARY,
    }

    /**
     * Different types for the icon of the corresponding section.
     */
    sealed class Icon {
        /**
         * Static icon of the section which is reachable by the provided resource ID.
         */
        data class Static(@DrawableRes val resourceId: Int) : Icon()

        /**
         * Dynamic icon of the section which is reachable by the provided URL. This is used for
         * the profile section where the icon is provided by the user's avatar.
         */
        data class Dynamic(val url: String?) : Icon()
    }

    sealed class NavigationBehavior {
        /**
         * Tab behavior where a new fragment is created when the user selects the section. This
         * behavior navigates the user to a new tab within the tab-based navigation.
         */
        class Tab<F>(
            val fragmentClass: Class<F>,
            val createNewFragmentInstance: () -> F,
        ) : NavigationBehavior() where F : Fragment, F : MenuBridge

        /**
         * Custom navigation behavior where a custom action is invoked when the user selects the
         * section.
         */
        class Custom(val onNavigate: () -> Unit) : NavigationBehavior()

        /**
         * New screen behavior where the target screen is shown when the user selects the section.
         */
        class NewScreen(val targetScreen: Screen<*>) : NavigationBehavior()
    }

    /**
     * Title of the corresponding section. It can be either static or dynamic.
     */
    sealed class Title {
        /**
         * Static title of the section given by a [Translation].
         */
        data class Static(val translation: Translation) : Title()

        /**
         * Dynamic title of the section which is displayed as a text in the menu. It can be used to
         * display user-specific information such as profile name.
         */
        data class Dynamic(val title: String?) : Title()
    }
}

/**
 * True only when the section navigates as a tab.
 */
val MenuSection.isTab
    get() = navigationBehavior is MenuSection.NavigationBehavior.Tab<*>
