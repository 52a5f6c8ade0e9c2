package cz.garrolix.android.common.extensions

import android.content.Context
import android.widget.ImageView
import androidx.annotation.ColorRes

fun setOverlayColorFilter(imageView: ImageView, context: Context, @ColorRes colorRes: Int) {
    imageView.setOverlayColorFilter(context, colorRes)
}
