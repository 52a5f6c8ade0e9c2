package cz.garrolix.androidtv.component.leanback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import cz.garrolix.android.common.extensions.setShadowFilter

open class ShadowableFrameLayout: FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Null until the first call, so the first applyShadowLevel always fires onShadowed or
     * onUnShadowed.
     */
    private var appliedShadowState: Boolean? = null
    private val shadowPaint = Paint().setShadowFilter()

    /**
     * onShadowLevelChanged runs on every call, while onShadowed and onUnShadowed run only when the
     * shadow state flips.
     */
    fun applyShadowLevel(selectLevel: Float, isShowing: Boolean) {
        onShadowLevelChanged(selectLevel, isShowing)
        // Shadowed at level 0, or at any level below 1 while not showing; level 1 is never
        // shadowed, even when not showing.
        if (selectLevel == 0f || (selectLevel != 1f && !isShowing)) {
            if (appliedShadowState != true) {
                appliedShadowState = true
                onShadowed()
            }
        } else {
            if (appliedShadowState != false) {
                appliedShadowState = false
                onUnShadowed()
            }
        }
    }

    /**
     * Aplikovat nejvyšší úroveň stínu
     */
    fun fullyVisible() {
        applyShadowLevel(1f, true)
    }

    /**
     * Aplikovat nejnižší úroveň stínu
     */
    fun fullyShadowed() {
        applyShadowLevel(0f, false)
    }

    open fun onShadowLevelChanged(selectLevel: Float, isShowing: Boolean) {
    }

    /**
     * lze potomkem přepsat tak, aby pro daný typ komponenty
     * vykreslil stín na celou komponentu a ne jen na pozadí
     * jedná se o drahou operaci, proto je třeba ošetřit, aby
     * se dispatchDraw na potomkovi volalo jen, když
     * [isShadowAppliedToEntireView] == true
     *
     * if isShadowAppliedToEntireView() == true
     * {
     *      onShadowed() je používáno pro zneplatnění překreslení pomocí invalidate()
     *
     *      onUnShadowed() je používáno pro zneplatnění překreslení pomocí invalidate()
     * }
     */
    open fun onShadowed() {
        if (isShadowAppliedToEntireView()) {
            invalidate()
        }
    }

    open fun onUnShadowed() {
        if (isShadowAppliedToEntireView()) {
            invalidate()
        }
    }

    /**
     * pokud je potřeba náročný shadow efekt na celém view
     */
    open fun isShadowAppliedToEntireView(): Boolean = true

    /**
     * The shadow paint is drawn through an offscreen layer only while shadowed, since that layer
     * is the costly part.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (!isShadowAppliedToEntireView() || appliedShadowState != true) {
            super.dispatchDraw(canvas)
        } else {
            canvas.saveLayer(null, shadowPaint)
            super.dispatchDraw(canvas)
            canvas.restore()
        }
    }

}
