/*
 * Draws ad segments and a lead-in shade on top of the standard seek bar. The setters store state
 * and invalidate, and onDraw maps each millisecond value to an x position on the track. The bar
 * listens to its own changes and forwards them to the listener that callers set.
 */
package cz.garrolix.android.vast.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The player's seek bar: ads are drawn as segments over the track (non-skippable ones in a
 * stronger colour when highlighted), and the part before the event start (the timeshift
 * lead-in) is shaded.
 */
class SegmentedSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    private var segments: List<SeekBarSegment> = emptyList()
    private var highlightNonSkippable = false
    private var beginningMs = 0L
    private var progressListener: OnSeekBarChangeListener? = null

    private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#CCFFC107") }
    private val nonSkippablePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFF5722") }
    private val beginningPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#66000000") }

    init {
        // Goes through super because setOnSeekBarChangeListener is overridden to store the
        // caller's listener instead.
        super.setOnSeekBarChangeListener(this)
    }

    fun setupSegments(segments: List<SeekBarSegment>) {
        this.segments = segments
        invalidate()
    }

    fun shouldHighlightSkippableAds(highlight: Boolean) {
        highlightNonSkippable = highlight
        invalidate()
    }

    /** Where the event starts in the stream (ms). */
    fun setupBeginning(beginningMs: Long) {
        // Negative starts become 0, which turns the shading off.
        this.beginningMs = beginningMs.coerceAtLeast(0)
        invalidate()
    }

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        // Never passed to super, so the bar's own registration stays and l receives callbacks with
        // this bar as the source.
        progressListener = l
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        progressListener?.onProgressChanged(this, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        progressListener?.onStartTrackingTouch(this)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        progressListener?.onStopTrackingTouch(this)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxValue = max
        // max must be positive because it is the divisor when mapping ms to x. It is treated as
        // being on the same ms scale as the segments.
        if (maxValue <= 0) return
        val left = paddingLeft.toFloat()
        val trackWidth = (width - paddingLeft - paddingRight).toFloat()
        val centerY = height / 2f
        // The band is one tenth of the view height thick, and at least 2 px.
        val halfHeight = (height / 10f).coerceAtLeast(2f)
        // Clamps to 0..max, then scales: with padding 20, a 1000 px track and max 100000, 25000 ms
        // maps to 20 + 250 = 270.
        fun x(ms: Long) = left + trackWidth * (ms.coerceIn(0, maxValue.toLong()).toFloat() / maxValue)

        if (beginningMs > 0) {
            canvas.drawRect(left, centerY - halfHeight, x(beginningMs), centerY + halfHeight, beginningPaint)
        }
        // Drawn after the shading, so segments paint over it.
        segments.forEach { segment ->
            val paint = if (highlightNonSkippable && !segment.canBeSkipped) nonSkippablePaint else segmentPaint
            canvas.drawRect(x(segment.startMs), centerY - halfHeight, x(segment.endMs), centerY + halfHeight, paint)
        }
    }
}
