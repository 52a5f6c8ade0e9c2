/*
 * Holds typed references to the five required views of the player_fragment_overlay layout, whose
 * root is a FrameLayout. inflate creates the tree and passes its root to bind, which resolves each
 * id beneath that root. bind builds the binding only when all five are present; otherwise it
 * throws, naming the first missing id. The constructor is private, so every instance comes from
 * bind with all fields non-null.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.player.controls.vast.AdControlView;

public final class PlayerFragmentOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdControlView adControl;

  @NonNull
  public final FrameLayout adControlWrapper;

  @NonNull
  public final FrameLayout channelListContainer;

  @NonNull
  public final TextView channelListHint;

  @NonNull
  public final LinearLayout channelListHintContainer;

  private PlayerFragmentOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull AdControlView adControl, @NonNull FrameLayout adControlWrapper,
      @NonNull FrameLayout channelListContainer, @NonNull TextView channelListHint,
      @NonNull LinearLayout channelListHintContainer) {
    this.rootView = rootView;
    this.adControl = adControl;
    this.adControlWrapper = adControlWrapper;
    this.channelListContainer = channelListContainer;
    this.channelListHint = channelListHint;
    this.channelListHintContainer = channelListHintContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFragmentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets LayoutParams; attaching is done by hand below so
    // that bind receives the overlay's FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.player_fragment_overlay, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run adControl, adControlWrapper, channelListContainer, channelListHint,
   * channelListHintContainer; if both hint views are missing, the error names channelListHint
   * because it is checked first.
   */
  @NonNull
  public static PlayerFragmentOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.adControl;
      AdControlView adControl = ViewBindings.findChildViewById(rootView, id);
      if (adControl == null) {
        break missingId;
      }

      id = R.id.adControlWrapper;
      FrameLayout adControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adControlWrapper == null) {
        break missingId;
      }

      id = R.id.channelListContainer;
      FrameLayout channelListContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelListContainer == null) {
        break missingId;
      }

      id = R.id.channelListHint;
      TextView channelListHint = ViewBindings.findChildViewById(rootView, id);
      if (channelListHint == null) {
        break missingId;
      }

      id = R.id.channelListHintContainer;
      LinearLayout channelListHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelListHintContainer == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups pass, so a missing id is reported
      // before a wrong root type, which throws ClassCastException here.
      return new PlayerFragmentOverlayBinding((FrameLayout) rootView, adControl, adControlWrapper,
          channelListContainer, channelListHint, channelListHintContainer);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
