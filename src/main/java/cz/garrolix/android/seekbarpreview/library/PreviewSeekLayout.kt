/*
 * Moves a preview frame over a seek bar's thumb and asks a PreviewLoader for that position's
 * image. Both views are found among the layout's direct children on every access, so they must be
 * direct children. The frame is hidden after inflation, then shown, moved and refreshed through
 * showPreview and updatePreview.
 */
package cz.garrolix.android.seekbarpreview.library

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Loads the preview image of a seek position. */
fun interface PreviewLoader {
    fun loadPreview(currentPosition: Long, max: Long)
}

/**
 * A layout holding a seek bar and a preview frame (its first child that is not the seek bar):
 * while the user seeks, the frame is shown above the thumb and the [PreviewLoader] is asked for
 * the image of the position.
 */
open class PreviewSeekLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var previewLoader: PreviewLoader? = null
    private var tintColor: Int? = null

    /**
     * Scanned on every access, and any direct child that is not a SeekBar counts, so the frame
     * must come before any other such child.
     */
    val previewFrame: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is SeekBar }

    val seekBar: SeekBar?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is SeekBar } as? SeekBar

    fun setPreviewLoader(previewLoader: PreviewLoader) {
        this.previewLoader = previewLoader
    }

    fun setTintColorResource(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        tintColor = color
        previewFrame?.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupMargins()
        // INVISIBLE rather than GONE keeps the frame measured, so its width is known when
        // updatePreview centres it.
        previewFrame?.visibility = View.INVISIBLE
    }

    /** Keeps the preview frame's side margins so it can move across the whole bar. */
    protected open fun setupMargins() {
        val frame = previewFrame ?: return
        val params = frame.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin = 0
        params.rightMargin = 0
        frame.layoutParams = params
    }

    fun showPreview() {
        previewFrame?.visibility = View.VISIBLE
        updatePreview()
    }

    fun hidePreview() {
        previewFrame?.visibility = View.INVISIBLE
    }

    val isShowingPreview: Boolean get() = previewFrame?.visibility == View.VISIBLE

    /** Moves the frame over the thumb and asks for the image of the current position. */
    fun updatePreview() {
        val bar = seekBar ?: return
        val frame = previewFrame ?: return
        // Clamped to 1 so a max of 0 does not divide by zero; the loader still receives the raw
        // max.
        val max = bar.max.coerceAtLeast(1)
        val trackWidth = bar.width - bar.paddingLeft - bar.paddingRight
        val thumbX = bar.x + bar.paddingLeft + trackWidth * bar.progress.toFloat() / max
        // Example: a bar at x 0 with paddings of 16 and width 332 has a 300 track. Progress 50 of
        // 100 puts the thumb at 166, so a frame 100 wide goes to 116, then is kept within 0 to the
        // layout width minus 100.
        frame.x = (thumbX - frame.width / 2f).coerceIn(0f, (width - frame.width).coerceAtLeast(0).toFloat())
        previewLoader?.loadPreview(bar.progress.toLong(), bar.max.toLong())
    }
}
