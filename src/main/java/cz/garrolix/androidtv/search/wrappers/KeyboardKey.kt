/*
 * Models on-screen keyboard keys as a sealed hierarchy. Letter and switch keys carry display text,
 * while objects such as Space keep the empty default. The companion builds two layouts of 28 keys
 * each, 27 letters plus one switch key, and builds the lists of keys that sit above particular
 * bottom-row keys.
 */
package cz.garrolix.androidtv.search.wrappers

sealed class KeyboardKey(open val text: String = "") {

    data class Letter(override val text: String) : KeyboardKey(text)
    object Space : KeyboardKey()
    data class SwitchToDefaultKeyboard(override val text: String = "ABC") : KeyboardKey(text)
    data class SwitchToExtendedKeyboard(override val text: String = "123?") : KeyboardKey(text)
    object RemoveLastCharacter : KeyboardKey()
    object VoiceSearchInit : KeyboardKey()
    object ClearSearchHistory : KeyboardKey()
    object DeleteAll : KeyboardKey()
    /**
     * suggestionId defaults to null, and since this is a data class it takes part in equality.
     */
    data class Enter(override val text: String, val suggestionId: String? = null) : KeyboardKey(text)
    /**
     * The query lives only in voiceQuery; the inherited text stays empty.
     */
    data class VoiceSearchResult(val voiceQuery: String) : KeyboardKey()

    companion object {
        fun createDefaultKeys(): List<KeyboardKey> {
            // 26 letters plus "-" gives 27 Letter keys, and the switch key makes 28.
            return listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "-").map { Letter(it) } +
                SwitchToExtendedKeyboard()
        }

        fun createExtendedKeys(): List<KeyboardKey> {
            return listOf("1", "2", "3", "&", "#", "(", ")", "4",
                "5", "6", "@", "!", "?", ":", "7", "8", "9",
                "*", "+", "[", "]", "0", "/", ",", "`", "_", "-").map { Letter(it) } +
                SwitchToDefaultKeyboard()
        }

        /**
         * Mixes letters from both layouts, V and W from the default one and 0 and / from the
         * extended one. Because Letter is a data class, these new instances equal the grid's keys
         * with the same text.
         */
        fun keysAboveDeleteAll(): List<KeyboardKey> {
            return listOf("V", "W", "0", "/").map { Letter(it) }
        }

        fun keysAboveSpaceBar(): List<KeyboardKey> {
            return listOf("X", "Y", "Z", ",", "`", "_").map { Letter(it) }
        }

        fun keysAboveRemoveLastCharacter(): List<KeyboardKey> {
            // Holds both switch keys, so a match is found whichever layout is showing.
            return listOf(Letter("-"), SwitchToExtendedKeyboard(), SwitchToDefaultKeyboard())
        }
    }
}
