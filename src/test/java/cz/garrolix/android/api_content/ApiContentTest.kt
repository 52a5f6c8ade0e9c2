package cz.garrolix.android.api_content

import android.app.Application
import cz.garrolix.android.testing.AppGraph
import cz.garrolix.androidapi.model.BackdropSize
import cz.garrolix.androidapi.model.PosterSize
import kotlinx.coroutines.runBlocking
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
        val now = System.currentTimeMillis() / 1000.0
        val result = graph.apiContent.getHomeScreenLegacy(
            now, now, PosterSize.HIGH.size, BackdropSize.HIGH.size, 10000, "WEB_VTT,VAST,CLIENT_VAST,ADAPTIVE",
            "m3u8", "widevine", false, 10
        )

        assertTrue(result.toString(), result is ContentResult.Success)
        val rows = (result as ContentResult.Success).data.subItems!!.nodes!!
        assertEquals(graph.dataValues("homescreen", "title"), rows.map { it.title })
        val channelRow = rows.first { it.id == ApiContent.FAVORITE_CHANNELS_ID }.subItems!!.nodes!!
        assertTrue(channelRow.isNotEmpty())
        assertTrue(graph.dataValues("channels", "title").containsAll(channelRow.map { it.title }))
    }
}
