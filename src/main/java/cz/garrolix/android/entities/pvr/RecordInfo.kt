/*
 * Describes one recording as a Parcelable data class read from JSON, with its length derived from
 * the start and end times.
 */
package cz.garrolix.android.entities.pvr

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * PVR data of one recording: its id and channel, the recorded span, until when it is kept, whether it is
 * playable (enabled), the rule that created it and whether its keeping can be prolonged.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class RecordInfo(
    val id: Long,
    val channelId: String? = null,
    val title: String? = null,
    val startTime: DateTime,
    val endTime: DateTime,
    val expires: DateTime,
    val enabled: Boolean = true,
    val ruleId: Long? = null,
    val prolongable: Boolean = false
) : Parcelable {

    /**
     * Both this property and the isProlongable() function return prolongable. The JvmName renames
     * the getter so its JVM signature does not clash with the function.
     */
    @IgnoredOnParcel
    val isProlongable: Boolean
        @JvmName("isProlongableValue") get() = prolongable

    fun isProlongable(): Boolean = prolongable

    /**
     * Computed as end minus start on every read; for example, 20:00 to 21:30 gives 90 minutes. It
     * is not parcelled.
     */
    @IgnoredOnParcel
    val duration: Duration
        get() = Duration(startTime, endTime)
}
