/*
 * Holds the latest user info in a volatile field. clear resets it to null so later readers see no
 * user.
 */
package cz.garrolix.android.repository.session

import cz.garrolix.android.entities.userinfo.UserInfo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What is known about the logged-in session: the last user info read from the API.
 */
@Singleton
class SessionData @Inject constructor() {

    @Volatile
    var userInfo: UserInfo? = null

    fun clear() {
        userInfo = null
    }
}
