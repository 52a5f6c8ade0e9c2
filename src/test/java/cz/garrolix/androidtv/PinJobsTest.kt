/*
 * Tests the parental PIN gates. A locked channel, a locked legacy programme detail and a child
 * profile's Profile section each raise the PinDialogFragment. The test types the code as remote
 * digit keys through pressDigits, then checks that a wrong code shows the translated WRONG_PIN
 * text and that 1234 lets the screen through. Every test runs inside AppHost().use, so the host is
 * closed afterwards, and each step waits with runUntil for the UI that the previous step triggers.
 * openKidsProfileSection stores profile 2 as the last profile before launch, so the app starts on
 * the pinBlock profile.
 */
package cz.garrolix.androidtv

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.eventdetail.content.ContentDetailFragment
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.main.menu.MenuItemsFragment
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.screen.OldDetailScreen
import cz.garrolix.androidtv.profile.forgotten_methods.info.ForgottenMethodInfoFragment
import cz.garrolix.androidtv.profile.forgotten_methods.select.ForgottenMethodsFragment
import cz.garrolix.androidtv.profile.pin_dialog.PinDialogFragment
import cz.garrolix.androidtv.profile.pin_dialog.PinDialogViewModel
import cz.garrolix.androidtv.profile.pin_dialog.adapters.PinInput
import cz.garrolix.androidtv.profile.select.ProfileSelectFragment
import org.joda.time.DateTime
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class PinJobsTest {

    /** The adult channel from the TV list asks for the parental PIN: a wrong PIN is refused, 1234 unlocks it and it plays. */
    @Test
    fun parentalPinUnlocksLockedChannel() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            // The green programme key opens the TV section, whose channel grid holds the
            // LivePlayable items searched next.
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_GREEN))
            // clickItem returns false until the night channel's item is shown, so runUntil retries
            // it until the list has loaded.
            host.runUntil { it.clickItem { item -> item is LivePlayable && item.channel.id == "night" } }
            host.runUntil { it.fragments<PinDialogFragment>().isNotEmpty() }

            host.pressDigits("9999")
            host.runUntil { main.stringProvider.tr(Translation.WRONG_PIN) in it.shownTexts() }
            // Checked right after the refusal, so the wrong PIN must not have started playback of
            // the locked channel.
            assertFalse(main.mediaController.plays("night"))
            // the refused PIN is cleared before the next one is typed
            host.runUntil { it.fragments<PinDialogFragment>().all { f -> ViewModelProvider(f)[PinDialogViewModel::class.java].inputs.value!!.all { i -> i is PinInput.Empty } } }

            host.pressDigits("1234")
            host.runUntil { main.mediaController.plays("night") }
        }
    }

    /** The legacy detail of a Night Channel film asks for the parental PIN first; 1234 opens that detail. */
    @Test
    fun parentalPinOpensLockedLegacyDetail() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            // Posting an OldDetailScreen on the screen-manager bus opens the legacy detail
            // directly, without going through the menus. Start and end are both set to now.
            val event = film(host, session(host), "night")
            main.screenManagerBus.changeScreenMessage.post(
                OldDetailScreen(Program(event, "night", startTime = DateTime.now(), endTime = DateTime.now()), DetailContext.BROADCAST_FROM_EPG, playCollectorData = null)
            )
            host.runUntil { it.fragments<PinDialogFragment>().isNotEmpty() }
            host.pressDigits("1234")
            // The detail fragment showing is the sign that the PIN was accepted.
            host.runUntil { it.fragments<ContentDetailFragment>().isNotEmpty() }
        }
    }

    /** A child profile with pinBlock: its Profile section asks for the PIN; a wrong PIN is refused, the right one opens it. */
    @Test
    fun childProfilePinGate() {
        AppHost().use { host ->
            val main = host.openKidsProfileSection()
            host.pressDigits("9999")
            // The same refusal check as for the channel. It compares against the string provider's
            // translation, so it does not depend on the UI language.
            host.runUntil { main.stringProvider.tr(Translation.WRONG_PIN) in it.shownTexts() }
            host.pressDigits("1234")
            host.runUntil { it.fragments<ProfileSelectFragment>().isNotEmpty() }
        }
    }

    /** On that PIN screen, Forgotten PIN?, Send to e-mail, then Back to entering the PIN: the PIN entry shows again. */
    @Test
    fun forgottenPinBackReturnsToPinEntry() {
        AppHost().use { host ->
            val main = host.openKidsProfileSection()
            // The PIN dialog's forgotten-PIN link. single() fails the test if more than one PIN
            // dialog is open.
            main.fragments<PinDialogFragment>().single().requireView().requireViewById<View>(R.id.forgottenPin).performClick()
            // Of the offered method buttons, only the one whose name is the translated
            // SEND_TO_MAIL is clicked.
            host.runUntil { it.clickItem { item -> item is RectangleButton.Dynamic && item.name == main.stringProvider.tr(Translation.SEND_TO_MAIL) } }
            host.runUntil { it.fragments<ForgottenMethodInfoFragment>().isNotEmpty() }
            main.fragments<ForgottenMethodInfoFragment>().single().requireView().requireViewById<View>(R.id.back).performClick()
            // Both conditions must hold: the PIN dialog is back and the methods list is gone, so
            // Back really returned to entry and did not stop on the methods list.
            host.runUntil { it.fragments<PinDialogFragment>().isNotEmpty() && it.fragments<ForgottenMethodsFragment>().isEmpty() }
        }
    }

    /** The Kids profile (pinBlock) last used on the device; its Profile section in the menu, up to the PIN screen. */
    private fun AppHost.openKidsProfileSection(): MainActivity {
        addAccount()
        // Set before launch so that the app starts on this profile instead of asking which profile
        // to use.
        app.preferences.lastProfileId = 2
        launch()
        // Waits for the main activity and for a menu grid with at least one item, because clicking
        // a menu section needs its items laid out. The cast holds because the condition requires
        // MainActivity.
        val main = runUntil { it is MainActivity && it.fragments<MenuItemsFragment>().any { m -> m.gridView?.adapter?.itemCount ?: 0 > 0 } } as MainActivity
        main.clickItem { it is MenuSection && it.type == MenuSection.Type.PROFILE }
        // Opening the Profile section of the pinBlock profile must raise the PIN dialog; callers
        // then type into it.
        runUntil { it.fragments<PinDialogFragment>().isNotEmpty() }
        return main
    }
}

/** Digits of the remote, one by one (the main screen takes one key per 110 ms). */
internal fun AppHost.pressDigits(digits: String) = digits.forEach { key(KeyEvent.KEYCODE_0 + (it - '0')) }
