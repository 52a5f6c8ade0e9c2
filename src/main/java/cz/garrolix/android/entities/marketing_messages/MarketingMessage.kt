/*
 * Holds one marketing message that Moshi reads from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order and with the same encoding.
 */
package cz.garrolix.android.entities.marketing_messages

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum

@JsonClass(generateAdapter = true)
data class MarketingMessage(
    val id: Long,
    val state: State = State.SENT,
    @Deprecated(message = "Should not be used by app.") val messageId: Long? = null,
    val headline: String? = null,
    val message: String? = null,
    val image: String? = null,
    val thumbnail: String? = null,
    val displayDuration: Long? = null,
    @AsBoolean val isClosable: Boolean = true,
    val link: String? = null,
    val qrCode: String? = null
) : Parcelable {

  /**
   * Only READ counts as read, so both SENT and DELETED messages return false.
   */
  fun isRead(): Boolean {
    return state == State.READ
  }

  /**
   * A Parcel stores no field names, so createFromParcel must read these in exactly this order. Any
   * new field has to go in at the same position in both methods.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    // The state is stored by its constant name and read back with valueOf. Renaming a constant
    // makes valueOf throw on a name written before the rename.
    parcel.writeString(state.name)
    // Nullable longs are written as a presence flag followed by the value
    if (messageId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(messageId)
    }
    parcel.writeString(headline)
    parcel.writeString(message)
    parcel.writeString(image)
    parcel.writeString(thumbnail)
    if (displayDuration == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(displayDuration)
    }
    // The boolean is stored as 1 or 0, and createFromParcel reads any non-zero int as true.
    parcel.writeInt(if (isClosable) 1 else 0)
    parcel.writeString(link)
    parcel.writeString(qrCode)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<MarketingMessage> {
    /**
     * The !! on the state string throws if that slot holds null, so writeToParcel must always
     * write a name there.
     */
    override fun createFromParcel(parcel: Parcel): MarketingMessage = MarketingMessage(
        id = parcel.readLong(),
        state = State.valueOf(parcel.readString()!!),
        messageId = if (parcel.readInt() == 0) null else parcel.readLong(),
        headline = parcel.readString(),
        message = parcel.readString(),
        image = parcel.readString(),
        thumbnail = parcel.readString(),
        displayDuration = if (parcel.readInt() == 0) null else parcel.readLong(),
        isClosable = parcel.readInt() != 0,
        link = parcel.readString(),
        qrCode = parcel.readString()
    )

    /**
     * Fills the array with nulls; the Parcelable machinery fills in the slots.
     */
    override fun newArray(size: Int): Array<MarketingMessage?> = arrayOfNulls(size)
  }

  @FallbackEnum(name = "SENT")
  enum class State {
    @Json(name = "sent") SENT,
    @Json(name = "read") READ,
    @Json(name = "deleted") DELETED
  }
}
