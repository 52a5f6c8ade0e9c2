/*
 * Holds typed references to the views of the channel_list_channel_view layout under a LinearLayout
 * root. inflate builds the layout, and bind collects six children by id plus the root itself as
 * frame. bind stops at the first absent id with a NullPointerException that names it. No nested
 * binding is used, so every check happens in this one bind.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class ChannelListChannelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.channel_number with an underscore, a separate resource id from the
   * R.id.channelNumber used by ChannelCardViewBinding and ChannelListMiddleViewBinding.
   */
  @NonNull
  public final AppCompatTextView channelNumber;

  @NonNull
  public final AppCompatTextView channelTitle;

  @NonNull
  public final ProgressBar eventProgress;

  @NonNull
  public final TextView eventTitle;

  /**
   * Same object as the root, also returned by getRoot. It is not a child view.
   */
  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout logoFrame;

  private ChannelListChannelViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView channelNumber, @NonNull AppCompatTextView channelTitle,
      @NonNull ProgressBar eventProgress, @NonNull TextView eventTitle,
      @NonNull LinearLayout frame, @NonNull ImageView logo, @NonNull FrameLayout logoFrame) {
    this.rootView = rootView;
    this.channelNumber = channelNumber;
    this.channelTitle = channelTitle;
    this.eventProgress = eventProgress;
    this.eventTitle = eventTitle;
    this.frame = frame;
    this.logo = logo;
    this.logoFrame = logoFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating. The root joins it below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.channel_list_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListChannelViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.channel_number;
      AppCompatTextView channelNumber = ViewBindings.findChildViewById(rootView, id);
      if (channelNumber == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      AppCompatTextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.eventProgress;
      ProgressBar eventProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventProgress == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The frame is the root itself, so it cannot be missing. A root that is not a LinearLayout
      // throws ClassCastException here, after the first four lookups.
      LinearLayout frame = (LinearLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Uses R.id.logo_frame with an underscore, distinct from the R.id.logoFrame looked up by
      // ChannelListMiddleViewBinding.
      id = R.id.logo_frame;
      FrameLayout logoFrame = ViewBindings.findChildViewById(rootView, id);
      if (logoFrame == null) {
        break missingId;
      }

      // Reaching here means all six lookups found a view, and the root has already passed the
      // LinearLayout cast.
      return new ChannelListChannelViewBinding((LinearLayout) rootView, channelNumber, channelTitle,
          eventProgress, eventTitle, frame, logo, logoFrame);
    }
    // For example, with eventTitle absent, id holds R.id.eventTitle, so logo and logo_frame are
    // never searched or reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
