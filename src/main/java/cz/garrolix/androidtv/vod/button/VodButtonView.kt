/*
 * Draws a focusable tile with a translated name and an icon for a VodShowAllButton, and recolors
 * it on focus changes. It also dims the tile to match its row's select level. bind reads the
 * injected stringProvider, so it must only run after injection. bind paints the current focus
 * state once, then installs a listener that repaints on every later change.
 */
package cz.garrolix.androidtv.vod.button

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.VodShowAllButtonBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VodButtonView(context: Context) : Hilt_VodButtonView(context) {

	/**
	 * With attach set to true, the inflated layout is added as a child of this view while it is
	 * constructed.
	 */
	val binding = VodShowAllButtonBinding.inflate(LayoutInflater.from(context), this, true)

	@Inject
	lateinit var stringProvider: StringProvider

	init {
		// Without focusability the D-pad could not land on the tile, so updateFocus would never
		// show the focused style.
		isFocusable = true
	}

	@SuppressLint("SetTextI18n")
	fun bind(button: VodShowAllButton) {

		contentDescription = button.contentDescription

		// set icon
		binding.icon.setImageResource(button.iconRes)

		// set title
		binding.name.text = stringProvider.translate(button.nameRes)

		// Paints the state now, because the listener below only fires on later focus changes.
		updateFocus()

		onFocusChangeListener = OnFocusChangeListener { _, _ -> updateFocus() }
	}

	/**
	 * Dims the button like the cards of its row: shadowed at level 0, or below level 1 while the row
	 * is not showing.
	 */
	fun applyShadowLevel(selectLevel: Float, isShowing: Boolean) {
		// Example: level 0.4 gives 1 while the row shows and 0.5 while it is hidden, level 0
		// always gives 0.5, and level 1 always gives 1.
		alpha = if (selectLevel == 0f || (selectLevel != 1f && !isShowing)) 0.5f else 1f
	}

	private fun updateFocus() {

		// Background, icon tint and text color switch together, so the three parts never disagree
		// about focus.
		if (isFocused) {
			binding.rectangle.setBackgroundResource(R.drawable.rectangle_button_background_focused)
			binding.icon.setOverlayColorFilter(context, R.color.event_detail_icons_focused)
			binding.name.setTextColor(ContextCompat.getColor(context, R.color.event_detail_icons_focused))
		} else {
			binding.rectangle.setBackgroundResource(R.drawable.rectangle_button_background_default)
			binding.icon.setOverlayColorFilter(context, R.color.event_detail_icons_default)
			binding.name.setTextColor(ContextCompat.getColor(context, R.color.event_detail_icons_default))
		}
	}
}
