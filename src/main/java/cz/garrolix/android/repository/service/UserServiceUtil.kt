/*
 * Reads the LCN switch from preferences on every access and derives the digit count of the channel
 * number dialog from it.
 */
package cz.garrolix.android.repository.service

import cz.garrolix.android.repository.preferences.Preferences
import dagger.Reusable
import javax.inject.Inject

/**
 * Three digits, so numbers up to 999.
 */
private const val MAX_CHANNEL_DIGITS = 3
/**
 * Four digits, so LCNs up to 9999.
 */
private const val MAX_LCN_CHANNEL_DIGITS = 4

/**
 * Account-wide switches of channel numbering read by the channel lists, the EPG and the number dialog.
 */
@Reusable
class UserServiceUtil @Inject constructor(
    private val preferences: Preferences
) {

    /**
     * Channels are numbered by their logical channel number (LCN) instead of their playlist position;
     * number keys then tune the LCN instead of jumping in the lists.
     */
    val isLcnActive: Boolean
        /**
         * The JvmName avoids a JVM clash with isLcnActive() below. The value is not cached, so a
         * preference change applies at once.
         */
        @JvmName("lcnActive") get() = preferences.debugLcn

    fun isLcnActive(): Boolean = isLcnActive
}

/**
 * How many digits the channel number dialog takes.
 */
fun UserServiceUtil.getMaxChannelDigits(): Int = if (isLcnActive) MAX_LCN_CHANNEL_DIGITS else MAX_CHANNEL_DIGITS
