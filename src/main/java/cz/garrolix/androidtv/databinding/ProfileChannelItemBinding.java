/*
 * Binds one profile_channel_item row: a LinearLayout root holding a framed channel logo, a name,
 * and a selection frame with a number. inflate creates the row and bind looks up its five children
 * by snake_case ids, stopping at the first one that is absent. Every field is final and set once
 * in the private constructor, so a binding keeps pointing at the same views for its whole life.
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

public final class ProfileChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout channelContainer;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selectionFrame;

  @NonNull
  public final TextView selectionNumber;

  private ProfileChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout channelContainer, @NonNull ImageView channelLogo, @NonNull TextView name,
      @NonNull ImageView selectionFrame, @NonNull TextView selectionNumber) {
    this.rootView = rootView;
    this.channelContainer = channelContainer;
    this.channelLogo = channelLogo;
    this.name = name;
    this.selectionFrame = selectionFrame;
    this.selectionNumber = selectionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row LayoutParams sized by the parent while
    // leaving the decision to attach to attachToParent.
    View root = inflater.inflate(R.layout.profile_channel_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run channel_container, channel_logo, name, selection_frame, selection_number; for
   * example, with both selection views absent, the message names selection_frame.
   */
  @NonNull
  public static ProfileChannelItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.channel_container;
      FrameLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selection_frame;
      ImageView selectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectionFrame == null) {
        break missingId;
      }

      id = R.id.selection_number;
      TextView selectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectionNumber == null) {
        break missingId;
      }

      // The LinearLayout cast is done last, after all five views are found, so a missing id is
      // reported before a wrong root type.
      return new ProfileChannelItemBinding((LinearLayout) rootView, channelContainer, channelLogo,
          name, selectionFrame, selectionNumber);
    }
    // Builds the message from the resource name of the id that failed, such as
    // package:id/selection_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
