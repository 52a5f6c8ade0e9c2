/*
 * Gives the Amino Amigo 7x box an init step whose Completable finishes at once, without doing any
 * work.
 */
package cz.garrolix.androidtv.util

import io.reactivex.Completable

/**
 * Device init for the Amino Amigo 7x box of the RVR_TV customization: DeviceCustomizationInfo.initCompletable
 * hands this to LoginActivityViewModel, which stores the device's reqUtilAlias once it completes.
 * This build has no customization (THIS_CUSTOMIZATION is null), so it is never called here.
 */
object RvrAminoAmigo7xBoxInitUtil {

    /**
     * A subscriber gets onComplete immediately on subscribing.
     */
    fun initCompletable(): Completable = Completable.complete()
}
