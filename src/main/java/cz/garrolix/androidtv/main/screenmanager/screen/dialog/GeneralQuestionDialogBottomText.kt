/*
 * Holds a text and its size in a Parcelable, Compose-stable model and can turn the text into a
 * media3 Cue list.
 */
package cz.garrolix.androidtv.main.screenmanager.screen.dialog

import android.os.Parcelable

import androidx.compose.runtime.Stable
import androidx.media3.common.text.Cue
import kotlinx.parcelize.Parcelize

/**
 * Bottom text to multiline option
 */
@Stable
@Parcelize
data class GeneralQuestionDialogBottomText constructor(
    val text: String,
    val textSize: Int,
) : Parcelable {
    /**
     * Returns a new mutable list with one Cue that has only its text set; textSize is not applied
     * to the cue.
     */
    fun getCues() = mutableListOf(
        Cue.Builder()
            .setText(text)
            .build()
    )
}
