/*
 * Checks that the API URL and unit that AppGraph's constructor writes are kept under fixed keys of
 * the default shared preferences. It also checks that they come back through a new Preferences
 * over the same storage and that they steer the API's requests. Because the constructor does the
 * writing, setUp needs no login; the test logs in later only to capture requests.
 */
package cz.garrolix.android.repository.preferences

import android.app.Application
import cz.garrolix.android.common.util.CommonAndroidModule
import cz.garrolix.android.testing.AppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {

    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        graph = AppGraph()
    }

    @After
    fun tearDown() = graph.stop()

    /**
     * The API URL and unit set on the API URL screen are kept under prefs_api_url_key / prefs_api_unit of the
     * default preferences, read back after a restart, and used by the API; clearing the URL drops the unit too.
     */
    @Test
    fun apiUrlAndUnit() {
        // This opens the same default preferences store that AppGraph wrote through its own
        // Preferences, so the raw keys can be checked. The stored URL carries the trailing slash
        // AppGraph appends.
        val shared = CommonAndroidModule().provideSharedPreferences(RuntimeEnvironment.getApplication())
        assertEquals("${graph.serverUrl}/", shared.getString("prefs_api_url_key", null))
        assertEquals(AppGraph.UNIT, shared.getString("prefs_api_unit", null))

        // Built with the same constructor arguments as AppGraph's, it reads the stored values the
        // way the app would after starting again.
        val restarted = Preferences(shared, false, true, "0", false, "default", "https://tvservice.example")
        assertEquals("${graph.serverUrl}/", restarted.apiUrl)
        assertEquals(AppGraph.UNIT, restarted.apiUnit)
        assertTrue(restarted.hasCustomApiUrl)

        graph.logIn()
        // Every captured request, pairing and login included, must have gone to the custom URL
        // under /api/.
        assertTrue(graph.requests.all { it.toString().startsWith("${graph.serverUrl}/api/") })
        assertEquals(AppGraph.UNIT, graph.requests.first { it.encodedPath == "/api/device-login" }.queryParameter("unit"))

        // After the URL is cleared, both getters return the defaults passed as the last two
        // constructor arguments. A custom unit therefore never outlives its custom URL.
        restarted.apiUrl = null
        assertEquals("https://tvservice.example", restarted.apiUrl)
        assertEquals("default", restarted.apiUnit)
    }
}
