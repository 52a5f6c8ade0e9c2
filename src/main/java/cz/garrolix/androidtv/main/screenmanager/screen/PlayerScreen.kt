/*
 * Describes the player screen with optional PlayerFragment arguments and builds the fragment from
 * them. It parcels itself as a presence flag followed by the arguments' own parcel data.
 */
package cz.garrolix.androidtv.main.screenmanager.screen

import android.os.Parcel
import android.os.Parcelable
import cz.garrolix.android.entities.playable.PlayableParcelable
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.player.PlayerFragment.Arguments
import kotlinx.parcelize.parcelableCreator

class PlayerScreen(
    val arguments: Arguments? = null
) : Screen<PlayerFragment>(), Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PlayerScreen> {
            override fun createFromParcel(parcel: Parcel) = PlayerScreen(
                arguments = if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<Arguments>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<PlayerScreen>(size)
        }
    }

    /**
     * Read from arguments on first access and then kept; null when there are no arguments.
     */
    val playable: PlayableParcelable? by lazy { arguments?.playable }

    override fun newFragmentInstance(): PlayerFragment {
        return PlayerFragment.newInstance(arguments)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The let block yields Unit, which is never null, so the elvis writes 0 only when
        // arguments is null. CREATOR reads this 1 or 0 before anything else.
        arguments?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

    }
}
