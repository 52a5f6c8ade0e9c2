/*
 * Each feature has two spellings, one for each API.
 */
package cz.garrolix.androidapi.model

/**
 * Playback features the device announces to the API. [value] is what the HTTP API receives,
 * [nameString] what the content (GraphQL) API receives.
 */
enum class Capability(val value: String) {
    WEB_VTT("webvtt"),
    VAST("vast"),
    CLIENT_VAST("clientvast"),
    HEVC("h265"),
    ADAPTIVE("adaptive");

    /**
     * The enum name itself, so HEVC is sent as "HEVC" here and as "h265" through value.
     */
    val nameString: String
        get() = name
}
