/*
 * Keeps a position in a fixed list of aspect ratio ids and steps through the list in a loop, one
 * step per call to getNextAspectRatioId.
 */
package cz.garrolix.android.mobile.media.player

/**
 * The aspect ratio modes the player cycles through: fit the video, fill the screen (cropping),
 * 16:9 and 4:3.
 */
class AspectRatioList {
    private var index = 0

    fun getCurrentAspectRatioId(): Int = IDS[index]

    fun getNextAspectRatioId(): Int {
        // Advances before returning, so the first call gives FILL. From 4:3 (position 3) it wraps
        // to (3 + 1) % 4 = 0, which is FIT.
        index = (index + 1) % IDS.size
        return IDS[index]
    }

    companion object {
        const val ASPECT_RATIO_FIT = 0
        const val ASPECT_RATIO_FILL = 1
        const val ASPECT_RATIO_16_9 = 2
        const val ASPECT_RATIO_4_3 = 3
        private val IDS = intArrayOf(ASPECT_RATIO_FIT, ASPECT_RATIO_FILL, ASPECT_RATIO_16_9, ASPECT_RATIO_4_3)
    }
}
