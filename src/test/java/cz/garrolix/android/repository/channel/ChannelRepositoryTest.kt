/*
 * Checks the channel repository on Robolectric against a logged-in test graph. A channel sort sent
 * for the active profile must come back in that order with matching position numbers, and the
 * unavailable-channels preference must filter the playlist. Each test gets a fresh graph, which is
 * stopped afterwards.
 */
package cz.garrolix.android.repository.channel

import android.app.Application
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.testing.AppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelRepositoryTest {

    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        graph = AppGraph()
        graph.logIn()
    }

    @After
    fun tearDown() = graph.stop()

    /**
     * Job 31 and the channel-number dialog: after set-channel-sort (for the active profile) the playlist comes in
     * the new order, and the number shown for a channel (ChannelPositions, numbered before the sort) is again the
     * number that tunes it (getChannelByPosition); radio channels are numbered apart from TV.
     */
    @Test
    fun sortOrderAndNumbers() {
        graph.profileManager.switchProfile(1)
        // Blocks until the profile switch is set up, so the playlists read next belong to profile
        // 1.
        graph.profileManager.setupAndValidate().blockingGet()
        val tv = graph.channelRepository.getTvChannels().blockingGet()
        // Before sorting, the TV channels are numbered 1 to n in list order.
        assertEquals((1..tv.size).toList(), tv.map { graph.channelPositions.getPosition(it) })

        // For three channels [a, b, c] this sends [c, b, a]. Afterwards c must be number 1 and
        // must come back from getChannelByPosition(1).
        val sorted = tv.reversed()
        graph.channelRepository.sendChannelSort(sorted, Channel.ChannelType.TV).blockingAwait()

        val tvAfter = graph.channelRepository.getTvChannels().blockingGet()
        assertEquals(sorted.map { it.id }, tvAfter.map { it.id })
        tvAfter.forEachIndexed { index, channel ->
            assertEquals(index + 1, graph.channelPositions.getPosition(channel))
            assertEquals(channel.id, graph.channelRepository.getChannelByPosition(index + 1).blockingGet().id)
        }
        val radio = graph.channelRepository.getRadioChannels().blockingGet()
        // Radio numbering starts again at 1, however the TV list was sorted.
        assertEquals((1..radio.size).toList(), radio.map { graph.channelPositions.getPosition(it) })
    }

    /**
     * With "show unavailable channels" off the playlist leaves out channels without access (sport: noAccess),
     * but keeps the PIN-locked ones (night), which the PIN screen unlocks.
     */
    @Test
    fun unavailableChannelsHidden() {
        graph.preferences.showUnavailableChannels = false
        val channels = graph.channelRepository.getChannels().blockingGet()

        // List minus drops the first "sport" id and keeps the other ids in their order.
        assertEquals(graph.dataValues("channels", "id") - "sport", channels.map { it.id })
        // single throws unless exactly one channel has the id "night".
        assertEquals(Channel.Locked.PIN, channels.single { it.id == "night" }.locked)
    }
}
