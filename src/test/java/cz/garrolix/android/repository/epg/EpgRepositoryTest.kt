/*
 * Checks, against a backend server that each test starts through AppGraph and logs into, that the
 * channel list matches the server's data and that an EPG window for the first two channels covers
 * the requested hours. setUp builds a fresh graph and logs in, so every test starts with a
 * session, and tearDown stops the server. The server's JSON data is read twice: once for the
 * expected channel titles, and once to map each channel to the programme templates its programmes
 * come from.
 */
package cz.garrolix.android.repository.epg

import android.app.Application
import cz.garrolix.android.entities.epg.EpgRange
import cz.garrolix.android.testing.AppGraph
import org.joda.time.DateTime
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
class EpgRepositoryTest {

    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        graph = AppGraph()
        graph.logIn()
    }

    @After
    fun tearDown() = graph.stop()

    /**
     * Jobs 14 and 21: the channel list (playlist through ChannelRepository) and an EPG window of its first two
     * channels (epg through EpgRepository), as the server's data defines them.
     */
    @Test
    fun channelsAndEpgWindow() {
        val channels = graph.channelRepository.getChannels().blockingGet()
        assertEquals(graph.dataValues("channels", "title"), channels.map { it.title })

        // The window starts at the top of the current hour. For example, 14:37:12.345 becomes
        // 14:00:00.000, so with the three hours added below the window runs to 17:00.
        val from = DateTime.now().withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        // The assertion on the segment's keys below expects exactly the first two channels of the
        // list for this range with 0 and 1.
        val range = EpgRange(from, from.plusHours(3), 0, 1)
        val segment = graph.epgRepository.getWindowFromApi(range).blockingGet()

        assertEquals(channels.take(2).map { it.id }.toSet(), segment.programs.keys)
        val templates = graph.data.getJSONObject("programmeTemplates")
        val channelData = graph.data.getJSONArray("channels")
        channels.take(2).forEachIndexed { index, channel ->
            val programmes = segment.getProgramsOnChannel(channel)
            val templateKeys = channelData.getJSONObject(index).getJSONArray("templates")
            // Each channel entry of the data lists template keys. Each key is looked up in
            // programmeTemplates for its title, which gives the prefixes this channel's programme
            // titles may start with.
            val titles = (0 until templateKeys.length()).map { templates.getJSONObject(templateKeys.getString(it)).getString("title") }
            assertTrue(programmes.isNotEmpty())
            programmes.forEach {
                // A programme counts if it overlaps the window at all, meaning it ends after the
                // start and starts before the end. For a 14:00–17:00 window, a programme from
                // 13:30 to 14:30 passes.
                assertTrue("${it.title} ${it.startTime}-${it.endTime}", it.endTime.isAfter(range.from) && it.startTime.isBefore(range.to))
                assertTrue(it.title, titles.any { title -> it.title.startsWith(title) })
            }
            // The first programme in the returned order must begin at or before the window start,
            // and the last must end at or after the window end. Together they show the window is
            // covered edge to edge, not just sampled.
            assertTrue(!programmes.first().startTime.isAfter(range.from) && !programmes.last().endTime.isBefore(range.to))
        }
    }
}
