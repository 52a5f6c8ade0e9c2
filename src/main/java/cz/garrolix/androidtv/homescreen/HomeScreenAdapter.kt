/*
 * Leanback array adapter of ListRowImpl rows, whose presenters come from the given
 * HomeScreenPresenterSelector.
 */
package cz.garrolix.androidtv.homescreen

import cz.garrolix.androidtv.component.leanback.adapter.LeanbackArrayAdapter

class HomeScreenAdapter(presenterSelector: HomeScreenPresenterSelector) :
    LeanbackArrayAdapter<ListRowImpl>(presenterSelector) {

}
