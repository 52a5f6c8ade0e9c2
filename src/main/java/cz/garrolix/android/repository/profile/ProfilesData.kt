package cz.garrolix.android.repository.profile

import cz.garrolix.android.entities.profile.Profile

/**
 * The profiles of the account for the profile picker.
 *
 * @param showNewProfile another profile may still be created
 * @param isUserPinSet the account has a PIN (some profile is locked by it)
 */
data class ProfilesData(
    val profiles: List<Profile>,
    val showNewProfile: Boolean,
    val isUserPinSet: Boolean
)
