/*
 * Wraps profile API calls in BaseRepository singles. The profile list, types and default avatars
 * are cached under string keys, and everything else is fetched each time. Every call that changes
 * profiles on the server drops the cached list once it succeeds, so the next read fetches again.
 * clearCache drops all three keys.
 */
package cz.garrolix.android.repository.profile

import cz.garrolix.android.entities.profile.ForgottenPinResponse
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileFull
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.entities.profile.UserProfilesResponse
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/** An account has at most this many profiles. */
const val MAX_PROFILES = 5

/**
 * These cache keys are reused verbatim by clearGetProfilesCache and clearCache, so they must stay
 * in sync with those calls.
 */
private const val KEY_PROFILES = "user-profiles"
private const val KEY_PROFILE_TYPES = "user-profile-types"
private const val KEY_DEFAULT_AVATARS = "default-profile-images"

/**
 * Profiles of the account (user-profiles, get-user-profile, create/modify/delete/switch), their types and
 * default images, and the account PIN (set-pin, verify-pin, forgotten-pin).
 */
@Reusable
class ProfileRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) : Repository {

    /** Same as [getProfileTypes]. */
    val profileTypes: Single<List<ProfileType>>
        /**
         * The JvmName avoids a JVM clash with getProfileTypes(). Each access builds a new Single
         * from that function.
         */
        @JvmName("profileTypesSingle") get() = getProfileTypes()

    /** Same as [getDefaultAvatars]. */
    val defaultAvatars: Single<List<ProfileAvatar>>
        /**
         * The JvmName avoids a JVM clash with getDefaultAvatars(). Each access builds a new Single
         * from that function.
         */
        @JvmName("defaultAvatarsSingle") get() = getDefaultAvatars()

    /**
     * Internal so ProfileManager can read the full response, including activeProfileId, which
     * ProfilesData does not carry.
     */
    internal fun getProfilesResponse(): Single<UserProfilesResponse> =
        baseRepository.cachedSingle(KEY_PROFILES, api.getProfiles())

    /**
     * With 4 profiles showNewProfile is true, and with 5 it is false. isUserPinSet is true when
     * any profile has pinBlock, so an empty list gives false.
     */
    fun getProfiles(): Single<ProfilesData> =
        getProfilesResponse().map { response ->
            ProfilesData(
                profiles = response.profiles,
                showNewProfile = response.profiles.size < MAX_PROFILES,
                isUserPinSet = response.profiles.any { it.pinBlock }
            )
        }

    /**
     * Only the list key is dropped. Cached types and avatars stay.
     */
    fun clearGetProfilesCache() {
        baseRepository.clearKeys(KEY_PROFILES)
    }

    /**
     * Never cached: each call goes to the server.
     */
    fun getProfile(profileId: Long): Single<ProfileFull> = baseRepository.uncachedSingle(api.getProfile(profileId))

    fun getProfileTypes(): Single<List<ProfileType>> =
        baseRepository.cachedSingle(KEY_PROFILE_TYPES, api.getProfileTypes())

    fun getDefaultAvatars(): Single<List<ProfileAvatar>> =
        baseRepository.cachedSingle(KEY_DEFAULT_AVATARS, api.getDefaultProfileImages())

    /**
     * @return id of the new profile
     */
    fun createProfile(name: String, type: ProfileType, avatarId: Long?, pinBlock: Boolean?): Single<Long> =
        baseRepository.uncachedSingle(api.createProfile(name, type, avatarId, pinBlock))
            .doOnSuccess { clearGetProfilesCache() }

    /**
     * Changes the given fields (null leaves one as it is); a non-null [pin] becomes the account PIN first.
     *
     * @return the profile as it is after the change
     */
    fun editProfile(
        profileId: Long,
        name: String?,
        type: ProfileType?,
        pin: String?,
        avatarId: Long?,
        pinBlock: Boolean?
    ): Single<Profile> {
        // ignoreElement discards setPin's Boolean, so only an error from setPin stops the edit
        // from running.
        val setPin = pin?.let { setPin(it).ignoreElement() } ?: Completable.complete()
        // Runs in order: PIN, edit, drop the cached list, fetch it again, then pick the edited
        // profile from the new list.
        return setPin
            .andThen(baseRepository.uncachedSingle(api.editProfile(profileId, name, null, type, avatarId, pinBlock)))
            .flatMap { isOk ->
                if (!isOk) throw IllegalStateException("Profile $profileId not modified")
                // Must come before getProfilesResponse, otherwise the cached list from before the
                // edit would be returned.
                clearGetProfilesCache()
                getProfilesResponse()
            }
            .map { response ->
                response.profiles.firstOrNull { it.id == profileId }
                    ?: throw NoSuchElementException("Profile $profileId not found")
            }
    }

    /**
     * The cache is dropped only after the delete completes. A failed delete keeps the cached list.
     */
    fun deleteProfile(profileId: Long): Completable =
        baseRepository.uncachedCompletable(api.deleteProfile(profileId))
            .doOnComplete { clearGetProfilesCache() }

    /**
     * Makes [profileId] the active profile of the session on the server.
     */
    fun switchProfile(profileId: Long): Completable =
        baseRepository.uncachedCompletable(api.switchProfile(profileId))
            .doOnComplete { clearGetProfilesCache() }

    /**
     * The server's Boolean reply is passed on unchanged, with no caching.
     */
    fun setPin(pin: String): Single<Boolean> = baseRepository.uncachedSingle(api.setPin(pin))

    /**
     * The server's Boolean reply is passed on unchanged, with no caching.
     */
    fun verifyPin(pin: String): Single<Boolean> = baseRepository.uncachedSingle(api.verifyPin(pin))

    /**
     * Applies a forgotten-PIN method ([cz.garrolix.android.entities.profile.ForgottenPinMethod] id); the
     * password method needs the account [password].
     */
    fun applyForgottenMethod(method: String, password: String? = null): Single<ForgottenPinResponse> =
        baseRepository.uncachedSingle(api.applyForgottenMethod(method, password))

    /**
     * Drops all three cached keys at once.
     */
    override fun clearCache() {
        baseRepository.clearKeys(KEY_PROFILES, KEY_PROFILE_TYPES, KEY_DEFAULT_AVATARS)
    }
}
