/*
 * Push data keys; any matching extra marks an intent as push.
 */
package cz.garrolix.android.common.util

enum class FcmDataKeys(val id: String) {

    TARGET("target"),
    TARGET_ID("target_id"),
    CAMPAIGN_ID("campaign_id"),
    NOTIFICATION_ID("notification_id"),

}
