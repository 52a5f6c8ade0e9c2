/*
 * Checks how the request executor handles server errors through the whole stack. AccountManager is
 * shadowed so token requests reach the app's account authenticator through its binder. A
 * NOT_LOGGED answer must lead to exactly one re-login and one repeat, while an ordinary error
 * answer must be mapped and sent only once. The recorded request list is cleared after setup, so
 * the assertions see only the call under test.
 */
package cz.garrolix.androidapi.request

import android.accounts.Account
import android.app.Application
import android.os.Bundle
import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.testing.AppGraph
import cz.garrolix.android.testing.AppGraph.Companion.ACCOUNT_TYPE
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.android.testing.error
import cz.garrolix.androidapi.exception.ErrorResponseException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [AuthenticatingAccountManagerShadow::class])
class ApiRequestExecutorTest {

    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        graph = AppGraph()
        // The binder is registered before any call so the shadow's getAuthToken can reach the
        // authenticator.
        AuthenticatingAccountManagerShadow.authenticator = graph.authenticator.iBinder
    }

    @After
    fun tearDown() {
        AuthenticatingAccountManagerShadow.authenticator = null
        graph.stop()
    }

    /**
     * A session the server no longer knows (NOT_LOGGED) on an authenticated call: the token is dropped, the account
     * authenticator logs the device in once, and the call is repeated with the new session.
     */
    @Test
    fun notLoggedLogsInAgainAndRetries() {
        // Pairing alone yields a device id and password but leaves no account behind; the account
        // is added by hand below.
        val pairing = graph.userService.createPairingAtv(LOGIN, PASSWORD).blockingGet()
        // The account as AccountUtil.createNewAccount leaves it, its session since expired.
        val account = Account(LOGIN, ACCOUNT_TYPE)
        // The pairing password becomes the account password, and the deviceId extra is what the
        // authenticator uses to log the device in again.
        graph.accountManager.addAccountExplicitly(account, pairing.password, Bundle().apply { putString("deviceId", pairing.deviceId) })
        // The server does not know this token under the password token type, so the first request
        // is answered NOT_LOGGED.
        graph.accountManager.setAuthToken(account, "password", "expired-session")
        // Dropped so the pairing request is not counted.
        graph.requests.clear()

        val userInfo = graph.api.getUserInfo().blockingFirst()

        assertEquals(LOGIN, userInfo.login)
        // Exactly three requests are expected: the failed call, one device-login and one repeat. A
        // second retry, or no login, would change this list.
        assertEquals(listOf("/api/get-user-info", "/api/device-login", "/api/get-user-info"), graph.requests.map { it.encodedPath })
        assertEquals("expired-session", graph.requests[0].queryParameter("PHPSESSID"))
        assertEquals(pairing.deviceId, graph.requests[1].queryParameter("deviceId"))
        val newSession = graph.requests[2].queryParameter("PHPSESSID")
        assertNotEquals("expired-session", newSession)
        // The new session is stored both in the account manager, through the shadow's hook, and in
        // authenticatorCache, so later calls reuse it.
        assertEquals(newSession, graph.accountManager.peekAuthToken(account, "password"))
        assertEquals(newSession, graph.authenticatorCache.cachedToken)
    }

    /**
     * An error answer of an action becomes ErrorResponseException with the server's code and text, and is not
     * asked again (only failed requests are retried).
     */
    @Test
    fun errorAnswerIsMappedAndNotRetried() {
        // Logging in first makes the call authenticated, so the only error left is the PIN.
        graph.logIn()
        graph.requests.clear()

        val failure = graph.api.pinUnlock("0000").error()

        assertTrue(failure is ErrorResponseException)
        assertEquals(ErrorResponseCode.BAD_PIN.id, failure.message)
        assertTrue((failure as ErrorResponseException).detailMessage!!.isNotBlank())
        // A single entry shows that no retry followed the error answer.
        assertEquals(listOf("/api/pin-unlock"), graph.requests.map { it.encodedPath })
    }
}
