/*
 * Converts dp sizes to pixels using the injected display metrics, and turns drawable resources
 * into bitmaps. Vector drawables are drawn onto a new ARGB bitmap at the requested size or their
 * own size, with an optional tint. Other drawables are decoded straight from the resource.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.util.DisplayMetrics
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Reusable
class ConvertUtil @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val displayMetrics: DisplayMetrics
) {
    fun dpToPx(dp: Float): Float {
        // Scales by densityDpi over the 160 dpi baseline, so 10 dp at 320 dpi gives 20 px.
        return dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun dpToPx(dp: Int): Int {
        // The result is cut toward zero, so 3 dp at 240 dpi (4.5 px) gives 4.
        return dpToPx(dp.toFloat()).toInt()
    }

    fun drawableToBitmap(
        @DrawableRes resourceId: Int,
        width: Int? = null,
        height: Int? = null,
        @ColorInt tintColor: Int? = null
    ): Bitmap {
        val drawable = ResourcesCompat.getDrawable(appContext.resources, resourceId, null)

        // Width, height and tint are used only on this branch; the decoding branch ignores them.
        return if(drawable is VectorDrawable) {
            val bitmap = Bitmap.createBitmap(
                width ?: drawable.intrinsicWidth,
                height ?: drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            bitmap.apply {
                val canvas = Canvas(this)
                drawable.apply {
                    // The bounds match the bitmap, so the vector is scaled to fill the requested
                    // size.
                    setBounds(0, 0, canvas.width, canvas.height)
                    tintColor?.let { setTint(it) }
                    draw(canvas)
                }
            }

        } else {
            BitmapFactory.decodeResource(appContext.resources, resourceId)
        }
    }
}
