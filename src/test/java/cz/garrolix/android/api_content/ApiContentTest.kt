/*
 * Exercises content API calls on Robolectric against a test graph that logs in before each test
 * and is stopped after it, and checks the results against the graph's data. One test compares the
 * home screen rows with that data. The other runs a recording action twice and checks that the
 * second run is refused with a message.
 */
package cz.garrolix.android.api_content

import android.app.Application
import cz.garrolix.android.entities.content.ActionType
import cz.garrolix.android.entities.content.getActionValue
import cz.garrolix.android.entities.content.getContentIdValue
import cz.garrolix.android.entities.content.getMessage
import cz.garrolix.android.testing.AppGraph
import cz.garrolix.androidapi.model.BackdropSize
import cz.garrolix.androidapi.model.PosterSize
import kotlinx.coroutines.runBlocking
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
class ApiContentTest {

    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        graph = AppGraph()
        graph.logIn()
    }

    @After
    fun tearDown() = graph.stop()

    /**
     * Job 27: the home screen (GraphQL HomeScreenCatalogMoreInfoLegacy, as ContentRepository.getHomeScreenLegacy
     * asks it) gives the rows of the server's data, the channel row holding the data's channels.
     */
    @Test
    fun homeScreen() = runBlocking {
        // Time in seconds as a Double: 1234 ms gives 1.234.
        val now = System.currentTimeMillis() / 1000.0
        val result = graph.apiContent.getHomeScreenLegacy(
            now, now, PosterSize.HIGH.size, BackdropSize.HIGH.size, 10000, "WEB_VTT,VAST,CLIENT_VAST,ADAPTIVE",
            "m3u8", "widevine", false, 10
        )

        assertTrue(result.toString(), result is ContentResult.Success)
        // The assertion above prints any other result, so a wrong result type fails there rather
        // than in this cast.
        val rows = (result as ContentResult.Success).data.subItems!!.nodes!!
        // Row titles must match the data's homescreen titles in both order and count.
        assertEquals(graph.dataValues("homescreen", "title"), rows.map { it.title })
        // first throws if no row has the favourite-channels id.
        val channelRow = rows.first { it.id == ApiContent.FAVORITE_CHANNELS_ID }.subItems!!.nodes!!
        assertTrue(channelRow.isNotEmpty())
        assertTrue(graph.dataValues("channels", "title").containsAll(channelRow.map { it.title }))
    }

    /**
     * A programme's record action (ActionMutation, as the detail and MediaController send it) is done without a message,
     * which MediaController reads as success; asked again it is refused with the reason as the message.
     */
    @Test
    fun recordAction() = runBlocking {
        val onAir = (graph.apiContent.getRecommendedContent() as ContentResult.Success).data
        // Walks the recommended items in order and takes the first SEND action whose value starts
        // with "record". firstNotNullOf throws if no item has one.
        val record = onAir.firstNotNullOf { item ->
            (graph.apiContent.getDetailShortActions(item.id) as ContentResult.Success).data.shortActions!!
                .firstOrNull { it.type == ActionType.SEND && it.arguments!!.getActionValue()!!.startsWith("record") }
        }.arguments!!
        val done = (graph.apiContent.doAction(record.getContentIdValue()!!, record.getActionValue()!!) as ContentResult.Success).data
        assertEquals(true, done.success)
        assertNull(done.getMessage())
        // The result must also name "pvr" among what it invalidated.
        assertTrue(done.invalidated!!.contains("pvr"))
        // Uses the same content id and action value as the first call.
        val again = (graph.apiContent.doAction(record.getContentIdValue()!!, record.getActionValue()!!) as ContentResult.Success).data
        assertFalse(again.success!!)
        // The refusal must carry a non-empty message.
        assertTrue(!again.getMessage().isNullOrEmpty())
    }
}
