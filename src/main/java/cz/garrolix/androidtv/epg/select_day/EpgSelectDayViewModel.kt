/*
 * Builds the selectable days from the injected clock and holds them as LiveData, with one-shot
 * events for a chosen day or the calendar entry.
 */
package cz.garrolix.androidtv.epg.select_day

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.extensions.isToday
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.epg.select_day.wrapper.SelectDayWrapper
import javax.inject.Inject
import org.joda.time.DateTime

private const val PAST_DAYS = 2

private const val FUTURE_DAYS = 1

class EpgSelectDayViewModel @Inject constructor(private val timeInfo: TimeInfo) : BaseViewModel() {

    val selectDayData = MutableLiveData<List<SelectDayWrapper>>()
    val daySelectedEvent = SingleLiveEvent.Data<DateTime>()
    val calendarSelectedEvent = SingleLiveEvent.Empty()

    fun initDayData() {
        val now = timeInfo.getNow()
        // Offsets -2..1 give four midnights, from two days ago through tomorrow; with the appended
        // Calendar the list has five items, one row of the grid.
        val dayList = (-PAST_DAYS..FUTURE_DAYS).map {
            SelectDayWrapper.Day(now.withTimeAtStartOfDay().plusDays(it))
        }
        selectDayData.value = dayList + SelectDayWrapper.Calendar
    }

    fun getDefaultItemIndex(): Int? =
        selectDayData.value?.indexOfFirst { (it as? SelectDayWrapper.Day)?.data?.isToday(timeInfo.getNow()) == true }
}
