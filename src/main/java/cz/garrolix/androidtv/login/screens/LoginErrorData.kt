/*
 * Carries the title and optional messages for the login error screen and makes them Parcelable by
 * hand. writeToParcel and the private Parcel constructor must keep the three strings in the same
 * order: title, message, then detail.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Parcel
import android.os.Parcelable

data class LoginErrorData(
  val errorTitle: String,
  val errorMessage: String?,
  val errorDetailMessage: String? = null,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(errorTitle)
    dest.writeString(errorMessage)
    dest.writeString(errorDetailMessage)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LoginErrorData> = object : Parcelable.Creator<LoginErrorData> {
      override fun createFromParcel(source: Parcel): LoginErrorData {
        return LoginErrorData(source)
      }

      override fun newArray(size: Int): Array<LoginErrorData?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * The title is always written non-null, so the !! holds for any parcel produced by
   * writeToParcel.
   */
  private constructor(source: Parcel) : this(
    errorTitle = source.readString()!!,
    errorMessage = source.readString(),
    errorDetailMessage = source.readString(),
  )

}
