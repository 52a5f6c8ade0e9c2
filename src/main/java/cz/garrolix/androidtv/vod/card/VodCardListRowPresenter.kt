/*
 * Row presenter for VOD rows that sends select-level dimming of the show-all tile to
 * VodButtonView.applyShadowLevel. Every other child goes through the parent class. Each bound row
 * starts on its second item.
 */
package cz.garrolix.androidtv.vod.card

import android.content.Context
import android.view.View
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ShadowOverlayContainer
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.leanback.presenter.PlayableDetailListRowPresenter
import cz.garrolix.androidtv.vod.button.VodButtonView
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

open class VodCardListRowPresenter @Inject constructor(
	@ApplicationContext context: Context,
	cardUtils: CardUtils) : PlayableDetailListRowPresenter(context, cardUtils) {

	override fun applySelectLevelToChild(rowViewHolder: ListRowPresenter.ViewHolder, childView: View) {

		// Children arrive wrapped in a ShadowOverlayContainer, so the button is found through
		// wrappedView, and the early return skips the parent's handling for it.
		if (childView is ShadowOverlayContainer && childView.wrappedView is VodButtonView) {
			(childView.wrappedView as VodButtonView).applyShadowLevel(getSelectLevel(rowViewHolder), isShowing(rowViewHolder))
			return
		}
		super.applySelectLevelToChild(rowViewHolder, childView)
	}

	/**
	 * Returning false turns off Leanback's default shadow for the row's items.
	 */
	override fun isUsingDefaultShadow(): Boolean {
		return false
	}

	/**
	 * Show all button is at index 0 so we have to select second item - index 1
	 */
	override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
		super.onBindRowViewHolder(holder, item)
		(holder.view as ListRowView).let {
			// With no item animator, changes to the row's items appear without animation.
			it.gridView.itemAnimator = null
			it.gridView.setSelectedPosition(1)
		}
	}
}
