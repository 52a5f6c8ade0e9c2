/*
 * Lets a Glide request fill any View by setting the drawable as its background, through the hooks
 * Glide calls on success, failure and clearing.
 */
package cz.garrolix.android.common.util

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target that shows the loaded image as the view's background. */
class DrawableViewBackgroundTarget(view: View) : CustomViewTarget<View, Drawable>(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Without an error drawable, the current background stays as it is.
        errorDrawable?.let { view.background = it }
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = placeholder
    }
}
