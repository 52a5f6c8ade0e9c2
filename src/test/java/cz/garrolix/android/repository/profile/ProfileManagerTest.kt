/*
 * Drives ProfileManager against a logged-in test server whose account has two profiles. The test
 * checks that choosing a profile updates both the shared ProfileInfo and the server's session.
 * setUp logs in first because profile calls need a session.
 */
package cz.garrolix.android.repository.profile

import android.app.Application
import cz.garrolix.android.testing.AppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileManagerTest {

    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        graph = AppGraph()
        graph.logIn()
    }

    @After
    fun tearDown() = graph.stop()

    /**
     * Job 11: with no profile remembered, an account with two profiles must pick one; the picked profile
     * (switchProfile, then the restart's setupAndValidate) becomes the active one of the app and of the server session.
     */
    @Test
    fun switchProfile() {
        val manager = graph.profileManager
        // With no remembered profile, true here means a choice is still needed. After the switch,
        // the same call returns false.
        assertTrue(manager.setupAndValidate().blockingGet())
        assertNull(graph.profileInfo.activeProfile)

        manager.switchProfile(KIDS)

        // The second call picks up the switched profile. It now returns false and has set
        // activeProfile to the chosen id.
        assertFalse(manager.setupAndValidate().blockingGet())
        assertEquals(KIDS, graph.profileInfo.activeProfile?.id)
        // This asks the server directly, so the switch is confirmed on the session itself and not
        // only in local state.
        assertEquals(KIDS, graph.api.getProfiles().blockingFirst().activeProfileId)
    }

    private companion object {
        /**
         * A profile id of the account in the server's data.
         */
        const val KIDS = 2L
    }
}
