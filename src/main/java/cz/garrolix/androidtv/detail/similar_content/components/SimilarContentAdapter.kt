/*
 * Holds ListRowImpl rows for the similar-content section, rendered through the given presenter
 * selector.
 */
package cz.garrolix.androidtv.detail.similar_content.components

import cz.garrolix.androidtv.component.leanback.adapter.LeanbackArrayAdapter
import cz.garrolix.androidtv.homescreen.ListRowImpl

class SimilarContentAdapter(presenterSelector: SimilarContentPresenterSelector) : LeanbackArrayAdapter<ListRowImpl>(presenterSelector)
