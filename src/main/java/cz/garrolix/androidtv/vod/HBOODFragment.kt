/*
 * Binds the shared VOD fragment base to the HBO_OD database and receives its string provider
 * through Hilt field injection.
 */
package cz.garrolix.androidtv.vod

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.vod.VodDatabase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HBOODFragment: Hilt_HBOODFragment() {

    override val database: VodDatabase
        get() = VodDatabase.HBO_OD

    @Inject
    override lateinit var stringProvider: StringProvider
}
