/*
 * Its entry point is static and callable from Java, and it always uses the ERROR style through
 * SimpleMessage.display.
 */
package cz.garrolix.androidtv.message

import android.app.Activity

/**
 * Shows login errors as error messages.
 */
class SimpleMessageUtil {

    companion object {
        @JvmStatic
        fun displayLoginError(activity: Activity, message: String) {
            SimpleMessage.display(activity, SimpleMessage.Type.ERROR, message)
        }
    }
}
