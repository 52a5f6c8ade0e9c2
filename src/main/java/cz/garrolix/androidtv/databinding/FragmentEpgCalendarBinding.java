/*
 * Binds the EPG calendar layout: a FrameLayout root with a CustomViewPager, a current-month label,
 * a main LinearLayout and one TextView label for each of the seven weekdays. inflate passes the
 * new view to bind, which checks each required id in turn and builds the holder. The first id not
 * found ends binding with a NullPointerException naming it. Every field is final, and instances
 * come only from bind through the private constructor.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.epg.calendar.CustomViewPager;

public final class FragmentEpgCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CustomViewPager. A view of another class under this id makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomViewPager calendarViewPager;

  @NonNull
  public final TextView currentMonthLabel;

  @NonNull
  public final TextView fridayLabel;

  @NonNull
  public final LinearLayout mainCalendarLayout;

  @NonNull
  public final TextView mondayLabel;

  @NonNull
  public final TextView saturdayLabel;

  @NonNull
  public final TextView sundayLabel;

  @NonNull
  public final TextView thursdayLabel;

  @NonNull
  public final TextView tuesdayLabel;

  @NonNull
  public final TextView wednesdayLabel;

  private FragmentEpgCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CustomViewPager calendarViewPager, @NonNull TextView currentMonthLabel,
      @NonNull TextView fridayLabel, @NonNull LinearLayout mainCalendarLayout,
      @NonNull TextView mondayLabel, @NonNull TextView saturdayLabel, @NonNull TextView sundayLabel,
      @NonNull TextView thursdayLabel, @NonNull TextView tuesdayLabel,
      @NonNull TextView wednesdayLabel) {
    this.rootView = rootView;
    this.calendarViewPager = calendarViewPager;
    this.currentMonthLabel = currentMonthLabel;
    this.fridayLabel = fridayLabel;
    this.mainCalendarLayout = mainCalendarLayout;
    this.mondayLabel = mondayLabel;
    this.saturdayLabel = saturdayLabel;
    this.sundayLabel = sundayLabel;
    this.thursdayLabel = thursdayLabel;
    this.tuesdayLabel = tuesdayLabel;
    this.wednesdayLabel = wednesdayLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only gives layout params. The addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_epg_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field-name order, not weekday order. fridayLabel is checked before
    // mondayLabel, so with both missing the message names fridayLabel and the rest are skipped.
    missingId: {
      id = R.id.calendarViewPager;
      CustomViewPager calendarViewPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewPager == null) {
        break missingId;
      }

      id = R.id.currentMonthLabel;
      TextView currentMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthLabel == null) {
        break missingId;
      }

      id = R.id.fridayLabel;
      TextView fridayLabel = ViewBindings.findChildViewById(rootView, id);
      if (fridayLabel == null) {
        break missingId;
      }

      id = R.id.mainCalendarLayout;
      LinearLayout mainCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainCalendarLayout == null) {
        break missingId;
      }

      id = R.id.mondayLabel;
      TextView mondayLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayLabel == null) {
        break missingId;
      }

      id = R.id.saturdayLabel;
      TextView saturdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLabel == null) {
        break missingId;
      }

      id = R.id.sundayLabel;
      TextView sundayLabel = ViewBindings.findChildViewById(rootView, id);
      if (sundayLabel == null) {
        break missingId;
      }

      id = R.id.thursdayLabel;
      TextView thursdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLabel == null) {
        break missingId;
      }

      id = R.id.tuesdayLabel;
      TextView tuesdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLabel == null) {
        break missingId;
      }

      id = R.id.wednesdayLabel;
      TextView wednesdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a FrameLayout. Missing children are
      // already handled by the breaks above.
      return new FragmentEpgCalendarBinding((FrameLayout) rootView, calendarViewPager,
          currentMonthLabel, fridayLabel, mainCalendarLayout, mondayLabel, saturdayLabel,
          sundayLabel, thursdayLabel, tuesdayLabel, wednesdayLabel);
    }
    // Reached only by a break. getResourceName turns the failed id into a full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
