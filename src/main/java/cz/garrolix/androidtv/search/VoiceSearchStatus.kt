/*
 * Two voice search states, held in voiceSearchState, which starts at DEFAULT.
 */
package cz.garrolix.androidtv.search

enum class VoiceSearchStatus {
    DEFAULT,

    ACTIVE,
}
