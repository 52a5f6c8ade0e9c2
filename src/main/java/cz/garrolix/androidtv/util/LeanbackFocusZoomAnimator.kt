/*
 * A focus zoom animator whose scale comes from the Leanback zoom-factor fraction resources, with a
 * fixed 150 ms duration.
 */
package cz.garrolix.androidtv.util

import android.content.res.Resources
import android.view.View

import androidx.leanback.R

class LeanbackFocusZoomAnimator(view: View, zoomFactor: ZoomFactor) : FocusZoomAnimator(view, getScale(view.resources, zoomFactor), false, DURATION_MS)
{
	enum class ZoomFactor(val resourceId: Int)
	{
		/**
		 * NONE has no resource; getScale maps it to scale 1 instead of reading resource id 0.
		 */
		NONE(0),
		SMALL(R.fraction.lb_focus_zoom_factor_small),
		XSMALL(R.fraction.lb_focus_zoom_factor_xsmall),
		MEDIUM(R.fraction.lb_focus_zoom_factor_medium),
		LARGE(R.fraction.lb_focus_zoom_factor_large)
	}

	companion object
	{
		private const val DURATION_MS = 150

		private fun getScale(resources: Resources, zoomFactor: ZoomFactor) =
				if (zoomFactor == ZoomFactor.NONE) 1f else resources.getFraction(zoomFactor.resourceId, 1, 1)
	}
}
