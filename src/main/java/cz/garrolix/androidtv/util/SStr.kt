/*
 * A Str variant that wraps a plain String instead of a translation.
 */
package cz.garrolix.androidtv.util

class SStr(val string: String) : Str()
