/*
 * Time pairs a DateTime with a zone that defaults to the DateTime's own zone; the Parcelable code
 * keeps only the instant and the zone id.
 */
package cz.garrolix.android.entities

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * A point in time with the zone it was given in (the server's "time" answer, or a date of user-info).
 */
@JsonClass(generateAdapter = true)
data class Time(
    val time: DateTime,
    @Json(name = "timezone") val dateTimeZone: DateTimeZone = time.zone
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the millis and the zone id go into the parcel; the DateTime's chronology is not
        // stored.
        parcel.writeLong(time.millis)
        parcel.writeString(dateTimeZone.id)
    }

    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time {
            val millis = parcel.readLong()
            val zone = DateTimeZone.forID(parcel.readString())
            // Rebuilds the DateTime in the stored zone, so after a round trip time.zone equals
            // dateTimeZone even if they differed before.
            return Time(DateTime(millis, zone), zone)
        }

        override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
    }
}
