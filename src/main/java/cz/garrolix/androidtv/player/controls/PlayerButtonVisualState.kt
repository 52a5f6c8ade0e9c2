/*
 * Label text and drawable resource shown for one player control button.
 */
package cz.garrolix.androidtv.player.controls

import androidx.annotation.DrawableRes

data class PlayerButtonVisualState(
        val text: String,
        @DrawableRes val icon: Int
)
