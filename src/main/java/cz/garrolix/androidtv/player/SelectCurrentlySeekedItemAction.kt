/*
 * Callback asking the PlayerFragment to select the seeked local EPG item.
 */
package cz.garrolix.androidtv.player

internal class SelectCurrentlySeekedItemAction(private val fragment: PlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.selectCurrentlySeekedItemInLocalEpg()
    }
}
