/*
 * Captures the decor view, adjusts it with ContrastBrightness(0.2, 0.2), blurs it and stores the
 * result in SCREENSHOT; when disableAnimations is true it sets SCREENSHOT to null instead. The
 * fragment entry returns without change when the fragment has no activity.
 */
package cz.garrolix.android.common.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class FragmentScreenshotUtil @Inject constructor(
    private val screenshotUtil: ScreenshotUtil,
    private val blurUtil: BlurUtil,
    @Named("disableAnimations")
    private val disableAnimations: Provider<Boolean>
) {

    suspend fun takeAndSaveScreenshot(activity: Activity) {
        val rootView = activity.window.decorView
        createScreenshot(rootView)
    }

    suspend fun takeAndSaveScreenshot(fragment: Fragment) {
        val rootView = fragment.activity?.window?.decorView ?: return
        createScreenshot(rootView)
    }

    private suspend fun createScreenshot(rootView: View) {
        // The provider is queried on each call, not once at construction.
        if (disableAnimations.get()) {
            SCREENSHOT = null
        } else {
            val contrastBrightness = ContrastBrightness(0.2f, 0.2f);

            val bitmap = screenshotUtil.screenShot(rootView, contrastBrightness)
            val blurredScreenshot = blurUtil.blur(bitmap)

            SCREENSHOT = blurredScreenshot
        }
    }

}
