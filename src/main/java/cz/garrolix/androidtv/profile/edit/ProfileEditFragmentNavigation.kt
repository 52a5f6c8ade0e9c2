/*
 * Each helper first takes and saves a screenshot of the profile edit fragment, then navigates via
 * safeNavigate either to the edit sidebar with an avatar or type argument, or to the PIN dialog
 * for setting a PIN.
 */
package cz.garrolix.androidtv.profile.edit

import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarArg
import cz.garrolix.androidtv.profile.pin_dialog.PinDialogType

internal suspend fun ProfileEditFragment.openAvatarSidebar() {
    fragmentScreenshotUtil.takeAndSaveScreenshot(this)
    safeNavigate(
        ProfileEditFragmentDirections.actionProfileEditFragmentToProfileEditSidebarFragment(
            ProfileEditSidebarArg.Avatar(viewModel.avatar.value?.url)
        )
    )
}

internal suspend fun ProfileEditFragment.openTypeSidebar() {
    fragmentScreenshotUtil.takeAndSaveScreenshot(this)
    safeNavigate(
        ProfileEditFragmentDirections.actionProfileEditFragmentToProfileEditSidebarFragment(
            ProfileEditSidebarArg.Type(viewModel.profileType.value)
        )
    )
}

internal suspend fun ProfileEditFragment.openNewPin() {
    fragmentScreenshotUtil.takeAndSaveScreenshot(this)
    safeNavigate(
        ProfileEditFragmentDirections.actionProfileEditFragmentToPinDialogFragment(
            PinDialogType.SET_PIN
        )
    )
}
