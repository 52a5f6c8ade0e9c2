/*
 * Holds a raw animation resource and a header translation; both are mutable, and the class is open
 * to subclassing.
 */
package cz.garrolix.androidtv.component.leanback.fragment

import androidx.annotation.RawRes
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R

open class LeanbackEmptyViewParams(@RawRes var animRes: Int = R.raw.no_recordings,
                                   var headerTranslation: Translation = Translation.NO_RESULTS)
