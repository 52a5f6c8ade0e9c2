/*
 * Loads drawables by resource id through the application context. It throws a NullPointerException
 * when the loader returns null, so callers always get a non-null Drawable.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Reusable
class DrawableProvider @Inject constructor(
    @ApplicationContext private val appContext: Context
) {

    fun getDrawable(@DrawableRes id: Int): Drawable {
        return ContextCompat.getDrawable(appContext, id)!!
    }
}
