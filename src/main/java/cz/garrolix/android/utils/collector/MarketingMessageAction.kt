/*
 * Two outcomes of a marketing message, each with the string id sent to the collector.
 */
package cz.garrolix.android.utils.collector

/** What the user did with a marketing message, by its collector id (the marketing/message_action flow). */
enum class MarketingMessageAction(val id: String) {
    READ("read"),
    DISCARDED("discarded"),
}
