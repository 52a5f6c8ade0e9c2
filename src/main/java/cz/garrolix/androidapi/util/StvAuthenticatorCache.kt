/*
 * Holds one shared token; onTokenExpired clears it only when the expired token matches, while
 * forceClearCachedToken always clears it.
 */
package cz.garrolix.androidapi.util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StvAuthenticatorCache @Inject constructor() {
    var cachedToken: String? = null

    fun onTokenExpired(token: String) {
        if (token == cachedToken) {
            cachedToken = null
        }
    }

    fun forceClearCachedToken() {
        cachedToken = null
    }
}
