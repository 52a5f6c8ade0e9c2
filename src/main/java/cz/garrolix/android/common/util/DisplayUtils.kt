/*
 * Converts between dp and pixels with the system display density, read anew on every access, and
 * fits text into a pixel width.
 */
package cz.garrolix.android.common.util

import android.content.res.Resources
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils

private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** Density-independent pixels to pixels, with the screen density. */
val Number.dpToPx: Float
    get() = toFloat() * density

/**
 * Truncates toward zero: with density 1.5, 3 dp gives 4.5 px and so 4.
 */
val Number.dpToPxInt: Int
    get() = dpToPx.toInt()

/** Pixels to density-independent pixels. */
val Number.pxToDpInt: Int
    get() = (toFloat() / density).toInt()


/** The text shortened with an ellipsis at the end to fit [maxWidthPx] in the paint's font. */
fun getTruncatedString(paint: Paint, text: String, maxWidthPx: Int): String {
    // A zero or negative width gives an empty string, not a lone ellipsis.
    if (maxWidthPx <= 0) return ""
    val textPaint = paint as? TextPaint ?: TextPaint(paint)
    return TextUtils.ellipsize(text, textPaint, maxWidthPx.toFloat(), TextUtils.TruncateAt.END).toString()
}
