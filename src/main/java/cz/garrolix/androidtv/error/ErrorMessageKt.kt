/*
 * Returns serverUserErrorMessage as an SStr unless it is null or blank; otherwise it returns
 * message as an SStr.
 */
package cz.garrolix.androidtv.error

import cz.garrolix.androidtv.util.SStr
import cz.garrolix.androidtv.util.Str

fun ErrorMessage.toStr(): Str = serverUserErrorMessage.takeUnless { it.isNullOrBlank() }
    ?.let { SStr(it) } ?: SStr(message)
