/*
 * Shows a day header in the programme guide by turning the item's day into a label. Both dates are
 * cut to the start of their day and compared with the injected clock's current day. Today,
 * yesterday and tomorrow get their own translated words. Any other day gets a two-letter weekday
 * shortcut followed by day and month.
 */
package cz.garrolix.androidtv.epg.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.databinding.EpgDayBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

@AndroidEntryPoint
class EpgDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) :
    Hilt_EpgDayView(context, attrs, defStyleAttr), EpgItemView<EpgItem.DayItem> {

  @Inject
  lateinit var stringProvider: StringProvider

  @Inject
  lateinit var timeInfo: TimeInfo

  val binding = EpgDayBinding.inflate(LayoutInflater.from(context), this, true)

  override fun bind(item: EpgItem.DayItem) {
    binding.day.text = getDayText(item.day)
  }

  override fun onScrollChanged() {
    // nothing to do, not implemented
  }

  /**
   * A day item from later today still counts as today, because only the start of each day is
   * compared.
   */
  private fun getDayText(day: DateTime): String {
    val today = timeInfo.getNow().withTimeAtStartOfDay()
    val itemDay = day.withTimeAtStartOfDay()
    return when (itemDay) {
      today -> stringProvider.translate(Translation.TODAY)
      today.minusDays(1) -> stringProvider.translate(Translation.YESTERDAY)
      today.plusDays(1) -> stringProvider.translate(Translation.TOMORROW)
      else -> getWeekOfDayText(day).take(2) + " " + day.toString("d.M.")
    }
  }

  private fun getWeekOfDayText(dateTime: DateTime): String {
    val translation = when(dateTime.dayOfWeek) {
      DateTimeConstants.MONDAY -> Translation.MONDAY_SHORTCUT
      DateTimeConstants.TUESDAY -> Translation.TUESDAY_SHORTCUT
      DateTimeConstants.WEDNESDAY -> Translation.WEDNESDAY_SHORTCUT
      DateTimeConstants.THURSDAY -> Translation.THURSDAY_SHORTCUT
      DateTimeConstants.FRIDAY -> Translation.FRIDAY_SHORTCUT
      DateTimeConstants.SATURDAY -> Translation.SATURDAY_SHORTCUT
      DateTimeConstants.SUNDAY -> Translation.SUNDAY_SHORTCUT
      else -> return ""
    }

    return stringProvider.translate(translation)
  }
}
