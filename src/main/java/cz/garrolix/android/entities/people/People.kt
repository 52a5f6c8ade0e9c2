/*
 * Holds cast and crew lists, reads them from JSON and passes them between Android components as a
 * Parcel that keeps only each person's name.
 */
package cz.garrolix.android.entities.people

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * Cast and crew of a title.
 */
@JsonClass(generateAdapter = true)
data class People(
    val actor: List<Person> = emptyList(),
    val director: List<Person> = emptyList(),
    val music: List<Person> = emptyList(),
    val screenwriter: List<Person> = emptyList()
) : Parcelable {

    @JsonClass(generateAdapter = true)
    data class Person(val name: String)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Four string lists in this order; createFromParcel must read them back in the same order.
        listOf(actor, director, music, screenwriter).forEach { list -> parcel.writeStringList(list.map { it.name }) }
    }

    companion object CREATOR : Parcelable.Creator<People> {
        override fun createFromParcel(parcel: Parcel): People {
            // A null list from the parcel becomes an empty one.
            fun read() = parcel.createStringArrayList().orEmpty().map { Person(it) }
            return People(read(), read(), read(), read())
        }

        override fun newArray(size: Int): Array<People?> = arrayOfNulls(size)
    }
}
