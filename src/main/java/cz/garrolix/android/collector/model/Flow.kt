/*
 * Holds one collector event: a flow name, usually one of the companion constants, and an untyped
 * payload, plus two timestamps that callers set after construction.
 */
package cz.garrolix.android.collector.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flow(
    val flow: String,
    val data: Any?
) {
    companion object {
        const val DEVICE_STATUS = "device_status"
        const val APP_INFO = "app_info"
        const val APP_WATCH = "app_watch"
        const val PUSH_NOTIFICATION = "push_notification"
        const val SEARCH_SUGGESTION_CLICK = "search/suggestion_click"
        const val SEARCH_CLEAR = "search/clear"
        const val PREFLIGHT = "functions/preflight"
        const val MPAIRING = "functions/mpairing"
        const val MARKETING_MESSAGE_ACTION = "marketing/message_action"
        const val SOURCE_PLAY = "ui/source_play"
        const val HOME_SCREEN_PLAY = "ui/homescreen_play"
    }

    /**
     * Moshi skips transient fields, so deviceTime never appears in the JSON and stays 0 until a
     * caller sets it.
     */
    @Transient
    var deviceTime: Long = 0

    /**
     * Serialized along with flow and data; stays null unless a caller assigns it.
     */
    var time: Long? = null

    // Equality only covers flow and data, but the text form also shows both timestamps
    override fun toString(): String =
        "Flow(flow=$flow, data=$data, deviceTime=$deviceTime, time=$time)"
}
