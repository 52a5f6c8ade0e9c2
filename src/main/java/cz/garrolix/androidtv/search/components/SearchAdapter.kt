/*
 * Array adapter of ListRowImpl rows that uses SearchPresenterSelector to pick each row's
 * presenter.
 */
package cz.garrolix.androidtv.search.components

import cz.garrolix.androidtv.component.leanback.adapter.LeanbackArrayAdapter
import cz.garrolix.androidtv.homescreen.ListRowImpl

class SearchAdapter constructor(
    presenterSelector: SearchPresenterSelector
) : LeanbackArrayAdapter<ListRowImpl>(presenterSelector)
