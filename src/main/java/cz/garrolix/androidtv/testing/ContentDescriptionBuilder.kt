package cz.garrolix.androidtv.testing

import android.view.View
import org.joda.time.DateTime

/**
 * Builds a flat "key$value|key$value" string in insertion order. Nothing is escaped, so a key or
 * value that contains "$" or "|" makes the output ambiguous to split. Duplicate keys are kept as
 * separate entries.
 */
class ContentDescriptionBuilder {

    companion object {
        const val DATE_FORMAT = "d.M.yyyy"
        private const val DATETIME_FORMAT = "d.M.yyyy HH-mm"

        /**
         * These delimiters must stay in step with whatever splits the string back into pairs.
         */
        private const val KEY_VALUE_DELIMITER = "$"
        private const val PARAM_DELIMITER = "|"
    }

    private data class Param (val k: String, val v: String) {
        override fun toString(): String = k + KEY_VALUE_DELIMITER + v
    }

    private val params = mutableListOf<Param>()

    /**
     * DateTime values are formatted as "d.M.yyyy HH-mm", for example "5.3.2024 14-07". A null
     * value becomes the text "null" through Kotlin's nullable toString.
     */
    private fun convertValue(value: Any?): String {
        return if (value is DateTime) {
            value.toString(DATETIME_FORMAT)
        } else {
            value.toString()
        }
    }

    /**
     * Key value pair. Value can by any object that has *toString()* method rewriten.
     */
    fun add(key: Any, value: Any?): ContentDescriptionBuilder{
        // Entry order follows call order, and build() keeps that order.
        params.add(Param(key.toString(), convertValue(value)))
        return this
    }
    
    /**
     * Allows to write key value pairs in one code block.
     *
     * i.e.
     *
     * builder.add(listOf(
     *     "key1" to value1,
     *     "key2" to value2
     *     ...
     *     )
     * )
     */
    fun add(keyValuePairList: List<Pair<Any, Any?>>): ContentDescriptionBuilder {
        keyValuePairList.forEach { keyValuePair ->
            add(keyValuePair.first, keyValuePair.second)
        }
        return this
    }

    fun build(): String {
        // When no pairs were added, the result is an empty string.
        return params.joinToString(PARAM_DELIMITER)
    }

    /**
     * Overwrites any content description already set on the view.
     */
    fun buildTo(view: View) {
        view.contentDescription = build()
    }
}
