/*
 * Receives icon show and hide notifications so that a view can add or remove each icon.
 */
package cz.garrolix.android.vast.overlay

import cz.garrolix.android.vast.model.VastIcon

/** The ad overlay (icons over the video) of the player UI. */
interface AdOverlayListener {
    fun onIconDisplayed(vastIcon: VastIcon)
    fun onIconHidden(vastIcon: VastIcon)
}
