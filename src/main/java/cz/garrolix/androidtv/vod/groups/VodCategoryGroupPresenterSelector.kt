/*
 * Picks a presenter for each item, so one row can mix VodDatabase logo tiles with VodCategoryGroup
 * tiles; both presenters are created once and shared by all items.
 */
package cz.garrolix.androidtv.vod.groups

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import cz.garrolix.android.entities.vod.VodCategoryGroup
import cz.garrolix.android.entities.vod.VodDatabase

class VodCategoryGroupPresenterSelector : PresenterSelector() {
    private val presenterArray: Array<Presenter> = arrayOf(
        VodDatabaseLogoPresenter(),
        VodCategoryGroupPresenter()
    )

    override fun getPresenters() = presenterArray

    /**
     * The indices follow presenterArray's order: 0 is the logo presenter and 1 the group
     * presenter. Any other item, null included, throws.
     */
    override fun getPresenter(item: Any?): Presenter {
        return when (item) {
            is VodDatabase -> presenters[0]
            is VodCategoryGroup -> presenters[1]
            else -> throw IllegalArgumentException("Invalid item class ${item?.javaClass?.simpleName}")
        }
    }
}
