/*
 * Loads the profile list from the repository into items, optionally ending it with a new-profile
 * entry, and switches the active profile. A successful load also updates isUserPinSet. Profile
 * switching calls the repository, then the local manager, then restarts. Selection and focus
 * changes reach the view through LiveData and one-shot events.
 */
package cz.garrolix.androidtv.profile.select

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.util.RestartUtil
import javax.inject.Inject

@Suppress("TooManyFunctions")
class ProfileSelectViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val profileManager: ProfileManager,
    private val restartUtil: RestartUtil
) : BaseViewModel() {

    val items = MutableLiveData<List<ProfileItemWrapper>>()
    val lastSelectedItem = MutableLiveData<ProfileItemWrapper>()
    val requestEditButtonFocusEvent = SingleLiveEvent.Empty()
    val errorEvent = SingleLiveEvent.Data<Throwable>()
    val selectPreviousProfileEvent = SingleLiveEvent.Empty()
    val selectNextProfileEvent = SingleLiveEvent.Empty()

    /**
     * False until the first successful loadProfiles, then set from each load result.
     */
    var isUserPinSet = false

    fun loadProfiles() {
        profileRepository.clearGetProfilesCache()
        // The result destructures into profiles, the new-profile flag and the PIN flag; with two
        // profiles and showNewProfile true, items holds three entries, the last a NewProfile.
        subscribeSingle(
            single = profileRepository.getProfiles(),
            onSuccess = { (profiles, showNewProfile, isUserPinSet) ->
                val profileItems: List<ProfileItemWrapper> =
                    profiles
                        .map { ProfileItemWrapper.ExistingProfile(it) }
                        .let { if (showNewProfile) it + ProfileItemWrapper.NewProfile() else it }

                this@ProfileSelectViewModel.isUserPinSet = isUserPinSet
                items.value = profileItems
            }
        )
    }

    fun selectProfile(profile: Profile) {
        // The manager switch and the restart run only after the repository call completes; on
        // failure both are skipped and the error goes to errorEvent.
        subscribeCompletable(
            completable = profileRepository.switchProfile(profile.id),
            onComplete = {
                profileManager.switchProfile(profile.id)
                restartUtil.restart()
            },
            onError = { errorEvent.call(it) }
        )
    }

    fun onItemSelected(item: ProfileItemWrapper) {
        lastSelectedItem.value = item
    }

    fun onEditButtonFocusRequested() {
        requestEditButtonFocusEvent.call()
    }

    companion object {
        const val MAX_PROFILES = 5
    }
}
