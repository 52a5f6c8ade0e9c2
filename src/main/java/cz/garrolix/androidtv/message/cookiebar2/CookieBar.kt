/*
 * Shows short message bars. The Builder fills one Params object, and create() wraps a Cookie view
 * that is configured from those params when the CookieBar is constructed. show() dismisses every
 * Cookie already among the activity's decor view children and then adds the new view. Nothing is
 * attached to the window before show().
 */
package cz.garrolix.androidtv.message.cookiebar2

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes

/**
 * Shows a [Cookie] (a short message bar with title, icons and background) over the activity's
 * window; a new cookie replaces the one still shown. Build one with [CookieBar.build].
 */
class CookieBar private constructor(private val activity: Activity, params: Params) {

    /**
     * The view is built and configured as soon as create() constructs the CookieBar, but it is
     * attached only by show().
     */
    private val cookieView = Cookie(activity).apply { setParams(params) }

    private fun show() {
        // The cast relies on the window's decor view being a ViewGroup; any other view type throws
        // ClassCastException here.
        val decorView = activity.window.decorView as ViewGroup
        // The previous cookie is dismissed (with its out animation) before this one is added.
        for (i in decorView.childCount - 1 downTo 0) {
            (decorView.getChildAt(i) as? Cookie)?.dismiss()
        }
        // Added as the last child, so it is drawn above the other decor view children, including
        // cookies that are still animating out.
        decorView.addView(cookieView)
    }

    class Builder internal constructor(private val activity: Activity) {

        /**
         * A single instance per builder, so every create() from the same builder hands this same
         * Params object to its Cookie.
         */
        private val params = Params()

        fun setTitle(title: String?) = apply { params.title = title }

        /**
         * Takes a Gravity constant; Params starts at Gravity.TOP.
         */
        fun setCookiePosition(layoutGravity: Int) = apply { params.cookiePosition = layoutGravity }

        fun setDuration(duration: Long) = apply { params.duration = duration }

        fun setSmallIcon(@DrawableRes iconResId: Int) = apply { params.smallIconResId = iconResId }

        fun setLargeIcon(@DrawableRes iconResId: Int) = apply { params.largeIconResId = iconResId }

        fun setBackground(@DrawableRes backgroundResId: Int) = apply { params.backgroundResId = backgroundResId }

        fun setAnimations(@AnimRes animationIn: Int, @AnimRes animationOut: Int) = apply {
            params.animationIn = animationIn
            params.animationOut = animationOut
        }

        /**
         * create() only builds the view; call show() on the builder to put it on screen.
         */
        fun create() = CookieBar(activity, params)

        fun show(): CookieBar = create().also { it.show() }
    }

    /**
     * What [Cookie.setParams] reads. A resource id of 0 means "not set".
     */
    class Params {
        @JvmField var title: String? = null
        @JvmField var duration: Long = 5000L
        @JvmField var cookiePosition: Int = Gravity.TOP
        @JvmField var animationIn: Int = 0
        @JvmField var animationOut: Int = 0
        @JvmField var enableAutoDismiss: Boolean = true
        @JvmField var backgroundResId: Int = 0
        @JvmField var smallIconResId: Int = 0
        @JvmField var largeIconResId: Int = 0
        @JvmField var iconAnimator: Animator? = null
    }

    companion object {
        @JvmStatic
        fun build(activity: Activity) = Builder(activity)
    }
}
