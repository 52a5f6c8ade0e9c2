/*
 * Holds typed references to the views of the card_poster layout under a FrameLayout root. The
 * inflate methods build that tree and pass it to bind, which looks up each child by id in a fixed
 * order. The countdown overlay and the shadow overlay are each wrapped in their own binding. A
 * view missing inside either overlay therefore fails in that nested bind.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class CardPosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardCountdownOverlayBinding countdownOverlay;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final CardShadowOverlayBinding shadowOverlay;

  private CardPosterBinding(@NonNull FrameLayout rootView,
      @NonNull CardCountdownOverlayBinding countdownOverlay, @NonNull ImageView poster,
      @NonNull CardShadowOverlayBinding shadowOverlay) {
    this.rootView = rootView;
    this.countdownOverlay = countdownOverlay;
    this.poster = poster;
    this.shadowOverlay = shadowOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens on the next lines,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.card_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPosterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups stop at the first gap. If poster and shadow_overlay are both missing, id still
      // holds R.id.poster at the break, so only poster is named.
      id = R.id.countdown_overlay;
      View countdownOverlay = ViewBindings.findChildViewById(rootView, id);
      if (countdownOverlay == null) {
        break missingId;
      }
      // A view missing inside the countdown overlay throws here, before poster or shadow_overlay
      // are searched.
      CardCountdownOverlayBinding binding_countdownOverlay = CardCountdownOverlayBinding.bind(countdownOverlay);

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
      CardShadowOverlayBinding binding_shadowOverlay = CardShadowOverlayBinding.bind(shadowOverlay);

      // The cast fails with ClassCastException if the root is not a FrameLayout, even after all
      // lookups succeed.
      return new CardPosterBinding((FrameLayout) rootView, binding_countdownOverlay, poster,
          binding_shadowOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
