/*
 * Holds typed references to the views of the epg_select_day_tile layout, so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind resolves each required child by ID and builds the instance, and it can also be called
 * directly on a view inflated elsewhere. All fields are final and set once in the private
 * constructor, so an instance reflects the view tree it was bound to.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class EpgSelectDayTileBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to FrameLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  @NonNull
  public final ConstraintLayout itemCalendar;

  @NonNull
  public final ConstraintLayout itemDay;

  @NonNull
  public final TextView selectDate;

  private EpgSelectDayTileBinding(@NonNull FrameLayout rootView, @NonNull ImageView calendarIcon,
      @NonNull TextView date, @NonNull TextView day, @NonNull ConstraintLayout itemCalendar,
      @NonNull ConstraintLayout itemDay, @NonNull TextView selectDate) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.date = date;
    this.day = day;
    this.itemCalendar = itemCalendar;
    this.itemDay = itemDay;
    this.selectDate = selectDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgSelectDayTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgSelectDayTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epg_select_day_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgSelectDayTileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view. For example, if calendar_icon is found but date is not, the
    // message names date.
    missingId: {
      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.item_calendar;
      ConstraintLayout itemCalendar = ViewBindings.findChildViewById(rootView, id);
      if (itemCalendar == null) {
        break missingId;
      }

      id = R.id.item_day;
      ConstraintLayout itemDay = ViewBindings.findChildViewById(rootView, id);
      if (itemDay == null) {
        break missingId;
      }

      id = R.id.select_date;
      TextView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      return new EpgSelectDayTileBinding((FrameLayout) rootView, calendarIcon, date, day,
          itemCalendar, itemDay, selectDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
