/*
 * Extension helpers on the channel card binding, called by ChannelCardView: one restyles the title
 * when focus changes, the others fill in the logo and label from a LivePlayable.
 */
package cz.garrolix.androidtv.channel.item

import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ChannelCardViewBinding

import timber.log.Timber

fun ChannelCardViewBinding.onFocusChanged(hasFocus: Boolean, isAnimationsEnabled: Boolean) {
    notFocusedForeground.isVisible = !hasFocus
    primaryText.setHorizontalFadingEdgeEnabled(isAnimationsEnabled)
    primaryText.setTextColor(ContextCompat.getColor(root.context, if (hasFocus) R.color.gray100 else R.color.gray300))
    // Marquee scrolling only runs while the TextView is selected, so selection follows focus;
    // unfocused, ellipsize null leaves the text clipped under the fading edge.
    if (isAnimationsEnabled) {
        primaryText.isSelected = hasFocus
        primaryText.ellipsize = if (hasFocus) TextUtils.TruncateAt.MARQUEE else null
    } else {
        // Without animations the title stays static and ends in an ellipsis.
        primaryText.ellipsize = TextUtils.TruncateAt.END
    }
}

fun ChannelCardViewBinding.bindLogo(playable: LivePlayable) {
    val context = logo.context
    if (context == null) {
        Timber.e("Context is null.")
        return
    }

    // Only Glide.with is guarded: if it throws, the error is logged and no load starts.
    runCatching { Glide.with(context) }
        .onSuccess { it.load(playable.channel.logoUrl).into(logo) }
        .onFailure { Timber.e(it) }
}

fun ChannelCardViewBinding.bindLabel(playable: LivePlayable, pinInfo: PinInfo) {
    // Locked channels hide the program title; a missing program leaves the label empty.
    primaryText.text = if (playable.channel.isLocked(pinInfo)) {
        root.context.resources.getString(R.string.pin_locked_text)
    } else {
        playable.program?.title
    }
}
