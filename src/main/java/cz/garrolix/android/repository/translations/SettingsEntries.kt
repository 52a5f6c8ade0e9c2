/*
 * Fixed label lists for settings pickers, whose order must match the stored keys. Moving an entry
 * here changes which key a label appears for. Only the auto-stop labels are built at call time,
 * from a StringProvider.
 */
package cz.garrolix.android.repository.translations

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation

/*
 * Labels of the settings pickers, index by index with the key arrays of the app resources
 * (pref_*_entry_values).
 */

/** Keys H264, HEVC. */
val videoFormatEntries: List<Translation> = listOf(
    Translation.H264,
    Translation.HEVC_H265_CODEC
)

/** Keys org, cs, sk, en, hu, pl. */
@get:JvmName("audioLanguageEntriesList")
val audioLanguageEntries: List<Translation> = listOf(
    Translation.ORIGINAL,
    Translation.CZECH,
    Translation.SLOVAK,
    Translation.ENGLISH,
    Translation.HUNGARIAN,
    Translation.POLISH
)

/**
 * Returns the same list. The property getter is renamed, which leaves this function's JVM name
 * free.
 */
fun getAudioLanguageEntries(): List<Translation> = audioLanguageEntries

/** Keys 0..3 (SubtitleTextSize ordinals). */
val subtitleTextSizeEntries: List<Translation> = listOf(
    Translation.SMALL,
    Translation.MEDIUM,
    Translation.BIG,
    Translation.XXL
)

/** Keys 0..5 (SubtitleTextColor ordinals). */
val subtitleTextColorEntries: List<Translation> = listOf(
    Translation.BLACK,
    Translation.WHITE,
    Translation.RED,
    Translation.YELLOW,
    Translation.GREEN,
    Translation.BLUE
)

/** Keys 0..3. */
val subtitleBackgroundColorEntries: List<Translation> = listOf(
    Translation.TRANSPARENT,
    Translation.SEMITRANSPARENT,
    Translation.BLACK,
    Translation.WHITE
)

/** Keys 0..4 (SubtitlePosition ordinals). */
val subtitleTextPositionEntries: List<Translation> = listOf(
    Translation.TOP,
    Translation.MIDDLE,
    Translation.BOTTOM_UP,
    Translation.BOTTOM_CENTER,
    Translation.BOTTOM_DOWN
)

/**
 * An inclusive range, so six hour labels, each translated with the hour count as the plural
 * quantity. The NEVER label follows, making seven entries.
 */
private val AUTO_STOP_HOURS = 1..6

/**
 * Keys 1..6 (hours), then "null" (never).
 */
fun getAutoStopEntries(stringProvider: StringProvider): List<String> =
    AUTO_STOP_HOURS.map { hours -> stringProvider.translate(Translation.HOURS_PLURAL, hours) } +
        stringProvider.translate(Translation.NEVER)
