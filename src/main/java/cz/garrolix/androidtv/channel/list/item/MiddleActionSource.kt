/*
 * Lists three constants, PLAY_PAUSE, INFO_BUTTON and OK, with no behavior attached.
 */
package cz.garrolix.androidtv.channel.list.item

enum class MiddleActionSource {
    PLAY_PAUSE,
    INFO_BUTTON,
    OK,
}
