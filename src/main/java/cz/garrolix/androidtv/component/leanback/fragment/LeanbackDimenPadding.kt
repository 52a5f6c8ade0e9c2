/*
 * Holds four dimension resource ids, not pixel sizes.
 */
package cz.garrolix.androidtv.component.leanback.fragment

import androidx.annotation.DimenRes
import cz.garrolix.androidtv.R

/**
 * Each side left out of the constructor falls back to the rows fragment padding.
 */
class LeanbackDimenPadding(@DimenRes var left: Int = R.dimen.rows_fragment_padding_left,
                           @DimenRes var top: Int = R.dimen.rows_fragment_padding_top,
                           @DimenRes var right: Int = R.dimen.rows_fragment_padding_right,
                           @DimenRes var bottom: Int = R.dimen.rows_fragment_padding_bottom) {
    companion object {
        fun zero() = LeanbackDimenPadding(R.dimen.zero, R.dimen.zero, R.dimen.zero, R.dimen.zero)
        fun equal(@DimenRes paddingRes: Int) = LeanbackDimenPadding(paddingRes, paddingRes,
                paddingRes, paddingRes)
        /**
         * Unlike the constructor, each side left out here becomes zero, so initFromZero(left = x)
         * pads only the left side.
         */
        fun initFromZero(@DimenRes left: Int = R.dimen.zero,
                         @DimenRes top: Int = R.dimen.zero,
                         @DimenRes right: Int = R.dimen.zero,
                         @DimenRes bottom: Int = R.dimen.zero) = LeanbackDimenPadding(left, top,
                right, bottom)
    }
}
