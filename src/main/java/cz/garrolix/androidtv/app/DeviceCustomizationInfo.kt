/*
 * Decides, from the selected customization and the detected device class, whether the box needs an
 * initialization step, which Completable performs it, and an alias string for it. The two init
 * blocks run in declaration order when an instance is built, so reqInit, boxLogin and reqUtilAlias
 * are computed once. initCompletable, by contrast, repeats its selection on each call. Each value
 * is set only for the customization and device pairs listed, and is false or null otherwise.
 */
package cz.garrolix.androidtv.app

import cz.garrolix.androidtv.boxinit.SledovaniBox4AtvBoxInitUtil
import cz.garrolix.androidtv.util.RvrAminoAmigo7xBoxInitUtil
import cz.garrolix.androidtv.util.SledovaniBox4AospBoxInitUtil
import io.reactivex.Completable

class DeviceCustomizationInfo {
    val reqInit: Boolean
    val boxLogin: Boolean
    val reqUtilAlias: String?

    init {
        reqInit = when (THIS_CUSTOMIZATION) {
            Customization.SLEDOVANI_TV -> ThisDevice.Device() is AtvBox4Device || ThisDevice.Device() is AospBox4Device
            Customization.RVR_TV -> ThisDevice.Device() is AminoAmigo7xBox
            else -> false
        }
        // boxLogin always equals reqInit.
        boxLogin = reqInit
    }

    /**
     * Returns null whenever no init utility matches, so callers must handle a missing Completable.
     */
    fun initCompletable(): Completable? {
        return when (THIS_CUSTOMIZATION) {
            Customization.SLEDOVANI_TV -> {
                when (ThisDevice.Device()) {
                    is AtvBox4Device -> SledovaniBox4AtvBoxInitUtil.initCompletable()
                    is AospBox4Device -> SledovaniBox4AospBoxInitUtil.initCompletable()
                    else -> null
                }
            }
            Customization.RVR_TV -> {
                when (ThisDevice.Device()) {
                    is AminoAmigo7xBox -> RvrAminoAmigo7xBoxInitUtil.initCompletable()
                    else -> null
                }
            }
            else -> null
        }
    }

    init {
        reqUtilAlias = when (THIS_CUSTOMIZATION) {
            Customization.SLEDOVANI_TV -> {
                when (ThisDevice.Device()) {
                    is AtvBox4Device -> "ip5o3rfNu7"

                    is AospBox4Device -> "0fiWgwcSu6"
                    else -> null
                }
            }
            Customization.RVR_TV -> {
                when (ThisDevice.Device()) {
                    is AminoAmigo7xBox -> "Stc_BIkvuw"
                    else -> null
                }
            }
            else -> null
        }
    }
}
