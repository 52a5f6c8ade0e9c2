/*
 * Known push target kinds, each paired with its string id.
 */
package cz.garrolix.android.common.util

enum class FcmTarget(val id: String) {
    MARKETING_MESSAGE("marketing_message")
}
