/*
 * Grid items for profile choice: a wrapped existing profile, or a single add-profile tile.
 */
package cz.garrolix.androidtv.profile.select

import cz.garrolix.android.entities.profile.Profile

/**
 * An item of the profile selection grid: an existing profile or the tile that creates a new one.
 */
sealed class ProfileItemWrapper {

    data class ExistingProfile(val profile: Profile) : ProfileItemWrapper()

    class NewProfile : ProfileItemWrapper() {
        /**
         * Every NewProfile equals every other and shares one hash, so lists treat all instances as
         * the same item.
         */
        override fun equals(other: Any?): Boolean = other is NewProfile

        override fun hashCode(): Int = NewProfile::class.hashCode()
    }
}
