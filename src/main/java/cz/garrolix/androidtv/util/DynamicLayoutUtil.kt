/*
 * Picks pixel sizes for the player's channel list from a pair of dimension resources for each
 * measurement. It uses the Fire TV resource when the device info reports big left margins for the
 * local channel list, and the standard one otherwise. All three sizes are resolved once, while the
 * instance is built, so later changes to the device flag don't affect them.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import androidx.annotation.DimenRes
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DynamicLayoutUtil @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val androidDeviceDynamicInfo: AndroidDeviceDynamicInfo
) {

    val channelListWidthPx = getPixelSizeForDeviceBasedOnLocalChannelListLeftMargins(
        R.dimen.player_channel_list_width_firetv,
        R.dimen.player_channel_list_width_standard
    )

    val channelListLogoContainerMarginStart = getPixelSizeForDeviceBasedOnLocalChannelListLeftMargins(
        R.dimen.player_channel_list_left_margin_firetv,
        R.dimen.player_channel_list_left_margin_standard
    )

    val channelListTextSectionWidth = getPixelSizeForDeviceBasedOnLocalChannelListLeftMargins(
        R.dimen.player_channel_list_text_section_width_firetv,
        R.dimen.player_channel_list_text_section_width_standard
    )

    /**
     * getDimensionPixelSize converts the chosen dimension to whole pixels for the current display.
     */
    private fun getPixelSizeForDevice(@DimenRes fireTvDimenRes: Int, @DimenRes otherDeviceDimenRes: Int, condition: Boolean): Int {
        val currentDeviceDimenRes = when {
            condition -> fireTvDimenRes
            else -> otherDeviceDimenRes
        }
        return appContext.resources.getDimensionPixelSize(currentDeviceDimenRes)
    }

    /**
     * Fixes the condition to hasLocalChannelListBigLeftMargins, so every field switches on the
     * same flag.
     */
    private fun getPixelSizeForDeviceBasedOnLocalChannelListLeftMargins(@DimenRes fireTvDimenRes: Int, @DimenRes otherDeviceDimenRes: Int) = getPixelSizeForDevice(
        fireTvDimenRes = fireTvDimenRes,
        otherDeviceDimenRes = otherDeviceDimenRes,
        condition = androidDeviceDynamicInfo.hasLocalChannelListBigLeftMargins
    )
}
