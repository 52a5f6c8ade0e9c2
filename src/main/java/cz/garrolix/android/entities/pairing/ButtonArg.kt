/*
 * Non-null button data: a numeric id, display text and link.
 */
package cz.garrolix.android.entities.pairing

data class ButtonArg(
        val id: Int,
        val text: String,
        val link: String
)
