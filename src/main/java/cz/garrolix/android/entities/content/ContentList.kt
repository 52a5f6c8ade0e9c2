/*
 * Holds one page of Content nodes with optional page info, read from JSON through a generated
 * Moshi adapter and passed between Android components as a Parcelable. writeToParcel writes a 0 or
 * 1 presence flag before each nullable field. Creator.createFromParcel reads those flags and
 * values back in the same order, so both methods must change together.
 */
package cz.garrolix.android.entities.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentList(
    val nodes: List<Content>?,
    val pageInfo: ContentPageInfo?
) : Parcelable {

    // Keeps the last node for each id, in first-seen order; a missing id counts as "".
    fun getUniqueNodes(): List<Content>? {
        return nodes?.associateBy { it.id ?: "" }?.values?.toList()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (nodes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many entries to read,
            // for example 3 nodes give 1, 3 and then three Content records.
            parcel.writeInt(nodes.size)
            nodes.forEach { it.writeToParcel(parcel, flags) }
        }
        if (pageInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pageInfo.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ContentList> {

        override fun createFromParcel(parcel: Parcel): ContentList {
            val nodes = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val nodesSize = parcel.readInt()
                    val nodes = ArrayList<Content>(nodesSize)
                    repeat(nodesSize) {
                        // Content's creator is fetched by reflection from its static CREATOR field
                        // on every iteration.
                        @Suppress("UNCHECKED_CAST") nodes.add((Content::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Content>).createFromParcel(parcel))
                    }
                    nodes
                }
            }
            // Any nonzero flag means page info follows.
            val pageInfo = parcel.readInt().let {
                if (it != 0) ContentPageInfo.CREATOR.createFromParcel(parcel) else null
            }
            return ContentList(nodes, pageInfo)
        }

        override fun newArray(size: Int): Array<ContentList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentList> = Creator()
    }
}
