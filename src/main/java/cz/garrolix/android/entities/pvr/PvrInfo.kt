/*
 * Models PVR data, a list of records and a list of rules, that Moshi parses from JSON through
 * generated adapters and that Android can pass in a Parcel. Each class writes its fields in a
 * fixed order, and its Creator reads them back in that same order, so both sides must change
 * together. A nullable long is written as a 0 or 1 presence flag, followed by the value only when
 * it is present.
 */
package cz.garrolix.android.entities.pvr

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.adapter.moshi.AsBoolean

@JsonClass(generateAdapter = true)
class PvrInfo(val records: List<Record>, val rules: List<Rule>): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is prefixed with its size, so the Creator knows how many items to read before
        // the next section starts.
        parcel.writeInt(records.size)
        for (record in records) {
            record.writeToParcel(parcel, flags)
        }
        parcel.writeInt(rules.size)
        for (rule in rules) {
            rule.writeToParcel(parcel, flags)
        }
    }

    @JsonClass(generateAdapter = true)
    class Record(val id: Long,
                 val events: List<String>,
                 @AsBoolean val enabled: Boolean,
                 val ruleId: Long?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeStringList(events)
            // Booleans are written as ints: 1 for true, 0 for false.
            parcel.writeInt(if (enabled) 1 else 0)
            // For example, ruleId 7 writes 1 and then 7, while null writes only 0 and the reader
            // skips the long.
            if (ruleId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(ruleId)
            }
        }

        class Creator : Parcelable.Creator<Record> {

            override fun createFromParcel(parcel: Parcel): Record {
                // Kotlin evaluates arguments left to right, so the reads happen in exactly the
                // order writeToParcel wrote them. A null event list fails the non-null assertion.
                return Record(parcel.readLong(),
                        parcel.createStringArrayList()!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null
                        else parcel.readLong())
            }

            override fun newArray(size: Int): Array<Record?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Record> = Creator()
        }
    }

    @JsonClass(generateAdapter = true)
    class Rule(val id: Long,
               val type: String,
               @AsBoolean val disabled: Boolean,
               val mdbTitle: Long?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            // type is non-null, so the reader's non-null assertion holds for any parcel this
            // method wrote.
            parcel.writeString(type)
            parcel.writeInt(if (disabled) 1 else 0)
            if (mdbTitle == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(mdbTitle)
            }
        }

        class Creator : Parcelable.Creator<Rule> {

            override fun createFromParcel(parcel: Parcel): Rule {
                return Rule(parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null
                        else parcel.readLong())
            }

            override fun newArray(size: Int): Array<Rule?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Rule> = Creator()
        }
    }

    class Creator : Parcelable.Creator<PvrInfo> {

        override fun createFromParcel(parcel: Parcel): PvrInfo {
            return PvrInfo(ArrayList<Record>().also { list ->
                for (i in 0 until parcel.readInt()) {
                    list.add(Record.CREATOR.createFromParcel(parcel))
                }
            },
                    ArrayList<Rule>().also {
                        // This runs only after all records are consumed, so this readInt lands on
                        // the rules count.
                        list -> for (i in 0 until parcel.readInt()) {
                            list.add(Rule.CREATOR.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<PvrInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PvrInfo> = Creator()
    }
}
