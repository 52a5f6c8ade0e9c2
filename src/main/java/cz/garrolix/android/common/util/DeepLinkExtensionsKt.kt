/*
 * Copies launch data into another intent: when any extra key matches an FcmDataKeys id, those push
 * extras present as strings are copied; otherwise the URI path picks a pairing code or a channel
 * or event share id, taken from the last segment.
 */
package cz.garrolix.android.common.util

import android.content.Intent
import android.net.Uri

const val SHARE_ID = "SHARE_ID"
const val PAIR_CODE = "PAIR_CODE"
const val SHARE_TYPE = "SHARE_TYPE"

fun Set<String>.containsPushExtraKeys(): Boolean = this.any { key ->
    key in FcmDataKeys.entries.map { it.id }
}

fun Intent.transferDeepLinkInto(newIntent: Intent) {
    val segments = dataString?.let { Uri.parse(it).pathSegments } ?: emptyList<String>()
    val isPush = extras?.keySet()?.containsPushExtraKeys() == true
    if (isPush) {
        // push notification
        FcmDataKeys.entries.map { it.id }.forEach { key ->
            getStringExtra(key)?.let { value ->
                newIntent.putExtra(key, value)
            }
        }
    } else {
        // deep link
        when {
            segments.contains("pair") -> {
                segments.lastOrNull()?.let { value ->
                    newIntent.putExtra(PAIR_CODE, value)
                }
            }

            segments.contains("channel")
                    || segments.contains("event") -> {
                segments.lastOrNull()?.let { value ->
                    val shareType = segments.contains("channel")
                    newIntent.putExtra(SHARE_ID, value)
                        .putExtra(SHARE_TYPE, shareType)
                }
            }

            else -> {}
        }
    }
}
