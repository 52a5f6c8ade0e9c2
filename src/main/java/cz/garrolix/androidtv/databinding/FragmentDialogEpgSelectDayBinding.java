/*
 * Binds the EPG day-selection dialog layout: a FrameLayout root with one required child
 * FrameLayout under R.id.epgSelectDayContainer. inflate goes through bind, which finds that child
 * and reuses the root itself as epgSelectDayRoot. If the child is missing, bind throws a
 * NullPointerException naming the id.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentDialogEpgSelectDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout epgSelectDayContainer;

  /**
   * The same object as rootView, taken by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout epgSelectDayRoot;

  private FragmentDialogEpgSelectDayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout epgSelectDayContainer, @NonNull FrameLayout epgSelectDayRoot) {
    this.rootView = rootView;
    this.epgSelectDayContainer = epgSelectDayContainer;
    this.epgSelectDayRoot = epgSelectDayRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEpgSelectDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogEpgSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only gives layout params. The addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_epg_select_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEpgSelectDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.epgSelectDayContainer;
      FrameLayout epgSelectDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgSelectDayContainer == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is taken by cast instead.
      // This step cannot fail on a missing id, only with ClassCastException for a non-FrameLayout
      // root.
      FrameLayout epgSelectDayRoot = (FrameLayout) rootView;

      return new FragmentDialogEpgSelectDayBinding((FrameLayout) rootView, epgSelectDayContainer,
          epgSelectDayRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
