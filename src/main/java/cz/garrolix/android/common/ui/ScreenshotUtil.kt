/*
 * Captures a view into a bitmap and recolours it through a contrast/brightness colour matrix.
 * Drawing happens on the main thread and filtering on the default pool, so the suspend caller
 * waits for both.
 */
package cz.garrolix.android.common.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The last screenshot taken for dialog backgrounds (blurred), or null when none should be shown
 * (animations off, or the screen it showed is gone).
 */
var SCREENSHOT: Bitmap? = null

/**
 * Contrast and brightness changes for a screenshot: [contrast] 0.2 raises the contrast by 20 %,
 * [brightness] 0.2 lifts every channel by 20 % of full scale; 0 leaves it as is.
 */
data class ContrastBrightness(val contrast: Float, val brightness: Float)

class ScreenshotUtil @Inject constructor() {

    /** Draws the view into a bitmap of its size (at least 1x1) with the colour change applied. */
    suspend fun screenShot(view: View, contrastBrightness: ContrastBrightness): Bitmap {
        // createBitmap throws for a zero dimension, so a view not yet laid out yields a blank 1x1
        // bitmap instead.
        val width = view.width.coerceAtLeast(1)
        val height = view.height.coerceAtLeast(1)
        // View.draw must run on the main thread; withContext switches there and resumes the caller
        // afterwards.
        val raw = withContext(Dispatchers.Main) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        }
        // The per-pixel filtering is moved off the main thread.
        return withContext(Dispatchers.Default) { adjust(raw, contrastBrightness) }
    }

    private fun adjust(source: Bitmap, contrastBrightness: ContrastBrightness): Bitmap {
        val scale = 1f + contrastBrightness.contrast
        // The offset pivots contrast around mid-grey. With contrast 0.2, scale is 1.2 and
        // translate is -25.5, so 127.5 stays 127.5 while 200 becomes 214.5. A brightness of 0.2
        // adds a further 51. Channel results outside 0..255 are clamped, and the alpha row leaves
        // alpha untouched.
        val translate = (-0.5f * scale + 0.5f) * 255f + contrastBrightness.brightness * 255f
        val matrix = ColorMatrix(
            floatArrayOf(
                scale, 0f, 0f, 0f, translate,
                0f, scale, 0f, 0f, translate,
                0f, 0f, scale, 0f, translate,
                0f, 0f, 0f, 1f, 0f
            )
        )
        // A new bitmap receives the filtered copy; the source bitmap is left unchanged and is not
        // recycled.
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
        return result
    }
}
