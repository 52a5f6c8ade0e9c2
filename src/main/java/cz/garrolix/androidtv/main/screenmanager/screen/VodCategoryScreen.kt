/*
 * Describes a VOD category screen that passes the category and its entries, given at construction,
 * to each new VodCategoryFragment it builds.
 */
package cz.garrolix.androidtv.main.screenmanager.screen

import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.vod.categorygrid.VodCategoryFragment

class VodCategoryScreen(
    private val vodCategoryWithEntries: VodCategoryWithEntries
): Screen<VodCategoryFragment>() {

    override fun newFragmentInstance(): VodCategoryFragment {
        return VodCategoryFragment.newInstance(vodCategoryWithEntries)
    }
}
