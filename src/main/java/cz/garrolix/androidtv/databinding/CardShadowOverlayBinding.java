/*
 * Holds typed references to the views of the card_shadow_overlay layout, whose root is a
 * FrameLayout. inflate builds the tree, and bind checks five children by id. bind leaves on the
 * first absent child with a NullPointerException that names it. CardLabeledPosterBinding,
 * CardPosterBinding and ChannelListMiddleViewBinding call bind on an overlay view they found, so a
 * failure here comes out of their own bind.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class CardShadowOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView availableInLabel;

  /**
   * Same object as the private root, so it gives callers a second public handle to the root
   * besides getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final AppCompatTextView countdownTime;

  @NonNull
  public final ImageView purchasableView;

  @NonNull
  public final ImageView unavailableView;

  private CardShadowOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView availableInLabel, @NonNull FrameLayout container,
      @NonNull LinearLayout countdownContainer, @NonNull AppCompatTextView countdownTime,
      @NonNull ImageView purchasableView, @NonNull ImageView unavailableView) {
    this.rootView = rootView;
    this.availableInLabel = availableInLabel;
    this.container = container;
    this.countdownContainer = countdownContainer;
    this.countdownTime = countdownTime;
    this.purchasableView = purchasableView;
    this.unavailableView = unavailableView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardShadowOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardShadowOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation, and the root is added to it below only
    // when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.card_shadow_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardShadowOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.availableInLabel;
      AppCompatTextView availableInLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableInLabel == null) {
        break missingId;
      }

      // The container is the root itself, so it takes a cast with no lookup and cannot be reported
      // missing. A root of another type throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.countdown_container;
      LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.countdownTime;
      AppCompatTextView countdownTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownTime == null) {
        break missingId;
      }

      id = R.id.purchasable_view;
      ImageView purchasableView = ViewBindings.findChildViewById(rootView, id);
      if (purchasableView == null) {
        break missingId;
      }

      id = R.id.unavailable_view;
      ImageView unavailableView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableView == null) {
        break missingId;
      }

      return new CardShadowOverlayBinding((FrameLayout) rootView, availableInLabel, container,
          countdownContainer, countdownTime, purchasableView, unavailableView);
    }
    // Example: if only unavailable_view is absent, every earlier lookup succeeded and id still
    // holds R.id.unavailable_view, so the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
