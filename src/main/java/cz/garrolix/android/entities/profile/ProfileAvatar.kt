package cz.garrolix.android.entities.profile

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An image a profile can use.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ProfileAvatar(
    val id: Long,
    val url: String
) : Parcelable
