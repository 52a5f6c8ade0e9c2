/*
 * Maps a message type to icon and background drawables and shows the result as a MessageView. It
 * uses that view's default top-end placement and its gravity-based slide animations.
 */
package cz.garrolix.androidtv.message

import android.app.Activity
import cz.garrolix.androidtv.R

class SimpleMessage {

    companion object {
        fun display(activity: Activity, type: Type, message: String) {

            // ERROR, SUCCESS and INFO get a small icon and a coloured background. HINT gets
            // neither and only takes the large icon chosen below.
            val (smallIcon, background) = when(type) {
                Type.ERROR -> {
                    R.drawable.ic_cookie_error to R.drawable.background_cookie_error
                }
                Type.SUCCESS -> {
                    R.drawable.ic_cookie_success to R.drawable.background_cookie_success
                }
                Type.INFO -> {
                    R.drawable.ic_cookie_info to R.drawable.background_cookie_info
                }
                Type.HINT -> {
                    null to null
                }
            }

            val largeIcon = when(type) {
                Type.HINT -> R.drawable.ic_cookie_hint
                else -> null
            }

            MessageView(activity, message, smallIcon, largeIcon, background).show()
        }
    }

    data class Params(val type: Type, val message: String)

    enum class Type {
        INFO, HINT, ERROR, SUCCESS
    }
}
