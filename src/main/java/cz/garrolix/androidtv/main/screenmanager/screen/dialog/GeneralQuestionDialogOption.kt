package cz.garrolix.androidtv.main.screenmanager.screen.dialog

import android.os.Parcelable

import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * Model class for question dialog options.
 */
@Stable
@Parcelize
data class GeneralQuestionDialogOption constructor(
    val id: String,
    val value: String,
    val isSelected: Boolean = false,
    val bottomText: GeneralQuestionDialogBottomText? = null
) : Parcelable
