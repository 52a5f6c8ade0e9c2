/*
 * Immutable category entry; both flags default to false when omitted.
 */
package cz.garrolix.androidtv.channel.categorized.wrapper

data class ChannelCategory(
    val id: String,
    val title: String,
    val isLastSelected: Boolean = false,
    val defaultFocus: Boolean = false,
)
