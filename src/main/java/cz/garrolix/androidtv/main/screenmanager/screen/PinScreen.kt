/*
 * Describes the PIN-entry screen that guards a menu section, a player screen or a detail screen,
 * shown over a blurred background. Each constructor stores its argument as target.
 * newFragmentInstance then picks the PinRootFragment target variant that matches that argument's
 * runtime type, so the fragment knows what to open once the PIN is accepted.
 */
package cz.garrolix.androidtv.main.screenmanager.screen

import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.profile.pin_dialog.PinRootFragment

class PinScreen : Screen<PinRootFragment> {

    constructor(section: MenuSection.Type) : super() {
        this.target = section
    }

    constructor(playerScreen: PlayerScreen) : super() {
        this.target = playerScreen
    }

    constructor(detailScreen: OldDetailScreen) : super() {
        this.target = detailScreen
    }

    constructor(detailScreen: DetailScreen) : super() {
        this.target = detailScreen
    }

    /**
     * Kotlin runs this initializer before the body of every secondary constructor, so the null
     * here never overwrites the argument the constructor stores.
     */
    private var target: Any? = null

    override fun newFragmentInstance(): PinRootFragment {
        // Every constructor's target type has its branch; only a missing target is rejected.
        val target = target ?: throw IllegalArgumentException("Section or screen argument is null.")
        return when (target) {
            is MenuSection.Type -> PinRootFragment.newInstance(PinRootFragment.Target.Section(target))
            is PlayerScreen -> PinRootFragment.newInstance(PinRootFragment.Target.AppScreen.Player(target))
            is DetailScreen -> PinRootFragment.newInstance(PinRootFragment.Target.AppScreen.Detail(target))
            is OldDetailScreen -> PinRootFragment.newInstance(PinRootFragment.Target.AppScreen.OldDetail(target))
            else -> throw IllegalArgumentException("Section or screen argument is null.")
        }
    }

    override fun blurredBackground(): Boolean = true
}
