/*
 * Checks and requests RECORD_AUDIO for a fragment. Both need the fragment attached, because
 * requireContext throws otherwise.
 */
package cz.garrolix.android.common.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.checkMicrophonePermission(): Boolean =
    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

/**
 * True when the microphone may be used; otherwise asks for it (the answer comes to
 * onRequestPermissionsResult with [requestCode]) and returns false.
 */
@Suppress("DEPRECATION")
fun Fragment.requestMicrophonePermissionIfNeeded(requestCode: Int): Boolean {
    if (checkMicrophonePermission()) return true
    // Fragment.requestPermissions is deprecated, hence the suppression. requestCode tells this
    // result apart from other requests.
    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), requestCode)
    return false
}
