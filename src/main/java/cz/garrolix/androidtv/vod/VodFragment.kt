/*
 * Selects the VOD database for the shared fragment base; the view model treats this database as
 * having no category groups.
 */
package cz.garrolix.androidtv.vod

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.vod.VodDatabase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VodFragment: Hilt_VodFragment() {

    override val database: VodDatabase
        get() = VodDatabase.VOD

    @Inject
    override lateinit var stringProvider: StringProvider
}
