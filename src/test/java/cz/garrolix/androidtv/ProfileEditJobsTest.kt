/*
 * Covers editing, deleting and creating profiles, and setting a PIN from the profile form, all on
 * the ProfileScreen posted on the screen-manager bus. Navigation goes through Leanback items.
 * click waits until a fragment of the given type shows a matching item, then clicks it with
 * clickLeanbackItem. editProfile selects a profile by its position in profiles before pressing the
 * edit button. The second test builds its own data directory with pinBlock turned off and hands it
 * to a BackendServer, so its account starts with no locked profile and the PIN that was set can be
 * read back from that server.
 */
package cz.garrolix.androidtv

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.Fragment
import backend.BackendServer
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.AppHost.Companion.tree
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.main.screenmanager.screen.ProfileScreen
import cz.garrolix.androidtv.profile.channels.ProfileChannelPickerFragment
import cz.garrolix.androidtv.profile.edit.ProfileEditButton
import cz.garrolix.androidtv.profile.edit.ProfileEditFragment
import cz.garrolix.androidtv.profile.edit.deletedialog.ProfileDeleteDialogFragment
import cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarFragment
import cz.garrolix.androidtv.profile.pin_dialog.PinDialogFragment
import cz.garrolix.androidtv.profile.pin_dialog.wrappers.PinKey
import cz.garrolix.androidtv.profile.select.ProfileItemWrapper
import cz.garrolix.androidtv.profile.select.ProfileSelectFragment
import cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.TurnOffParentLockFragment
import java.nio.file.Files
import java.nio.file.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class ProfileEditJobsTest {

    /**
     * Menu Profile: the Kids profile (parental lock on) is renamed, its lock turned off on the lock screen, and the
     * name typed before the lock screen is the one saved, its ampersand included; it is then deleted. A new profile of the Kids type
     * (which picks its favourite channels) is created and leads to its channel picker.
     */
    @Test
    fun editDeleteAndCreateAProfile() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.screenManagerBus.changeScreenMessage.post(ProfileScreen())

            host.editProfile("Kids")
            // The name is typed before the lock is turned off. The assertion after the lock screen
            // therefore shows that the form kept the unsaved text across that screen.
            host.activity.requireViewById<EditText>(R.id.name).setText("Tom & Jerry")
            host.activity.requireViewById<View>(R.id.childLockRoot).performClick()
            host.runUntil { it.fragments<TurnOffParentLockFragment>().isNotEmpty() }
            // Matches the Static button by its Translation key rather than by its shown text.
            host.click<TurnOffParentLockFragment> { it is RectangleButton.Static && it.name == Translation.TURN_OFF }
            host.runUntil { it.fragments<ProfileEditFragment>().isNotEmpty() && it.fragments<TurnOffParentLockFragment>().isEmpty() }
            assertEquals("Tom & Jerry", host.activity.requireViewById<EditText>(R.id.name).text.toString())
            // Once back on the form, the lock switch must read off.
            assertFalse(host.activity.requireViewById<CompoundButton>(R.id.childLockSwitch).isChecked)
            host.click<ProfileEditFragment> { it is ProfileEditButton.Confirm }
            // Confirm saves the profile. Waiting for the exact name in the list shows the
            // ampersand was stored as typed.
            host.runUntil { profiles(it).contains("Tom & Jerry") }

            host.editProfile("Tom & Jerry")
            host.click<ProfileEditFragment> { it is ProfileEditButton.Delete }
            host.runUntil { it.fragments<ProfileDeleteDialogFragment>().isNotEmpty() }
            host.click<ProfileDeleteDialogFragment> { it is ProfileEditButton.Confirm }
            // Compared as a whole list, so any profile left over keeps the wait from passing.
            host.runUntil { profiles(it) == listOf("Home") }

            host.click<ProfileSelectFragment> { it is ProfileItemWrapper.NewProfile }
            host.runUntil { it.fragments<ProfileEditFragment>().isNotEmpty() }
            host.activity.requireViewById<EditText>(R.id.name).setText("Guest")
            // The type row opens a sidebar of ProfileType entries, and picking Kids closes it.
            host.activity.requireViewById<View>(R.id.type).performClick()
            host.runUntil { it.fragments<ProfileEditSidebarFragment>().isNotEmpty() }
            host.click<ProfileEditSidebarFragment> { it is ProfileType && it.name == "Kids" }
            host.runUntil { it.fragments<ProfileEditSidebarFragment>().isEmpty() }
            // Changing the type must not clear the name typed before it.
            assertEquals("Guest", host.activity.requireViewById<EditText>(R.id.name).text.toString())
            host.click<ProfileEditFragment> { it is ProfileEditButton.Confirm }
            // After Confirm, a new Kids-type profile goes on to its channel picker.
            host.runUntil { it.fragments<ProfileChannelPickerFragment>().isNotEmpty() }
        }
    }

    /**
     * An account with no locked profile: Set PIN now on the Kids form opens "Set parental PIN"; four digits and OK set
     * the stand-in's PIN and bring the form back, without that row.
     */
    @Test
    fun setPinNowReturnsToTheForm() {
        // A temporary copy of the server files: translations unchanged, and data.json with every
        // pinBlock flag set to false. The replacement is textual, so it relies on the exact form
        // "pinBlock": true in that file.
        val dir = Files.createTempDirectory("unlocked")
        Files.copy(Path.of("stubs/server/translations.json"), dir.resolve("translations.json"))
        Files.writeString(dir.resolve("data.json"), Files.readString(Path.of("stubs/server/data.json")).replace("\"pinBlock\": true", "\"pinBlock\": false"))
        // AppHost is given this BackendServer, whose pin() is read at the end.
        AppHost(BackendServer(dir.resolve("data.json"))).use { host ->
            host.launchSignedIn().screenManagerBus.changeScreenMessage.post(ProfileScreen())
            host.editProfile("Kids")
            // Set PIN now opens the PIN dialog. Each digit is then clicked as a PinKey.Number item
            // in it, not sent as a remote key.
            host.activity.requireViewById<View>(R.id.newPinButton).performClick()
            "4321".forEach { digit -> host.click<PinDialogFragment> { it == PinKey.Number("$digit") } }
            // setPinButton is the dialog's OK. single() requires exactly one PIN dialog.
            host.activity.fragments<PinDialogFragment>().single().requireView().requireViewById<View>(R.id.setPinButton).performClick()
            host.runUntil { it.fragments<PinDialogFragment>().isEmpty() && it.fragments<ProfileEditFragment>().isNotEmpty() }
            // The Set PIN now row must be hidden once a PIN exists.
            assertFalse(host.activity.requireViewById<View>(R.id.newPinButton).isShown)
            // The PIN is checked on the server for the test login, so the app must actually have
            // sent it.
            assertEquals("4321", host.server.pin(LOGIN))
        }
    }

    /** The names of the profiles that the profile screen lists. */
    private fun profiles(activity: Activity) = activity.fragments<ProfileSelectFragment>().flatMap { it.requireView().leanbackItems() }
        .mapNotNull { (it.second as? ProfileItemWrapper.ExistingProfile)?.profile?.name }

    /** Selects the profile [name] on the profile screen and opens its edit screen with the edit button. */
    private fun AppHost.editProfile(name: String) {
        // Waits until the name is listed, so that indexOf below finds it instead of returning -1.
        runUntil { profiles(it).contains(name) }
        val select = activity.fragments<ProfileSelectFragment>().single()
        // The grid is a child fragment of the select screen, found through tree().
        val grid = select.tree().filterIsInstance<ProfileSelectFragment.ProfileSelectGridFragment>().single()
        // Selecting by the index in profiles relies on the grid listing existing profiles in the
        // same order.
        grid.setSelectedPosition(profiles(activity).indexOf(name))
        runUntil { select.requireView().requireViewById<View>(R.id.editButton).isShown }
        select.requireView().requireViewById<View>(R.id.editButton).performClick()
        // The form counts as ready only when isLoading is false; a null value keeps the wait
        // going.
        runUntil { it.fragments<ProfileEditFragment>().any { edit -> edit.viewModel.isLoading.value == false } }
    }

    /** Clicks the first leanback item of the resumed fragment [F] (and its children) that [matches]. */
    private inline fun <reified F : Fragment> AppHost.click(crossinline matches: (Any?) -> Boolean) {
        // Waits until some fragment of type F shows a matching item.
        runUntil { it.fragments<F>().any { f -> f.requireView().leanbackItems().any { (_, item) -> matches(item) } } }
        // Then clicks in the first fragment of that type.
        activity.fragments<F>().first().requireView().clickLeanbackItem { matches(it) }
    }
}
