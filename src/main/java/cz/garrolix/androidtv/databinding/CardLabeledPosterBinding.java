/*
 * Holds typed references to the views of the card_labeled_poster layout, whose root is a
 * FrameLayout. Both inflate methods build the view tree and pass it to bind; bind can also take a
 * tree that is already inflated. bind finds each required child by id and fails on the first one
 * that is absent. The shadow overlay child is wrapped in its own CardShadowOverlayBinding, so that
 * binding's checks run inside this one.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class CardLabeledPosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RelativeLayout infoBackground;

  @NonNull
  public final ImageView poster;

  /**
   * Inner views of the shadow_overlay child are reached through this nested binding, not through
   * fields of this class.
   */
  @NonNull
  public final CardShadowOverlayBinding shadowOverlay;

  @NonNull
  public final TextView titleText;

  private CardLabeledPosterBinding(@NonNull FrameLayout rootView, @NonNull ImageView badgeImage,
      @NonNull RelativeLayout infoBackground, @NonNull ImageView poster,
      @NonNull CardShadowOverlayBinding shadowOverlay, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.infoBackground = infoBackground;
    this.poster = poster;
    this.shadowOverlay = shadowOverlay;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLabeledPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLabeledPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and
    // attaching is done by hand below; attachToParent set to true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_labeled_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLabeledPosterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.infoBackground;
      RelativeLayout infoBackground = ViewBindings.findChildViewById(rootView, id);
      if (infoBackground == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.shadow_overlay;
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
        break missingId;
      }
      // If a view inside the overlay is absent, CardShadowOverlayBinding.bind throws here and
      // names that inner id, not an id of this layout, and titleText is never searched.
      CardShadowOverlayBinding binding_shadowOverlay = CardShadowOverlayBinding.bind(shadowOverlay);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here even when every child was
      // found.
      return new CardLabeledPosterBinding((FrameLayout) rootView, badgeImage, infoBackground,
          poster, binding_shadowOverlay, titleText);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
