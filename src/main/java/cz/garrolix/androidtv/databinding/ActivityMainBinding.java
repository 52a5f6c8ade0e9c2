/*
 * Wraps the activity_main layout: a FrameLayout root holding playback_container and
 * screen_container. bind finds both beneath the root and fails with a NullPointerException naming
 * the first one that is absent. The root itself is exposed twice, through getRoot and through
 * rootLayout. The inflate overloads only create the view tree and then defer to bind.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playbackContainer;

  /**
   * This is the same object as the root view, so it is never null once bind has succeeded.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout screenContainer;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playbackContainer, @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout screenContainer) {
    this.rootView = rootView;
    this.playbackContainer = playbackContainer;
    this.rootLayout = rootLayout;
    this.screenContainer = screenContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.playback_container;
      FrameLayout playbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackContainer == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, so it can never raise the missing-view
      // exception. A root of another type fails right here with a ClassCastException, before
      // screen_container is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.screen_container;
      FrameLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, playbackContainer, rootLayout,
          screenContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
