/*
 * Shows a marketing message overlay: bindData fills the headline, the thumbnail and up to two
 * buttons from a MarketingMessage, and setVisibility animates the overlay in or out. The host
 * supplies behaviour through the four callback properties, which are read only when a click or key
 * press happens, so they may be assigned before or after bindData. The two buttons pass focus to
 * each other with left and right, and hand other left and down presses to onKeyLeft and onKeyDown.
 * stringProvider must be injected before bindData runs, because the button setup translates their
 * labels.
 */
package cz.garrolix.androidtv.marketing_messages.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ViewOverlayMessageBinding
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class OverlayMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_OverlayMessage(context, attrs, defStyleAttr) {

    private val binding = ViewOverlayMessageBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Receives the message id; it is wired only when that id is non-null.
     */
    var positiveAction: ((Long) -> Unit)? = null
    /**
     * The id may be null here, because the close button's visibility depends on isClosable and not
     * on the id.
     */
    var negativeAction: ((Long?) -> Unit)? = null
    /**
     * These key callbacks return whether they handled the press; when one is unset, the listeners
     * below yield false.
     */
    var onKeyDown: (() -> Boolean)? = null
    var onKeyLeft: (() -> Boolean)? = null

    /**
     * Holds the last requested state, not the view's actual visibility; it starts as false.
     */
    var lastVisibilityState = false

    fun bindData(marketingMessage: MarketingMessage) {
        binding.title.setTextOrHide(marketingMessage.headline)
        setPositiveButton(marketingMessage.id)
        setNegativeButton(marketingMessage.id, marketingMessage.isClosable)

        val context = binding.image.context
        if (context == null) {
            Timber.e("Context is null.")
            return
        }
        // Any exception thrown while getting the Glide request manager for this context is logged
        // rather than propagated.
        runCatching { Glide.with(context) }
            .onSuccess { glide ->
                glide
                    .load(marketingMessage.thumbnail)
                    .listener(object : RequestListener<Drawable> {
                        // Shows the empty placeholder; returning false lets Glide go on with its
                        // normal failure handling for the target.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ) = binding.imageEmpty.setVisible().let { false }

                        // Hides the placeholder; returning false lets Glide put the drawable into
                        // binding.image itself.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ) = binding.imageEmpty.setGone().let { false }

                    })
                    .centerCrop()
                    .into(binding.image)
            }
            .onFailure { Timber.e(it) }
    }

    /**
     * A call that repeats the remembered state returns early, so an animation already running is
     * not restarted; because the state starts false, a hide request before any show does nothing.
     */
    fun setVisibility(isVisible: Boolean) {
        if (lastVisibilityState == isVisible) {
            return
        }
        lastVisibilityState = isVisible

        // Showing sets the view VISIBLE before ease_out starts so the animation can be seen, while
        // hiding waits for ease_in to end before setting GONE.
        if (isVisible) {
            binding.root.visibility = VISIBLE
        }

        val animation = if (isVisible) {
            AnimationUtils.loadAnimation(context, R.anim.ease_out)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.ease_in)
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                if (!isVisible) {
                    binding.root.visibility = GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        startAnimation(animation)
    }

    /**
     * A null id hides the button; for id = 42, the button becomes visible and a click calls
     * positiveAction(42).
     */
    private fun setPositiveButton(id: Long?) = with(binding.positiveAction) {
        visibility = if (id != null) View.VISIBLE else View.GONE
        if (id != null) {
            this.transformToCenteredText()
            text = stringProvider.translate(Translation.DISPLAY_MESSAGE)
            setOnClickListener { positiveAction?.invoke(id) }
            overriddenKeyListener = { keyEvent ->
                val keyCode = KeyCode.from(keyEvent.keyCode)
                when {
                    // Right moves focus only when the close button is visible; otherwise the press
                    // falls through every branch and yields false.
                    keyCode.isRight() && this@OverlayMessage.binding.negativeAction.visibility == VISIBLE -> {
                        this@OverlayMessage.binding.negativeAction.requestFocus()
                        true
                    }
                    keyCode.isLeft() -> onKeyLeft?.invoke() ?: false
                    keyCode.isDown() -> onKeyDown?.invoke() ?: false
                    else -> false
                }
            }
        }
    }

    /**
     * Visibility comes from isVisible alone, so a closable message with a null id still shows this
     * button.
     */
    private fun setNegativeButton(id: Long?, isVisible: Boolean) =
        with(binding.negativeAction) {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                this.transformToCenteredText()
                text = stringProvider.translate(Translation.CLOSE)
                setOnClickListener { negativeAction?.invoke(id) }
                overriddenKeyListener = { keyEvent ->
                    val keyCode = KeyCode.from(keyEvent.keyCode)
                    when {
                        // Left always sends focus back to the positive button and consumes the
                        // press.
                        keyCode.isLeft() -> {
                            this@OverlayMessage.binding.positiveAction.requestFocus()
                            true
                        }
                        keyCode.isDown() -> onKeyDown?.invoke() ?: false
                        else -> false
                    }
                }
            }
        }
}
