/*
 * Provides a Leanback array adapter that draws its rows with a new EpgSelectDayPresenter.
 */
package cz.garrolix.androidtv.epg.select_day.adapter

import cz.garrolix.androidtv.component.leanback.adapter.LeanbackArrayAdapter

import javax.inject.Inject

class EpgSelectDayListAdapter @Inject constructor(): LeanbackArrayAdapter<Any>(EpgSelectDayPresenter())
