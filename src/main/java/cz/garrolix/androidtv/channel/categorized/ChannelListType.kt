/*
 * Channel list layout modes, each with a numeric position.
 */
package cz.garrolix.androidtv.channel.categorized

enum class ChannelListType(val position: Int){
    GRID(0),
    LIST(1)
}
