package cz.garrolix.android.entities.profile

import com.squareup.moshi.JsonClass
/**
 * Body of get-user-profile: the profile ("info") and the ids of its favourite channels.
 */
@JsonClass(generateAdapter = true)
class ProfileFull(
    val info: Profile,
    val channels: List<String> = emptyList()
)
