package cz.garrolix.android.entities.profile

import com.squareup.moshi.JsonClass
/**
 * Body of user-profiles: the profiles of the account and which one is active.
 */
@JsonClass(generateAdapter = true)
class UserProfilesResponse(
    val profiles: List<Profile> = emptyList(),
    val activeProfileId: Long? = null
)
