/*
 * Wraps a string resource id and its format arguments as a Str.
 */
package cz.garrolix.androidtv.util

class CStr(
        val stringId: Int,
        vararg val params: Any?
) : Str()
