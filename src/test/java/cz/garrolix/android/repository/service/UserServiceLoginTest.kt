/*
 * Runs the credentials login through UserService against a fresh test server: pairing, a device
 * login that keeps the session, and a user-info read. It then tries a pairing that fails with a
 * wrong password. setUp does not log in, since the login itself is what is checked. The failure is
 * checked at three levels: the exception type and code, how ErrorManager classifies the code, and
 * what the device-login error handler receives.
 */
package cz.garrolix.android.repository.service

import android.app.Application
import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.common.error.LoginErrorType
import cz.garrolix.android.testing.AppGraph
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.error
import cz.garrolix.androidapi.exception.DeviceLoginError
import cz.garrolix.androidapi.exception.UserAccountException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserServiceLoginTest {

    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        graph = AppGraph()
    }

    @After
    fun tearDown() = graph.stop()

    /**
     * Job 3 (EmailLoginModel): create-pairing with the credentials, device-login keeping the session, get-user-info
     * on that session; then a wrong password, refused as a bad login.
     */
    @Test
    fun logInWithCredentials() {
        val pairing = graph.userService.createPairingAtv(LOGIN, PASSWORD).blockingGet()
        val account = graph.userService.deviceLogin(pairing.deviceId, pairing.password, true).blockingGet()
        // userRepository goes through the same Api, so this call carries the session that
        // deviceLogin just kept.
        val userInfo = graph.userRepository.userInfo.blockingGet()

        assertEquals(pairing.deviceId, account.deviceId)
        assertTrue(account.token.isNotBlank())
        // The last captured request is the user-info read. Its PHPSESSID parameter must equal the
        // token, which shows the session from deviceLogin is the one sent.
        assertEquals(account.token, graph.requests.last().queryParameter("PHPSESSID"))
        assertEquals(LOGIN, userInfo.login)
        assertEquals(graph.data.getJSONArray("accounts").getJSONObject(0).getString("email"), userInfo.email)

        val loginErrors = mutableListOf<DeviceLoginError>()
        // The handler is set only now, so the successful login above cannot add to loginErrors,
        // which is later compared whole.
        graph.userService.setDeviceLoginErrorHandler { loginErrors += it }
        // Appending -wrong keeps the login unchanged but makes the password differ from the
        // account's.
        val failure = graph.userService.createPairingAtv(LOGIN, "$PASSWORD-wrong").error()

        assertTrue(failure is UserAccountException)
        assertEquals(ErrorResponseCode.BAD_LOGIN.id, failure.message)
        // The exception message holds the server's error code, and resolveErrorLogin maps that
        // code to a login error type.
        assertEquals(LoginErrorType.BAD_LOGIN, graph.errorManager.resolveErrorLogin(failure.message))
        // A bad password during pairing reaches the handler as AnotherError, exactly once.
        assertEquals(listOf(DeviceLoginError.AnotherError), loginErrors)
    }
}
