/*
 * Wraps the item_track_title layout, whose root is itself the TextView, so rootView and title
 * point at the same view and no child lookup is needed.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

public final class ItemTrackTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemTrackTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_track_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackTitleBinding bind(@NonNull View rootView) {
    // This explicit guard is the only null check, because no lookup runs and casting null to
    // TextView would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast instead of found by id; a root of another type throws ClassCastException.
    TextView title = (TextView) rootView;

    return new ItemTrackTitleBinding((TextView) rootView, title);
  }
}
