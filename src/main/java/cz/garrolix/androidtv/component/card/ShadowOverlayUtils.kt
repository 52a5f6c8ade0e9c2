/*
 * Works out which overlay a content card shows (hidden, countdown to start, purchase hint or
 * unavailable) and switches the overlay views to match. Both setupShadowOverlay overloads first
 * set the "available in" label, then classify the item using the current time from timeInfo, and
 * finish by calling one of the mark helpers. The Playable overload branches on the concrete
 * playable type, and the Content overload branches on the content's availability rules. The
 * helpers share the four views of the binding, and every helper except markAsPlayable sets the
 * visibility of all four.
 */
package cz.garrolix.androidtv.component.card

import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.androidtv.databinding.CardShadowOverlayBinding
import javax.inject.Inject
import kotlin.math.ceil
import org.joda.time.DateTime
import org.joda.time.Minutes

class ShadowOverlayUtils @Inject constructor(
        private val stringProvider: StringProvider,
        private val timeInfo: TimeInfo,
        private val playableFactory: PlayableFactory
) {

    fun setupShadowOverlay(playable: Playable, binding: CardShadowOverlayBinding) {
        binding.availableInLabel.setText(tr(stringProvider, Translation.AVAILABLE_IN))
        val now = timeInfo.now
        // A playable that can already be played wins over every type-specific rule below, so the
        // type branches only handle items that cannot play yet.
        if (playable.canBePlayed) {
            markAsPlayable(binding)
        } else if (playable is TsPlayable) {
            val program = playable.program
            // try if channel is available
            if (program.isLive(now) &&
                    playableFactory.createLivePlayable(playable.channel).canBePlayed) {
                markAsPlayable(binding)
                // Returning here skips the availability rules, which would otherwise overwrite the
                // hidden state.
                return
            }
            // For TS, PVR_ALLOWED and PVR, a program that starts later gets a countdown. After it
            // has started, only PVR_ALLOWED becomes purchasable and the other two become
            // unavailable.
            when (program.availability) {
                Program.Availability.TS -> {
                    if (program.startTime.isAfter(now)) {
                        markAsFuture(program.startTime, binding)
                    } else {
                        markAsUnavailable(binding)
                    }
                }
                Program.Availability.PVR_ALLOWED -> {
                    if (program.startTime.isAfter(now)) {
                        markAsFuture(program.startTime, binding)
                    } else {
                        markAsPurchasable(binding)
                    }
                }
                Program.Availability.PVR -> {
                    if (program.startTime.isAfter(now)) {
                        markAsFuture(program.startTime, binding)
                    } else {
                        markAsUnavailable(binding)
                    }
                }
                Program.Availability.ORDER -> {
                    markAsPurchasable(binding)
                }
                Program.Availability.NONE -> {
                    markAsUnavailable(binding)
                }
                else -> {
                }
            }
        } else if (playable is PvrPlayable) {
            val recordInfo = playable.recordInfo
            // A recording whose slot has not begun counts down to its program's start. Without a
            // program there is no time to count to, so it is marked unavailable.
            if (recordInfo.startTime.isAfter(now)) {
                val program = playable.program
                if (program != null) {
                    markAsFuture(program.startTime, binding)
                } else {
                    markAsUnavailable(binding)
                }
            } else if (playable.isPinProtected) {
                markAsPlayable(binding)
            } else {
                markAsUnavailable(binding)
            }
        } else if (playable is VodPlayable) {
            // A VOD item that cannot be played is offered for purchase rather than shown as
            // unavailable.
            markAsPurchasable(binding)
        } else {
            markAsUnavailable(binding)
        }
    }

    fun setupShadowOverlay(content: Content, binding: CardShadowOverlayBinding) {
        binding.availableInLabel.setText(tr(stringProvider, Translation.AVAILABLE_IN))
        val availability = content.availability
        val startTime = content.metaStartDateTimeMs
        // The checks run in order, so content that is playable now never shows a countdown. A null
        // availability fails every check and ends as unavailable.
        if (availability?.canBePlayed(timeInfo) == true) {
            markAsPlayable(binding)
        } else if (availability?.canBePlayedInFuture(timeInfo) == true && startTime != null) {
            markAsFuture(startTime, binding)
        } else if (availability?.isExtraPackageRequired() == true) {
            markAsPurchasable(binding)
        } else {
            markAsUnavailable(binding)
        }
    }

    private fun markAsPlayable(binding: CardShadowOverlayBinding) {
        // Only the outer container is hidden; the inner views keep their old visibility but cannot
        // show while it is gone.
        binding.container.setGone()
    }

    private fun markAsFuture(startTime: DateTime, binding: CardShadowOverlayBinding) {
        binding.container.setVisible()
        binding.countdownContainer.setVisible()
        binding.purchasableView.setGone()
        binding.unavailableView.setGone()
        // minutesBetween truncates partial minutes, so a start 50 seconds away gives 0 and shows
        // "< 1" minute.
        val minutes = Minutes.minutesBetween(timeInfo.now, startTime).minutes
        binding.countdownTime.text = when {
            minutes == 0 -> "< " + stringProvider.translate(Translation.MINUTES_PLURAL, 1)
            minutes in 1..59 -> stringProvider.translate(Translation.MINUTES_PLURAL, minutes)
            // Hours and days are rounded up. For example, 61 minutes gives ceil(1.02) = 2 hours,
            // 1439 minutes gives 24 hours, 1440 minutes gives 1 day, and 1441 minutes gives 2
            // days.
            minutes in 60..1439 -> stringProvider.translate(Translation.HOURS_PLURAL, ceil(minutes / 60.0).toInt())
            else -> stringProvider.translate(Translation.DAYS_PLURAL, ceil(minutes / (24 * 60.0)).toInt())
        }
    }

    private fun markAsPurchasable(binding: CardShadowOverlayBinding) {
        binding.container.setVisible()
        binding.countdownContainer.setGone()
        binding.purchasableView.setVisible()
        binding.unavailableView.setGone()
    }

    /**
     * Unlike the other helpers this one is public, so callers can force the unavailable state
     * without classifying an item.
     */
    fun markAsUnavailable(binding: CardShadowOverlayBinding) {
        binding.container.setVisible()
        binding.countdownContainer.setGone()
        binding.purchasableView.setGone()
        binding.unavailableView.setVisible()
    }
}
