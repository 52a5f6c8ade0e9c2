/*
 * Holds the polled pairing status; in JSON the state values are lowercase strings.
 */
package cz.garrolix.android.entities.login

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * State of a started pairing; PAIRED once the user confirmed it.
 */
@JsonClass(generateAdapter = true)
class PairingState(val state: State) {

    enum class State {
        @Json(name = "waiting")
        WAITING,

        @Json(name = "paired")
        PAIRED,

        @Json(name = "expired")
        EXPIRED
    }
}
