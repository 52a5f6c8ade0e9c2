/*
 * Turns the profile_option_checkbox layout into typed references to its two images, checkbox and
 * tick, held under a FrameLayout root. bind also serves the avatar and text option bindings, which
 * call it on their included checkbox subtree.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * View binding for the profile option checkbox
 */

@SuppressWarnings("ALL")
public final class ProfileOptionCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView tick;

  private ProfileOptionCheckboxBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkbox,
      @NonNull ImageView tick) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tick = tick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOptionCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOptionCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not the parent. addView runs only when attaching, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_option_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOptionCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      // ViewBindings.findChildViewById searches only the root's descendants, not the root itself,
      // so this finds the inner image even if the root carries the same id.
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ProfileOptionCheckboxBinding((FrameLayout) rootView, checkbox, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
