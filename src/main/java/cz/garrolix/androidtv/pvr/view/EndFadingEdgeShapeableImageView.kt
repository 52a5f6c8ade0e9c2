/*
 * Shapeable image view that keeps its inherited shape handling but, with horizontal fading edges
 * enabled, fades the right edge at full strength regardless of scroll position.
 */
package cz.garrolix.androidtv.pvr.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.imageview.ShapeableImageView

/**
 * Shapeable image view with full fading at the end edge
 */
class EndFadingEdgeShapeableImageView: ShapeableImageView {
    constructor(context: Context): super(context)
    /**
     * Layout inflation from XML calls this constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun getRightFadingEdgeStrength() = 1.0f
}
