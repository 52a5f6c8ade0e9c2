/*
 * Holds the views of the fragment_profile_channel_picker layout: a title, a detail text and three
 * FrameLayout containers. inflate builds the tree from that layout, adds it to a parent if asked,
 * and calls bind. bind finds the five children by ID in a fixed order and hands them to the
 * private constructor. Lookup stops at the first missing child and throws a NullPointerException
 * with that child's resource name.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentProfileChannelPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonsContainer and buttonsInnerContainer are each looked up from the root; bind does not
   * require one to sit inside the other.
   */
  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final FrameLayout buttonsInnerContainer;

  @NonNull
  public final FrameLayout channelsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDetail;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentProfileChannelPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonsContainer, @NonNull FrameLayout buttonsInnerContainer,
      @NonNull FrameLayout channelsContainer, @NonNull TextView title,
      @NonNull TextView titleDetail) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.buttonsInnerContainer = buttonsInnerContainer;
    this.channelsContainer = channelsContainer;
    this.title = title;
    this.titleDetail = titleDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileChannelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added by hand, so the binding's root is the layout's
   * own top view. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragmentProfileChannelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_channel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileChannelPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only way out of this block other than the return is a break after a failed lookup, which
    // leaves id set to the ID that failed.
    missingId: {
      id = R.id.buttonsContainer;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.buttonsInnerContainer;
      FrameLayout buttonsInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsInnerContainer == null) {
        break missingId;
      }

      id = R.id.channelsContainer;
      FrameLayout channelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDetail;
      TextView titleDetail = ViewBindings.findChildViewById(rootView, id);
      if (titleDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentProfileChannelPickerBinding((ConstraintLayout) rootView, buttonsContainer,
          buttonsInnerContainer, channelsContainer, title, titleDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
