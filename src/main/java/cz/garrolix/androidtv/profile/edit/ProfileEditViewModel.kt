/*
 * Drives a TV screen that either creates a new profile or edits an existing one. Form state is
 * exposed as LiveData, and one-shot UI and navigation signals are sent as SingleLiveEvent. load
 * must run first: it fetches the profile (or an empty optional when none is given), the profile
 * types and the default avatars, fills the form state, and builds buttons whose click handlers
 * capture the loaded profile. After that, onNameChanged, onTypeChanged and onAvatarChanged feed
 * user input back in. Confirm creates or edits, Delete leads to deleteProfile, and on failure all
 * buttons are unfrozen and errorEvent is emitted.
 */
package cz.garrolix.androidtv.profile.edit

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.EMPTY_SINGLE
import cz.garrolix.android.common.rx.toOptionalSingle
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileFull
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.RestartUtil
import cz.garrolix.androidtv.util.StandardKeyCode
import io.reactivex.Single
import javax.inject.Inject

class ProfileEditViewModel @Inject constructor(
        private val userRepository: UserRepository,
        private val profileRepository: ProfileRepository,
        private val profileManager: ProfileManager,
        private val restartUtil: RestartUtil
) : BaseViewModel() {

    /**
     * Starts true so the view shows loading before load's results arrive; only load's success
     * handler sets it to false.
     */
    val isLoading = MutableLiveData<Boolean>(true)

    val openKeyboardEvent = SingleLiveEvent.Empty()

    val profileFull = MutableLiveData<ProfileFull>()

    val profileType = MutableLiveData<ProfileType>()

    val buttons = MutableLiveData<List<ProfileEditButton>>()

    val avatar = MutableLiveData<ProfileAvatar>()

    /**
     * Stays in step with whether the typed name is non-empty.
     */
    val confirmButtonEnabled = MutableLiveData<Boolean>(false)

    val typeDisplayedState = MutableLiveData<Boolean>()

    val otherSettingsTextDisplayedState = MutableLiveData<Boolean>()

    val childLockVisibleState = MutableLiveData<Boolean>()

    val childLockCheckedState = MutableLiveData<Boolean>(false)

    /**
     * Written once, by the first call to setInitIsUserPinSet.
     */
    val isUserPinSetState = MutableLiveData<Boolean>()

    val focusConfirmButtonEvent = SingleLiveEvent.Empty()

    val buttonDpadUpEvent = SingleLiveEvent.Empty()

    val goBackEvent = SingleLiveEvent.Empty()

    val errorEvent = SingleLiveEvent.Data<Throwable>()

    val goToDeleteProfileScreenEvent = SingleLiveEvent.Data<Profile>()

    val goToChannelPickerScreenEvent = SingleLiveEvent.Data<Long>()

    val showSuccessfulDeleteMessageEvent = SingleLiveEvent.Data<String>()

    val freezeButtonEvent = SingleLiveEvent.Data<RectangleButton>()

    val unfreezeButtonsEvent = SingleLiveEvent.Empty()

    // keyboard should be opened automatically, but only once
    private var wasKeyboardOpenRequestDispatched = false

    /**
     * Holds only what onNameChanged last received, and is the name sent on create and edit; load
     * does not copy the loaded profile's name into it.
     */
    private var currentName: String = ""

    /*
        Creates data necessary for the view to show in initial state.
     */
    fun load(inputProfile: Profile?) {
        isLoading.value = true

        // The empty optional keeps the zip at three sources in create mode, so the same handler
        // serves both modes.
        val profileSingle: Single<Optional<ProfileFull>> = if (inputProfile != null) {
            profileRepository.getProfile(inputProfile.id).toOptionalSingle()
        } else {
            EMPTY_SINGLE()
        }

        val isEditMode = inputProfile != null

        // Emits only after all three sources succeed, and a failure in any one of them fails the
        // whole load.
        val initSingle = Single.zip(
                profileSingle,
                profileRepository.getProfileTypes(),
                profileRepository.getDefaultAvatars()
        ) { profileOpt, types, avatars ->
            Triple(profileOpt, types, avatars)
        }

        subscribeSingle(initSingle, { (profileOpt, types, avatars) ->
            val profile = profileOpt.orNull
            isLoading.value = false
            profileFull.value = profile

            val profileTypeFromInput = types.find { it.id == profile?.info?.type }
            // In edit mode an unknown type stays null and the default is not used; in create mode,
            // with no profile, the type marked isDefault is picked.
            val selectedProfileType = profileTypeFromInput
                ?: types.find { it.isDefault }?.takeIf { !isEditMode }
            profileType.value = selectedProfileType

            // Avatars are matched by URL. Create mode falls back to the first default avatar,
            // while edit mode with no URL match leaves the avatar null.
            val selectedAvatar = avatars.find { it.url == profile?.info?.avatar }
                ?: avatars.takeIf { inputProfile == null }?.firstOrNull()
            avatar.value = selectedAvatar

            buttons.value = setupButtons(profile?.info)

            // Reads the passed-in profile's name, not the fetched one, so create mode always
            // starts with the button disabled.
            confirmButtonEnabled.value = inputProfile?.name?.isNotEmpty() ?: false

            typeDisplayedState.value = !isEditMode

            childLockCheckedState.value = profile?.info?.pinBlock ?: false

            // only the type loaded with the profile decides the initial visibility
            childLockVisibleState.value = profileTypeFromInput?.shouldShowPinLock() ?: false

            otherSettingsTextDisplayedState.value = isEditMode

            // The keyboard opens automatically only when creating.
            if (!isEditMode) {
                openKeyboardIfNeeded()
            }
        })
    }

    private fun openKeyboardIfNeeded() {
        if (!wasKeyboardOpenRequestDispatched) {
            openKeyboardEvent.call()
            wasKeyboardOpenRequestDispatched = true
        }
    }

    /**
     * Builds the buttons in the order Confirm, then Delete (only when editing and canDelete is
     * true), then Cancel. The null check on profile fixes the mode of each handler at load time.
     */
    private fun setupButtons(profile: Profile?) = mutableListOf<ProfileEditButton>().apply {
        val isNewProfile = profile == null

        val confirmButton = ProfileEditButton.Confirm(
                onClick = { button ->
                    freezeButtonEvent.call(button)
                    if (profile == null) {
                        // Read at click time, so a type chosen later through onTypeChanged decides
                        // whether the channel picker follows.
                        val hasChannelPicker = profileType.value?.enableChannelPicker ?: false
                        createAndSelectProfile(hasChannelPicker)
                    } else {
                        editProfile(profile)
                    }
                },
                onKeyPressed = { _, key -> handleButtonDpadUpKey(key) },
                buttonText = if (isNewProfile) Translation.CREATE_PROFILE_ACTION else Translation.SAVE,
                testingTag = if (isNewProfile) TestingTag.PROFILE_CREATE_CREATE else TestingTag.PROFILE_EDIT_SAVE
        )
        add(confirmButton)

        if (profile != null) {
            if (profile.canDelete) {
                val deleteButton = ProfileEditButton.Delete(
                        onClick = { goToDeleteProfileScreenEvent.call(profile) },
                        onKeyPressed = { _, key -> handleButtonDpadUpKey(key) },
                        testingTag = TestingTag.PROFILE_EDIT_DELETE
                )
                add(deleteButton)
            }
        }

        val cancelButton = ProfileEditButton.Cancel(
                onClick = { goBackEvent.call() },
                onKeyPressed = { _, key -> handleButtonDpadUpKey(key) },
                testingTag = if (isNewProfile) TestingTag.PROFILE_CREATE_CANCEL else TestingTag.PROFILE_EDIT_CANCEL
        )
        add(cancelButton)
    }

    private fun createAndSelectProfile(isChannelPickerEnabled: Boolean) {
        // With no type selected, nothing is created.
        val type = profileType.value ?: return
        // The child-lock flag is sent only when the type shows the pin lock; otherwise false is
        // sent even if the checkbox was left checked.
        val isPinProtected = if (type.shouldShowPinLock()) childLockCheckedState.value else false

        val createProfile = profileRepository.createProfile(
                name = currentName,
                type = type,
                avatarId = avatar.value?.id,
                pinBlock = isPinProtected
        )

        // The created value is switched to as the active profile and passed, as a Long, to the
        // channel picker event; without a picker the app restarts instead.
        subscribeSingle(createProfile, {
            profileManager.switchProfile(it)
            if (isChannelPickerEnabled) {
                goToChannelPickerScreenEvent.call(it)
            } else {
                restartUtil.restart()
            }
        }, onError = {
            unfreezeButtonsEvent.call()
            errorEvent.call(it)
        })
    }

    private fun editProfile(profile: Profile) {
        val userInfoSingle = userRepository.getUserInfo()
        // Type and pin are passed as null, while pinBlock takes the checkbox state as is.
        val editProfileSingle = profileRepository.editProfile(
                profileId = profile.id,
                name = currentName,
                type = null,
                pin = null,
                avatarId = avatar.value?.id,
                pinBlock = childLockCheckedState.value
        )

        // Fetches user info and the edit result together. A null activeProfileId counts as not
        // active.
        val switchAndEditProfile = Single.zip(userInfoSingle, editProfileSingle) { userInfo, newProfile ->
            val isActiveProfile = userInfo.activeProfileId?.let {
                it == profile.id
            } ?: false

            isActiveProfile to newProfile
        }

        subscribeSingle(switchAndEditProfile, { (isActiveProfile, newProfile) ->
            if (isActiveProfile) {
                // The profile manager is refreshed only when the edited profile is the active one.
                profileManager.updateActiveProfile(newProfile)
            }

            goBackEvent.call()
        }, onError = {
            unfreezeButtonsEvent.call()
            errorEvent.call(it)
        })
    }

    fun deleteProfile(profile: Profile) {
        // Freezes the Delete button if the list has one.
        buttons.value?.find { it is ProfileEditButton.Delete }?.also {
            freezeButtonEvent.call(it)
        }

        val userInfoSingle = userRepository.getUserInfo()

        // Reads the active profile before deleting, and toSingleDefault carries that flag past the
        // deletion, which has no value of its own.
        val deleteProfileAndSwitchIfNeeded = userInfoSingle.flatMap { userInfo ->
            val isActiveProfile = userInfo.activeProfileId?.let {
                it == profile.id
            } ?: false

            profileRepository.deleteProfile(profile.id).toSingleDefault(isActiveProfile)
        }
        subscribeSingle(deleteProfileAndSwitchIfNeeded, { isActiveProfile ->
            showSuccessfulDeleteMessageEvent.call(profile.name.orEmpty())
            // Deleting the active profile restarts the app; any other deletion just goes back.
            if (isActiveProfile) {
                restartUtil.restart()
            } else {
                goBackEvent.call()
            }
        }, onError = {
            unfreezeButtonsEvent.call()
            errorEvent.call(it)
        })
    }

    /**
     * Consumes D-pad Up on any button and raises buttonDpadUpEvent; other keys return false so
     * they are not consumed.
     */
    private fun handleButtonDpadUpKey(key: StandardKeyCode): Boolean {
        return if (key.isUp()) {
            buttonDpadUpEvent.call()
            true
        } else false
    }

    fun onAvatarChanged(avatar: ProfileAvatar) {
        this.avatar.value = avatar
    }

    fun onTypeChanged(type: ProfileType) {
        profileType.value = type
        // Only visibility is recomputed; the checked state is kept, and createAndSelectProfile
        // ignores it for types without a pin lock.
        childLockVisibleState.value = type.shouldShowPinLock()
    }

    fun onNameChanged(name: String) {
        currentName = name
        val isButtonEnabled = name.isNotEmpty()
        // Writes only on a change, so typing "a" then "ab" emits true once, not twice.
        if (confirmButtonEnabled.value != isButtonEnabled) {
            confirmButtonEnabled.value = isButtonEnabled
        }
    }

    fun setInitIsUserPinSet(isUserPinSet: Boolean) {
        // The first value wins, and later calls are ignored.
        if (isUserPinSetState.value == null)
            isUserPinSetState.value = isUserPinSet
    }
}
