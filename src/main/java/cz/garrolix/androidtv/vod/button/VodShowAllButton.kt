package cz.garrolix.androidtv.vod.button

import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R

/**
 * Only onClick has no default, so every button has to be given an action.
 */
class VodShowAllButton(
	val nameRes: Translation = Translation.SHOW_ALL,
	val iconRes: Int = R.drawable.ic_show_all_cards,
	val contentDescription: String = "show_all",
	val onClick: () -> Unit)
