/*
 * Mutable flags for the player channel list; it counts as visible while displayed or
 * mid-transition, and reset clears every flag except the hint one.
 */
package cz.garrolix.androidtv.player.channellist

data class PlayerChannelListState(
    var isAllowed: Boolean = false,
    var isDisplayed: Boolean = false,
    var isTransitioning: Boolean = false,
    var isHintAllowed: Boolean = true
) {

    val isFullyOrPartiallyVisible get() = isTransitioning || isDisplayed

    fun reset() {
        isAllowed = false
        isTransitioning = false
        isDisplayed = false
    }

    fun updateAllowed() {
        isAllowed = true
    }

}
