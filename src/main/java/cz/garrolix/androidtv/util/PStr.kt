/*
 * A Str variant that carries a Translation instead of plain text.
 */
package cz.garrolix.androidtv.util

import cz.garrolix.android.common.translations.Translation

class PStr(val translation: Translation) : Str()
