/*
 * Parcelable bundle handed to the update screen, built from an app-config answer.
 */
package cz.garrolix.android.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the update screen shows: texts and the button of the app-config message, and whether the update is
 * required ([status] BLOCK) or offered (WARNING).
 */
@Parcelize
data class AppUpdateInfo(
    val status: AppConfigStatus,
    val messageTitle: String?,
    val messageText: String?,
    val buttonText: String?,
    val buttonUrl: String?
) : Parcelable

/**
 * Copies statusType and the four message fields across one to one; null texts stay null and
 * nothing is defaulted.
 */
fun AppConfig.toAppUpdateInfo(): AppUpdateInfo = AppUpdateInfo(
    status = statusType,
    messageTitle = messageTitle,
    messageText = messageText,
    buttonText = buttonText,
    buttonUrl = buttonUrl
)
