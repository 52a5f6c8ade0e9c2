/*
 * Callback that passes the channel of an Infinite local EPG to the fragment's
 * selectMiddleLoadingMock. Any other LocalEpg kind fails the cast.
 */
package cz.garrolix.androidtv.player

import cz.garrolix.android.common.media.queue.LocalEpg

internal class SelectMiddleLoadingMockAction(private val fragment: PlayerFragment, private val localEpg: LocalEpg) :
    () -> Unit {
    override fun invoke() {
        fragment.selectMiddleLoadingMock((localEpg as LocalEpg.Infinite).playable.channel)
    }
}
