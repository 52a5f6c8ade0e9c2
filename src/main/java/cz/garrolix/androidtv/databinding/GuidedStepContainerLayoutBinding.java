/*
 * Binds a layout whose only named view is its FrameLayout root, exposed both through getRoot and
 * as lbGuidedstepHostLayout. bind does no child lookups, so it cannot fail for a missing view.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

public final class GuidedStepContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lbGuidedstepHostLayout;

  private GuidedStepContainerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lbGuidedstepHostLayout) {
    this.rootView = rootView;
    this.lbGuidedstepHostLayout = lbGuidedstepHostLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidedStepContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidedStepContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guided_step_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedStepContainerLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with null fields would be
    // returned despite the NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of any other view type throws ClassCastException.
    FrameLayout lbGuidedstepHostLayout = (FrameLayout) rootView;

    return new GuidedStepContainerLayoutBinding((FrameLayout) rootView, lbGuidedstepHostLayout);
  }
}
