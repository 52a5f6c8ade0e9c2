package cz.garrolix.android.common.media.subtitles

/**
 * Color and dimension fields are resource ids resolved against the view's context, except
 * fontEdgeColor, which is a resolved colour; position is a fraction of screen height.
 */
interface SubtitleStyleable {
    val textColor: Int
    val backgroundColor: Int
    val textSize: Int
    val fontEdgeType: Int
    val fontEdgeColor: Int
    val position: Float
    val offsetPadding: Int
}
