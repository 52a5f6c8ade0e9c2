/*
 * Gives device initialization a Completable that completes immediately without doing any work, so
 * anything waiting on it goes on at once.
 */
package cz.garrolix.androidtv.boxinit

import io.reactivex.Completable

/**
 * Device init for the Box 4 (Android TV) of the SLEDOVANI_TV customization: DeviceCustomizationInfo.initCompletable
 * hands this to LoginActivityViewModel, which stores the device's reqUtilAlias once it completes.
 * This build has no customization (THIS_CUSTOMIZATION is null), so it is never called here.
 */
object SledovaniBox4AtvBoxInitUtil {

    fun initCompletable(): Completable = Completable.complete()
}
