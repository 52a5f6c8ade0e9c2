/*
 * Describes a standard Android TV device. It updates through the Play Store and exits the app on
 * back when an update is required. Recommendation support depends on the Android version, and
 * animations are off by default only for matching device names.
 */
package cz.garrolix.androidtv.app

import android.os.Build

open class AndroidTvDevice : AndroidDevice() {
    override val updateMethod: UpdateMethod
        get() = UpdateMethod.PLAY_STORE
    override val updateRequiredBackButtonBehavior: BackButtonBehavior
        get() = BackButtonBehavior.EXIT_APP

    /**
     * Android O and newer get NEW recommendation support; older versions get OLD.
     */
    override val deviceRecommendationSupportType: RecommendationSupportType
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) RecommendationSupportType.NEW else RecommendationSupportType.OLD

    /**
     * True when Build.DEVICE occurs inside the literal "aquaman", for example a device named
     * exactly "aquaman".
     */
    override val disableAnimationsByDefault: Boolean
        get() = "aquaman".contains(Build.DEVICE)

    override val deviceType: String
        get() = "androidsmarttv"
}
