/*
 * Applies a SubtitleStyleable to a media3 SubtitleView: colours and text size are resolved from
 * resources, the typeface is fixed, and the bottom padding sets subtitles at a fraction of screen
 * height, pulled up so that the maximum line count still fits, plus a fixed offset.
 */
package cz.garrolix.android.common.media.subtitles

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView

private val TYPEFACE = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
private const val SUBTITLE_MAX_LINES = 2

fun SubtitleView.style(
    screenHeight: Int,
    subtitleStyleable: SubtitleStyleable,
) {
    val context = this@style.context

    setStyle(
        CaptionStyleCompat(
            ContextCompat.getColor(context, subtitleStyleable.textColor),
            ContextCompat.getColor(context, subtitleStyleable.backgroundColor),
            Color.TRANSPARENT,
            subtitleStyleable.fontEdgeType,
            subtitleStyleable.fontEdgeColor,
            TYPEFACE,
        ),
    )

    val textSizePx = context.resources.getDimensionPixelSize(subtitleStyleable.textSize)
    setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())

    setPadding(
        0,
        0,
        0,
        computeSubtitleBottomPadding(
            screenHeight = screenHeight,
            textSizePx = textSizePx,
            positionRatio = subtitleStyleable.position,
        ) + subtitleStyleable.offsetPadding,
    )

    // Cue-embedded styling is ignored, so only the style set here applies.
    setApplyEmbeddedStyles(false)
}

private fun computeSubtitleBottomPadding(
    screenHeight: Int,
    textSizePx: Int,
    positionRatio: Float,
): Int {
    val lineThresholdPx = textSizePx * 1.4f
    // A line is taken as 1.4 times the text size, and the base padding puts the first line at
    // position times height, clamped at zero.
    val basePaddingPx = (screenHeight * positionRatio - lineThresholdPx).coerceAtLeast(0f)
    val upperBound = basePaddingPx + getMaxLines(positionRatio) * lineThresholdPx

    return if (upperBound > screenHeight) {
        (basePaddingPx - (upperBound - screenHeight)).toInt()
    } else {
        basePaddingPx.toInt()
    }
}

private fun getMaxLines(positionRatio: Float): Int {
    return SUBTITLE_MAX_LINES + (if (positionRatio > 0.75f) 1 else 0)
}
