package cz.garrolix.androidtv.epg.focus

import android.graphics.Rect
import android.view.View
import cz.garrolix.android.repository.epg2.item.EpgItem
import org.joda.time.DateTime

/**
 * A focus target is either a bound view already on screen (Known) or a time/channel position that
 * must be resolved to the nearest view (Unknown); a null time or channel means that axis is
 * unconstrained.
 */
sealed class EpgNextFocus {

  //at this point, item view is known and is populated with data.
  class Known(val item: EpgItem.Event, val view: View, val area: Rect) : EpgNextFocus()

  //at this point, item view is not known, so the closest view is selected using closestViewFilter
  sealed class Unknown(
    val time: DateTime?,
    val channelIndex: Int?,
    val closestViewFilter: EpgClosestViewFilter
  ) : EpgNextFocus() {

    //focus is known to be moving in a certain direction
    class Directional(
      item: EpgItem.Event,              //item the focus moves away from
      val direction: EpgDirection       //to indicate direction and how the next view will be selected
    ) : Unknown(item.centerTime, item.channelIndex, EpgClosestViewFilter.fromDirection(direction))

    //unknown jump that does not come from Directional changes
    sealed class Jump(time: DateTime?, channelIndex: Int?, closestViewFilter: EpgClosestViewFilter) :
      Unknown(time, channelIndex, closestViewFilter) {

      //jump to a channel, without a specified time
      class Channel(channelIndex: Int) : Jump(null, channelIndex, EpgClosestViewFilter.VERTICAL)

      //jump to a specific time, without a specified channel
      class Time(time: DateTime) : Jump(time, null, EpgClosestViewFilter.HORIZONTAL)

      //jump to an exact time on a specific channel
      class Exact(time: DateTime, channelIndex: Int) : Jump(time, channelIndex, EpgClosestViewFilter.EXACT)
    }
  }
}
