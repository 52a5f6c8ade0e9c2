/*
 * Links the stored profile choice, the server's profile list and the in-memory active profile.
 * setupAndValidate fetches a fresh list, picks a profile, switches the server session if it
 * differs, then persists the id and publishes it. setActiveProfile is the one path that updates
 * both ProfileInfo and ProfileBus, so the two stay in step.
 */
package cz.garrolix.android.repository.profile

import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.repository.preferences.Preferences
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Which profile the app runs with. The user's choice is kept in preferences ([getLastProfileId]); at start
 * [setupAndValidate] makes it the active profile of the server session and announces it.
 */
@Reusable
class ProfileManager @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val profileInfo: ProfileInfo,
    private val profileBus: ProfileBus,
    private val preferences: Preferences
) {

    /**
     * Null when no profile was ever chosen on this device.
     */
    fun getLastProfileId(): Long? = preferences.lastProfileId

    /**
     * Remembers [profileId] as the profile to use; it becomes active on the next start (callers restart).
     */
    fun switchProfile(profileId: Long) {
        // Only the stored id changes. ProfileInfo and ProfileBus keep the old profile until
        // setupAndValidate runs.
        preferences.lastProfileId = profileId
    }

    /**
     * The active profile changed (e.g. it was edited): announce the new data.
     */
    fun updateActiveProfile(profile: Profile) {
        setActiveProfile(profile)
    }

    /**
     * Loads the profiles and activates the remembered one, switching the server session to it when needed.
     * With no remembered profile, an account with a single profile uses it and one with more must pick.
     *
     * @return true when the user has to pick a profile first
     */
    fun setupAndValidate(): Single<Boolean> {
        // Dropping the cache first makes the list and activeProfileId come from the server, not
        // from an earlier response.
        profileRepository.clearGetProfilesCache()
        return profileRepository.getProfilesResponse().flatMap { response ->
            val profiles = response.profiles
            // A stored id that matches no profile, e.g. one since deleted, falls through exactly
            // as if none was stored.
            val lastProfile = profiles.firstOrNull { it.id == preferences.lastProfileId }
            // singleOrNull yields a profile only when the list has exactly one. For example, three
            // profiles with no match give null.
            val profile = lastProfile ?: profiles.singleOrNull()

            when {
                // An account without profiles runs without one.
                profile == null && profiles.isEmpty() -> Single.just(false)
                // Profiles exist but none could be chosen, so the caller must show the picker.
                profile == null -> Single.just(true)
                else -> {
                    // The server switch is skipped when the server already has this profile
                    // active.
                    val switch = if (profile.id != response.activeProfileId) {
                        profileRepository.switchProfile(profile.id)
                    } else {
                        Completable.complete()
                    }
                    // The id is stored and the profile published only after the switch completes.
                    // A failed switch errors the Single and changes nothing locally.
                    switch.andThen(Single.fromCallable {
                        preferences.lastProfileId = profile.id
                        setActiveProfile(profile)
                        false
                    })
                }
            }
        }
    }

    private fun setActiveProfile(profile: Profile) {
        profileInfo.activeProfile = profile
        profileBus.activeProfileMessage.onNext(profile)
    }
}
