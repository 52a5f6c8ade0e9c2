/*
 * Defines a video-on-demand entry that Moshi fills from JSON and that Android passes between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order and
 * Creator.createFromParcel reads them back in exactly that order. Each nullable scalar is preceded
 * by an int flag, 0 for null and 1 for present, and nested genres, people, order items and the
 * source category use their own parcel code. Equality and hashing use only id.
 */
package cz.garrolix.android.entities.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import cz.garrolix.android.entities.people.People
import cz.garrolix.android.entities.playbase.IpGenre

@JsonClass(generateAdapter = true)
data class VodEntry(
    var id: Long = 0,
    @AsBoolean
    val hasCategories: Boolean = false,
    val name: String? = null,
    @Deprecated("Do not use")
    val type: Type? = null,
    val parentalRating: Int? = null,
    @Json(name = "accessible") val isAccessible: Boolean = false,
    @AsBoolean
    val parentLock: Boolean = false,
    val watched: Float? = null,
    val favorite: Boolean = false,
    val trailerEvent: Int? = null,
    val year: Int? = null,
    val score: Float? = null,
    val poster: String? = null,
    val backdrop: String? = null,
    val description: String? = null,
    val ratingAge: Int? = null,
    val duration: Int? = null,
    val genres: List<IpGenre> = emptyList(),
    @Json(name = "creators")
    val people: People = People(),
    val order: List<VodOrder> = emptyList(),
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    var database: VodDatabase = VodDatabase.VOD,
    var parent: Long? = null,
    @Transient var scoreContent: Double? = null,
    @Transient var sourceCategory: VodCategory? = null
) : Parcelable {
    /**
     * UNKNOWN is the constant named by FallbackEnum and the only one without a Json name.
     */
    @Deprecated("Do not use")
    @FallbackEnum(name = "UNKNOWN")
    enum class Type {
        @Json(name = "movie")
        MOVIE,

        @Json(name = "series")
        SERIES,

        @Json(name = "audio")
        AUDIO,

        @Json(name = "episode")
        EPISODE,

        UNKNOWN
    }

    /**
     * This is computed once, on first access, and then cached. For order items with catalog names
     * "A", null, "A", "B" the result is ["A", "B"].
     */
    val catalogNames: List<String> by lazy {
        order.mapNotNull { it.catalogName }.distinct()
    }

    /**
     * This is rebuilt on every read because id is a var; id 42 gives "vodEntry:42".
     */
    val contentId: String
        get() = "vodEntry:$id"

    /**
     * Two entries with the same id are equal even if every other field differs. Changing id while
     * an entry sits in a hash-based collection leaves it under its old hash.
     */
    override fun equals(other: Any?) = id == (other as? VodEntry)?.id

    override fun hashCode() = id.hashCode()

    class Creator : Parcelable.Creator<VodEntry> {
        // Every read here must match the write order in writeToParcel, or every later field is
        // read from the wrong bytes.
        override fun createFromParcel(source: Parcel): VodEntry {
            val id = source.readLong()
            val hasCategories = source.readInt() != 0
            val name = source.readString()
            // The flag is read first and the name only when the flag is nonzero. valueOf receives
            // the name that writeToParcel wrote from type.name.
            val type = if (source.readInt() == 0) null else Type.valueOf(source.readString()!!)
            val parentalRating = if (source.readInt() == 0) null else source.readInt()
            val isAccessible = source.readInt() != 0
            val parentLock = source.readInt() != 0
            val watched = if (source.readInt() == 0) null else source.readFloat()
            val favorite = source.readInt() != 0
            val trailerEvent = if (source.readInt() == 0) null else source.readInt()
            val year = if (source.readInt() == 0) null else source.readInt()
            val score = if (source.readInt() == 0) null else source.readFloat()
            val poster = source.readString()
            val backdrop = source.readString()
            val description = source.readString()
            val ratingAge = if (source.readInt() == 0) null else source.readInt()
            val duration = if (source.readInt() == 0) null else source.readInt()

            // The count written before the genres tells how many nested IpGenre records follow,
            // and it also sizes the list.
            val genresCount = source.readInt()
            val genres = ArrayList<IpGenre>(genresCount)
            (0 until genresCount).forEach {
                genres += IpGenre.CREATOR.createFromParcel(source)
            }

            // People has no presence flag because the people property is never null.
            val creators = People.CREATOR.createFromParcel(source)

            val orderCount = source.readInt()
            val order = ArrayList<VodOrder>(orderCount)
            (0 until orderCount).forEach {
                order += VodOrder.CREATOR.createFromParcel(source)
            }

            val seasonNumber = if (source.readInt() == 0) null else source.readInt()
            val episodeNumber = if (source.readInt() == 0) null else source.readInt()
            // database is always written as its enum name, so the non-null assertion matches what
            // writeToParcel produces.
            val vodDatabase = VodDatabase.valueOf(source.readString()!!)
            val parent = if (source.readInt() == 0) null else source.readLong()
            val scoreContent = if (source.readInt() == 0) null else source.readDouble()
            // sourceCategory is the last value in the parcel; a zero flag means no VodCategory
            // bytes follow.
            val sourceCategory = if (source.readInt() == 0) null else VodCategory.CREATOR.createFromParcel(source)

            // The arguments are positional, so their order must match the constructor's parameter
            // order.
            return VodEntry(id, hasCategories, name, type, parentalRating, isAccessible, parentLock, watched, favorite, trailerEvent,
                    year, score, poster, backdrop, description, ratingAge, duration, genres, creators, order, seasonNumber,
                    episodeNumber, vodDatabase, parent, scoreContent, sourceCategory)
        }

        // This is used when Android needs an array of VodEntry to fill from a parcel.
        override fun newArray(size: Int): Array<VodEntry?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodEntry> = Creator()
    }

    /**
     * Returning 0 reports that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(if (hasCategories) 1 else 0)
        dest.writeString(name)
        // type is a val, so it is smart-cast after the null check and type.name needs no
        // assertion.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        if (parentalRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parentalRating)
        }
        dest.writeInt(if (isAccessible) 1 else 0)
        dest.writeInt(if (parentLock) 1 else 0)
        if (watched == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(watched)
        }
        dest.writeInt(if (favorite) 1 else 0)
        if (trailerEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trailerEvent)
        }
        if (year == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(year)
        }
        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(score)
        }
        dest.writeString(poster)
        dest.writeString(backdrop)
        dest.writeString(description)
        if (ratingAge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ratingAge)
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        // The size goes first so the reader knows how many IpGenre records to read back.
        dest.writeInt(genres.size)
        genres.forEach {
            it.writeToParcel(dest, flags)
        }
        people.writeToParcel(dest, flags)
        dest.writeInt(order.size)
        order.forEach {
            it.writeToParcel(dest, flags)
        }
        if (seasonNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seasonNumber)
        }
        if (episodeNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(episodeNumber)
        }
        // The enum is stored by name rather than by ordinal, and createFromParcel restores it with
        // valueOf.
        dest.writeString(database.name)
        if (parent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // parent is a var, so the compiler cannot smart-cast it after the null check, hence
            // the assertion.
            dest.writeLong(parent!!)
        }
        if (scoreContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(scoreContent!!)
        }
        if (sourceCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sourceCategory!!.writeToParcel(dest, flags)
        }
    }
}
