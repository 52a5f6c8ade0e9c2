/*
 * Injectable array adapter that hands its items to one PvrItemPresenter.
 */
package cz.garrolix.androidtv.pvr.adapter

import cz.garrolix.androidtv.component.leanback.adapter.LeanbackArrayAdapter
import javax.inject.Inject

class PvrItemAdapter @Inject constructor(
) : LeanbackArrayAdapter<Any>(PvrItemPresenter())
