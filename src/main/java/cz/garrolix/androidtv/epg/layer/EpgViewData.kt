package cz.garrolix.androidtv.epg.layer

import android.graphics.Rect

import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.epg.item.EpgItemView

/**
 * Data class that associates an [EpgItem], its [EpgItemView], and the area the view is drawn in.
 */
data class EpgViewData<I : EpgItem, V : EpgItemView<I>>(
    val item: I,
    val view: V,
    var drawArea: Rect,
)
