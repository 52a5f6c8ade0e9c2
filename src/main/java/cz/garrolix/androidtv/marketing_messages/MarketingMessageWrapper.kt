/*
 * Pairs a marketing message with its list position and a mutable read flag.
 */
package cz.garrolix.androidtv.marketing_messages

import cz.garrolix.android.entities.marketing_messages.MarketingMessage

data class MarketingMessageWrapper(val message: MarketingMessage, val index: Int, var read: Boolean = false)
