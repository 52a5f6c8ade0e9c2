/*
 * Builds the option lists for settings picker dialogs, one list per settings action, and marks the
 * option whose key matches the stored preference. getOptions picks a builder for the action. Each
 * builder collects display labels (translated entries, app config or repository data), keys
 * (mostly string-array resources) and the current preference value, then passes them to
 * getPickerOptions, which pairs them into dialog options. Labels and keys are matched by position,
 * so each label list must line up with its key list. Only the video quality builder suspends, and
 * that is why getOptions is a suspend function.
 */
package cz.garrolix.androidtv.settings.data

import android.content.Context

import androidx.annotation.ArrayRes

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.StreamQuality
import cz.garrolix.android.repository.SettingsRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.translations.audioLanguageEntries
import cz.garrolix.android.repository.translations.getAutoStopEntries
import cz.garrolix.android.repository.translations.subtitleBackgroundColorEntries
import cz.garrolix.android.repository.translations.subtitleTextColorEntries
import cz.garrolix.android.repository.translations.subtitleTextPositionEntries
import cz.garrolix.android.repository.translations.subtitleTextSizeEntries
import cz.garrolix.android.repository.translations.videoFormatEntries
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.GeneralQuestionDialogBottomText
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.GeneralQuestionDialogOption
import cz.garrolix.androidtv.playback.subtitle.SubtitleTextSize
import cz.garrolix.androidtv.settings.data.ids.SettingsActionId

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class PickerOptionsProvider @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val preferences: Preferences,
    private val appUpdateCheckUtil: AppUpdateCheckUtil,
    private val stringProvider: StringProvider,
    private val settingsRepository: SettingsRepository,
) {
    @Suppress("CyclomaticComplexMethod")
    suspend fun getOptions(action: SettingsActionId): List<GeneralQuestionDialogOption> {
        return when (action) {
            SettingsActionId.LANGUAGE -> getPickerOptionsLanguage()
            SettingsActionId.VIDEO_QUALITY -> getPickerOptionsVideoQuality()
            SettingsActionId.VIDEO_FORMAT -> getPickerOptionsVideoFormat()
            SettingsActionId.AUTOSTOP_PLAYBACK -> getPickerOptionsAutoStopPlayback()
            SettingsActionId.DEFAULT_AUDIO_LANGUAGE -> getPickerOptionsAudioLanguage()
            SettingsActionId.TEXT_SIZE -> getPickerOptionsTextSize()
            SettingsActionId.TEXT_COLOR -> getPickerOptionsTextColor()
            SettingsActionId.BACKGROUND_COLOR -> getPickerOptionsBackgroundColor()
            SettingsActionId.SUBTITLE_POSITION -> getPickerOptionsSubtitlePosition()
            SettingsActionId.DEBUG_COLLECTOR_REPORT_PERIOD -> getPickerOptionsCollectorReportPeriod()
            SettingsActionId.DEBUG_COLLECTOR_PLAYBACK_TIMEOUT -> getPickerOptionsCollectorPlaybackTimeout()
            else -> emptyList()
        }
    }

    private fun getPickerOptionsLanguage(): List<GeneralQuestionDialogOption> {
        // Both labels and keys come from the app config; while it is null, both lists are empty
        // and the picker has no options.
        return getPickerOptions(
            selectedKey = preferences.appLang,
            values = appUpdateCheckUtil.appConfig?.getLanguageSettingsEntries(stringProvider) ?: emptyList(),
            keys = appUpdateCheckUtil.appConfig?.getLanguageSettingsEntryValues() ?: emptyList(),
        )
    }

    private suspend fun getPickerOptionsVideoQuality(): List<GeneralQuestionDialogOption> {
        // Any failure while loading the qualities results in no options
        return runCatching {
            // The Rx source is awaited on the IO dispatcher. Only allowed qualities are kept, then
            // a fixed "10000" entry with the no-limit label is appended. That entry is always last
            // and is still offered when no quality is allowed.
            val qualities = withContext(Dispatchers.IO) {
                settingsRepository.streamQualities.await()
            }
                .filter { it.isAllowed }
                .plus(StreamQuality("10000", stringProvider.tr(Translation.NO_LIMIT), true))
            getPickerOptions(
                selectedKey = preferences.tvStreamQuality,
                values = qualities.map { it.name },
                keys = qualities.map { it.id },
            )
        }.getOrElse {
            emptyList()
        }
    }

    private fun getPickerOptionsVideoFormat(): List<GeneralQuestionDialogOption> {
        return getPickerOptions(
            selectedKey = preferences.videoFormat,
            values = videoFormatEntries.map { stringProvider.translate(it) },
            keys = getResourceEntryValues(R.array.pref_video_format_entry_values),
        )
    }

    private fun getPickerOptionsAutoStopPlayback(): List<GeneralQuestionDialogOption> {
        // The arguments are passed by position: selected key, labels, keys. The stored hours value
        // goes through toString, so it only shows as selected when its string form equals one of
        // the resource values.
        return getPickerOptions(
            preferences.autostopPlaybackHoursString.toString(),
            getAutoStopEntries(stringProvider),
            getResourceEntryValues(R.array.pref_autostop_playback_entry_values),
        )
    }

    private fun getPickerOptionsAudioLanguage(): List<GeneralQuestionDialogOption> {
        return getPickerOptions(
            selectedKey = preferences.audioLang,
            values = audioLanguageEntries.map { stringProvider.translate(it) },
            keys = getResourceEntryValues(R.array.pref_audio_language_entry_values),
        )
    }

    private fun getPickerOptionsTextSize(): List<GeneralQuestionDialogOption> {
        val keys = getResourceEntryValues(R.array.pref_subtitles_text_size_entry_values)
        // Each key is parsed as an Int and used as an index into SubtitleTextSize.entries. For
        // example, "0" shows the sample text at the first entry's sizeSp. A key that is not a
        // number or is out of range throws here, so the resource values must be valid ordinals.
        val bottomText = keys.associateWith { id ->
            GeneralQuestionDialogBottomText(
                stringProvider.tr(Translation.SAMPLE_SETTINGS_TEXT),
                SubtitleTextSize.entries[id.toInt()].sizeSp,
            )
        }
        return getPickerOptions(
            selectedKey = preferences.subtitlesTextSize,
            values = subtitleTextSizeEntries.map { stringProvider.translate(it) },
            keys = keys,
            bottomText = bottomText,
        )
    }

    private fun getPickerOptionsTextColor(): List<GeneralQuestionDialogOption> {
        return getPickerOptions(
            selectedKey = preferences.subtitlesColor,
            values = subtitleTextColorEntries.map { stringProvider.translate(it) },
            keys = getResourceEntryValues(R.array.pref_subtitles_text_color_entry_values),
        )
    }

    private fun getPickerOptionsBackgroundColor(): List<GeneralQuestionDialogOption> {
        return getPickerOptions(
            selectedKey = preferences.subtitlesBackgroundColor,
            values = subtitleBackgroundColorEntries.map { stringProvider.translate(it) },
            keys = getResourceEntryValues(R.array.pref_subtitles_text_background_color_entry_values),
        )
    }

    private fun getPickerOptionsSubtitlePosition(): List<GeneralQuestionDialogOption> {
        return getPickerOptions(
            selectedKey = preferences.subtitlesPosition,
            values = subtitleTextPositionEntries.map { stringProvider.translate(it) },
            keys = getResourceEntryValues(R.array.pref_subtitles_text_position_entry_values),
        )
    }

    private fun getPickerOptionsCollectorReportPeriod(): List<GeneralQuestionDialogOption> {
        // One resource array is used as both labels and keys, so each label is the stored value
        // itself. For example, a stored period of 30 becomes "30" and selects the entry "30".
        val options = getResourceEntryValues(R.array.debug_prefs_collector_report_period_entries)
        return getPickerOptions(
            preferences.debugCollectorReportPeriodS.toString(),
            options,
            options,
        )
    }

    private fun getPickerOptionsCollectorPlaybackTimeout(): List<GeneralQuestionDialogOption> {
        // This follows the same pattern as the report period: one resource array serves as labels
        // and keys, and the stored number is compared in its string form.
        val options = getResourceEntryValues(R.array.debug_prefs_collector_playback_timeout_period_entries)
        return getPickerOptions(
            preferences.debugCollectorPlaybackTimeoutPeriodS.toString(),
            options,
            options,
        )
    }

    private fun getPickerOptions(
        selectedKey: String,
        values: List<String>,
        keys: List<String>,
        bottomText: Map<String, GeneralQuestionDialogBottomText> = emptyMap(),
    ): List<GeneralQuestionDialogOption> {
        // zip stops at the shorter list, and toMap keeps the last label for a repeated key. For
        // example, keys [a, b, c] with labels [A, B] give options a and b only. Keys [a, a] with
        // labels [X, Y] give two options that both read Y. An option is selected only if its key
        // equals selectedKey, so an unmatched preference leaves nothing selected. A key with no
        // bottom text gets null.
        val entries = keys.zip(values).toMap()
        return keys.mapNotNull { key ->
            val value = entries[key] ?: return@mapNotNull null
            GeneralQuestionDialogOption(key, value, key == selectedKey, bottomText[key])
        }
    }

    private fun getResourceEntryValues(@ArrayRes id: Int): List<String> {
        // The array is read through the application context's resources, so both labels and values
        // follow that context's configuration.
        return appContext.resources.getStringArray(id).toList()
    }
}
