/*
 * Pairs a message type with a Str text, which is turned into a String only when
 * SimpleMessageUtil2.display shows it.
 */
package cz.garrolix.androidtv.message

import cz.garrolix.androidtv.util.Str

data class SimpleMessageData(
    val type: SimpleMessage.Type,
    val message: Str
)
