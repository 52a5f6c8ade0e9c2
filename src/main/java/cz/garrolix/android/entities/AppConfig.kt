/*
 * Holds the app configuration that Moshi decodes from JSON, with two keys renamed through @Json,
 * and passes it between Android components as a Parcelable. writeToParcel and createFromParcel
 * must stay in lockstep, because fields are written and read in constructor order with no field
 * tags. Derived properties classify the state string and turn pairing method ids into enum values.
 * Two methods build the label list and value list for a language settings screen.
 */
package cz.garrolix.android.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation

@JsonClass(generateAdapter = true)
data class AppConfig(
        val state: String,
        val messageTitle: String? = null,
        val messageText: String? = null,
        val buttonText: String? = null,
        val buttonUrl: String? = null,
        @Json(name = "customization-url")
        val customizationUrl: String? = null,
        val forgottenPinMethods: List<String>? = null,
        val pairingMessage: String? = null,
        val pairingImage: String? = null,
        val pairingMethods: List<String>? = null,
        @Json(name = "pairing-setup-url")
        val pairingSetupUrl: String? = null,
        val allowedLanguages: Map<String, Language>? = null,
        val defaultLanguage: String? = null,
        val supportEmail: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AppConfig> {

        override fun createFromParcel(parcel: Parcel): AppConfig {
            // state is a non-null String and is written first, so the first read uses !!; a null
            // at that position would throw.
            return AppConfig(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    // Presence flag, then size, then key/language pairs
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps read order, which is the iteration order of the
                        // written map, so the settings lists keep their order after a round trip.
                        val map = LinkedHashMap<String, Language>(size)
                        repeat(size) {
                            map[parcel.readString()!!] = Language.CREATOR.createFromParcel(parcel)
                        }
                        map
                    },
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Checked in order by prefix, so "blocked" gives BLOCK, "warning" gives WARNING, and any other
     * value, including an empty one, gives OK. This is not a constructor parameter, so it is not
     * parceled and is recomputed after reading.
     */
    val statusType = when {
        state.startsWith("block") -> AppConfigStatus.BLOCK
        state.startsWith("warn") -> AppConfigStatus.WARNING
        else -> AppConfigStatus.OK
    }

    /**
     * Ids with no matching PairingMethod are dropped silently, and a null list stays null.
     */
    val pairingMethodsTyped = pairingMethods?.mapNotNull { id -> PairingMethod.entries.firstOrNull { it.id == id } }

    fun getLanguageSettingsEntries(stringProvider: StringProvider): List<String> {
        // Index 0 is the translated auto label, which pairs with "default" at index 0 of
        // getLanguageSettingsEntryValues. The names that follow come in map iteration order.
        return listOf(stringProvider.translate(Translation.AUTO)) + (
                allowedLanguages?.entries?.mapNotNull {
                    it.value.name
                } ?: emptyList())
    }

    fun getLanguageSettingsEntryValues(): List<String> {
        // With a null map the result is just ["default"].
        return listOf("default") + (
                allowedLanguages?.entries?.map {
                    it.key
                } ?: emptyList())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeString(messageTitle)
        parcel.writeString(messageText)
        parcel.writeString(buttonText)
        parcel.writeString(buttonUrl)
        parcel.writeString(customizationUrl)
        parcel.writeStringList(forgottenPinMethods)
        parcel.writeString(pairingMessage)
        parcel.writeString(pairingImage)
        parcel.writeStringList(pairingMethods)
        parcel.writeString(pairingSetupUrl)
        val languages = allowedLanguages
        // Flag 0 marks a null map, while an empty map writes 1 and then size 0. This keeps null
        // and empty apart when the map is read back.
        if (languages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(languages.size)
            for ((key, language) in languages) {
                parcel.writeString(key)
                // Each Language writes itself inline right after its key, and the read side
                // rebuilds it with Language.CREATOR at the same position.
                language.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(defaultLanguage)
        parcel.writeString(supportEmail)
    }

}
