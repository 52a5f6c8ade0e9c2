/*
 * Describes a detail screen by its id, detail context and optional play-collector data. It builds
 * a DetailRootFragment from them, and it can be written to and rebuilt from a Parcel.
 */
package cz.garrolix.androidtv.main.screenmanager.screen

import android.os.Parcel
import android.os.Parcelable
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.androidtv.detail.DetailRootFragment
import cz.garrolix.androidtv.main.screenmanager.Screen

class DetailScreen(
    private val id: String,
    private val detailContext: DetailContext,
    private val playCollectorData: PlayCollectorData?
) : Screen<DetailRootFragment>(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailScreen> {
            // Reads the fields in the same order writeToParcel writes them. A null id or context
            // name throws at the !!, and an unknown name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) = DetailScreen(
                id = parcel.readString()!!,
                detailContext = DetailContext.valueOf(parcel.readString()!!),
                playCollectorData = parcel.readParcelable(DetailScreen::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<DetailScreen>(size)
        }
    }

    override fun newFragmentInstance(): DetailRootFragment {
        return DetailRootFragment.newInstance(id, detailContext, playCollectorData)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Stored by enum name, so renaming a DetailContext constant breaks restoring a parcel
        // written before the rename.
        dest.writeString(detailContext.name)
        dest.writeParcelable(playCollectorData, flags)
    }
}
