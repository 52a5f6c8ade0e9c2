package cz.garrolix.android.entities.vod

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A playable file of an entry (the movie, an episode, or a trailer): its id and duration in seconds.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class VodEvent(
    val id: Long,
    val duration: Int? = null,
    val type: String? = null,
    val name: String? = null
) : Parcelable
