/*
 * Holds six child views of the ad_control layout beneath a FrameLayout root, in final fields tied
 * to the one tree they were found in. inflate produces the tree and hands its root to bind. bind
 * resolves each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The root is cast only after every child is found.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class AdControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final LinearLayout skipContainer;

  @NonNull
  public final ImageView skipIcon;

  @NonNull
  public final TextView skipText;

  private AdControlBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout countdownContainer, @NonNull TextView description,
      @NonNull TextView remainingTime, @NonNull LinearLayout skipContainer,
      @NonNull ImageView skipIcon, @NonNull TextView skipText) {
    this.rootView = rootView;
    this.countdownContainer = countdownContainer;
    this.description = description;
    this.remainingTime = remainingTime;
    this.skipContainer = skipContainer;
    this.skipIcon = skipIcon;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters, because the inflater is told not to attach. The root is
   * added by hand when attachToParent is true, and a null parent then makes addView throw.
   */
  @NonNull
  public static AdControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. If description and skipText were both missing, the message would
    // name description, because the block breaks at the first null.
    missingId: {
      id = R.id.countdownContainer;
      LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.skipContainer;
      LinearLayout skipContainer = ViewBindings.findChildViewById(rootView, id);
      if (skipContainer == null) {
        break missingId;
      }

      // The lookup is generic, so if the view with this id is not an ImageView, the assignment
      // fails with a ClassCastException rather than the missing-view exception.
      id = R.id.skipIcon;
      ImageView skipIcon = ViewBindings.findChildViewById(rootView, id);
      if (skipIcon == null) {
        break missingId;
      }

      id = R.id.skipText;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The root cast comes last. A layout with all six children but a root other than FrameLayout
      // passes every lookup and then fails here with a ClassCastException.
      return new AdControlBinding((FrameLayout) rootView, countdownContainer, description,
          remainingTime, skipContainer, skipIcon, skipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
