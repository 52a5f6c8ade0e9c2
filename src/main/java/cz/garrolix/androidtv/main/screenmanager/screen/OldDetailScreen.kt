/*
 * Describes an event-detail screen that holds the content to show as one Parcelable; the secondary
 * constructor takes that content from a Playable. The screen hands the content to
 * EventDetailFragment together with the detail context, the content-API flag and the
 * play-collector data. It can itself be parceled: writeToParcel writes its four fields in a fixed
 * order, and CREATOR reads them back in that same order.
 */
package cz.garrolix.androidtv.main.screenmanager.screen

import android.os.Parcel
import android.os.Parcelable
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.androidtv.eventdetail.EventDetailFragment
import cz.garrolix.androidtv.main.screenmanager.Screen

class OldDetailScreen(
    val parcelable: Parcelable?,
    private val detailContext: DetailContext,
    private val openedAsContentApi: Boolean = false,
    private val playCollectorData: PlayCollectorData?
) : Screen<EventDetailFragment>(), Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<OldDetailScreen> {
            // The class loader lets readParcelable find the classes of the stored content and
            // collector data. Any nonzero int is read back as true, matching the 1 or 0 written
            // below.
            override fun createFromParcel(parcel: Parcel) = OldDetailScreen(
                parcelable = parcel.readParcelable(OldDetailScreen::class.java.classLoader),
                detailContext = DetailContext.valueOf(parcel.readString()!!),
                openedAsContentApi = parcel.readInt() != 0,
                playCollectorData = parcel.readParcelable(OldDetailScreen::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<OldDetailScreen>(size)
        }

        /**
         * Picks the content to show: the program for LivePlayable and TsPlayable, the record for
         * PvrPlayable, the vodEntry for VodPlayable, and null for AdPlayable. The when has no
         * else, so a new Playable subtype needs its own branch here.
         */
        private fun convertPlayable(playable: Playable): Parcelable? = when (playable) {
            is LivePlayable -> playable.program
            is TsPlayable -> playable.program
            is PvrPlayable -> playable.record
            is VodPlayable -> playable.vodEntry
            is AdPlayable -> null
        }
    }

    constructor(
        playable: Playable,
        detailContext: DetailContext,
        openedAsContentApi: Boolean = false,
        playCollectorData: PlayCollectorData?
    ) : this(convertPlayable(playable), detailContext, openedAsContentApi, playCollectorData)

    override fun newFragmentInstance(): EventDetailFragment {
        return EventDetailFragment.newInstance(
            parcelable = parcelable,
            detailContext = detailContext,
            openedAsContentApi = openedAsContentApi,
            playCollectorData = playCollectorData
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(parcelable, flags)
        dest.writeString(detailContext.name)
        dest.writeInt(if (openedAsContentApi) 1 else 0)
        dest.writeParcelable(playCollectorData, flags)
    }
}
