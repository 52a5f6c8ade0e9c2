/*
 * Builds and shows a transient message bar through CookieBar. The constructor configures a
 * CookieBar.Builder from the text, optional icons, background and gravity, and show() displays it.
 * A null optional argument leaves that builder setting untouched. Slide animations come from a
 * provider that is given the gravity, and the default provider picks a direction from it so the
 * bar's position and movement match.
 */
package cz.garrolix.androidtv.message

import android.app.Activity
import android.view.Gravity
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.message.cookiebar2.CookieBar

class MessageView(activity: Activity,
                  private val message: String,
                  private val smallIcon: Int?,
                  private val largeIcon: Int?,
                  private val background: Int?,
                  private val layoutGravity: Int = Gravity.TOP or Gravity.END,
                  animationProvider: ((layoutGravity: Int) -> MessageViewAnimations)? = ::messageViewHorizontalAnimationProvider) {

    private val builder: CookieBar.Builder

    init {
        builder = CookieBar.build(activity)

        builder.setTitle(message)
        builder.setCookiePosition(layoutGravity)
        builder.setDuration(5000L)
        smallIcon?.let {
            builder.setSmallIcon(it)
        }
        largeIcon?.let {
            builder.setLargeIcon(it)
        }
        background?.let {
            builder.setBackground(it)
        }
        // A null provider skips setAnimations entirely, whereas a provider returning the
        // zero-valued MessageViewAnimations still calls it.
        animationProvider?.let {
            val messageViewAnimations = it.invoke(layoutGravity)
            builder.setAnimations(messageViewAnimations.inAnimation, messageViewAnimations.outAnimation)
        }
    }

    fun show() {
        builder.show()
    }
}

fun messageViewHorizontalAnimationProvider(layoutGravity: Int): MessageViewAnimations {
    // Horizontal bits decide first, so the default TOP or END slides from the right: END masked
    // with HORIZONTAL_GRAVITY_MASK leaves the RIGHT bits. Vertical gravity only matters when
    // neither left nor right is set.
    return when (layoutGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
        Gravity.LEFT -> {
            MessageViewAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_left)
        }
        Gravity.RIGHT -> {
            MessageViewAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right)
        }
        else -> {
            when (layoutGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> {
                    MessageViewAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_top)
                }
                Gravity.BOTTOM -> {
                    MessageViewAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                }
                else -> {
                    // Reached for centred or unset gravity, such as Gravity.CENTER, and gives 0
                    // for both animation ids.
                    MessageViewAnimations()
                }
            }
        }
    }
}
