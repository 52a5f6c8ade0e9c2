/*
 * Sealed Parcelable argument that picks which profile-edit sidebar opens: a profile-type chooser
 * or an avatar chooser, each with an optional initial selection.
 */
package cz.garrolix.androidtv.profile.edit.sidebar

import android.os.Parcel
import android.os.Parcelable
import cz.garrolix.android.entities.profile.ProfileType
import kotlinx.parcelize.Parcelize

sealed class ProfileEditSidebarArg : Parcelable {
    @Parcelize
    class Type(val initialType: ProfileType? = null) : ProfileEditSidebarArg()

    @Parcelize
    class Avatar(val initialAvatarUrl: String? = null) : ProfileEditSidebarArg()
}
