/*
 * Holds a table of flavor names to device variants and checks one fixed flavor name for the "atv"
 * variant.
 */
package cz.garrolix.androidtv.misc

private val FLAVORS_WITH_GOOGLE_SERVICES: Map<String, List<String>> = mapOf(
    "garroLix" to listOf("atv", "box4"),
    "cryptoLite" to listOf("atv")
)

fun areGoogleServicesEnabled(): Boolean =
    FLAVORS_WITH_GOOGLE_SERVICES["nordic"] != null
        && FLAVORS_WITH_GOOGLE_SERVICES["nordic"]!!.contains(
            "atv"
        )
