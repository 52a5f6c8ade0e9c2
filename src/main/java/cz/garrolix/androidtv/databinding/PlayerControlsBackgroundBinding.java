/*
 * Binds the player_controls_background layout, whose MotionLayout root holds a LinearLayout
 * background and a nested MotionLayout. inflate builds the tree and passes its root to bind. bind
 * finds background and inner by id, in that order, and takes outer from the root itself. The first
 * absent id is named in the thrown exception.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class PlayerControlsBackgroundBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LinearLayout background;

  /**
   * The nested MotionLayout, found among the root's descendants by id rather than taken from the
   * root.
   */
  @NonNull
  public final MotionLayout inner;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final MotionLayout outer;

  private PlayerControlsBackgroundBinding(@NonNull MotionLayout rootView,
      @NonNull LinearLayout background, @NonNull MotionLayout inner, @NonNull MotionLayout outer) {
    this.rootView = rootView;
    this.background = background;
    this.inner = inner;
    this.outer = outer;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_controls_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBackgroundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If background is missing, id holds R.id.background at the break; inner is checked only after
    // background has been found.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.inner;
      MotionLayout inner = ViewBindings.findChildViewById(rootView, id);
      if (inner == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a MotionLayout throws ClassCastException
      // here instead of reporting a missing id.
      MotionLayout outer = (MotionLayout) rootView;

      return new PlayerControlsBackgroundBinding((MotionLayout) rootView, background, inner, outer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
