package cz.garrolix.android.entities.profile

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A kind of profile (e.g. adult, kids). [id] is sent back when creating or editing a profile; [isDefault] is
 * offered first for a new profile; [enableChannelPicker] and [enablePinLock] say what its profiles may set.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ProfileType(
    val id: String,
    val name: String,
    val isDefault: Boolean = false,
    val enableChannelPicker: Boolean = false,
    val enablePinLock: Boolean = false
) : Parcelable {

    /**
     * Whether the edit screen offers locking this kind of profile with the PIN.
     */
    fun shouldShowPinLock(): Boolean = enablePinLock
}
