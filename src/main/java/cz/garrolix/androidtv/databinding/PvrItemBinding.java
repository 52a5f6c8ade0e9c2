/*
 * Turns the pvr_item layout, rooted in a ConstraintLayout, into typed references to ten descendant
 * views. These are two shapeable images, backdrop and focusOverlay, a detailContainer, five text
 * views, the shadowOverlayWrapper card, and the shadowOverlay subtree wrapped in a
 * CardShadowOverlayBinding. The five text views are title, duration, episodeCount, seasonCount and
 * lastChanceText. inflate creates the tree and passes its root to bind, which checks the views in
 * a fixed order and fails on the first one absent.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.pvr.view.EndFadingEdgeCardView;
import cz.garrolix.androidtv.pvr.view.EndFadingEdgeShapeableImageView;
import cz.garrolix.androidtv.pvr.view.StartFadingEdgeShapeableImageView;

/**
 * View binding for the pvr item
 */

@SuppressWarnings("ALL")
public final class PvrItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EndFadingEdgeShapeableImageView backdrop;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView episodeCount;

  @NonNull
  public final StartFadingEdgeShapeableImageView focusOverlay;

  @NonNull
  public final TextView lastChanceText;

  @NonNull
  public final TextView seasonCount;

  /**
   * Nested binding built from the view found under R.id.shadowOverlay, not the view itself.
   */
  @NonNull
  public final CardShadowOverlayBinding shadowOverlay;

  /**
   * Separate from shadowOverlay; both are required and looked up independently.
   */
  @NonNull
  public final EndFadingEdgeCardView shadowOverlayWrapper;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private PvrItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EndFadingEdgeShapeableImageView backdrop, @NonNull LinearLayout detailContainer,
      @NonNull TextView duration, @NonNull TextView episodeCount,
      @NonNull StartFadingEdgeShapeableImageView focusOverlay, @NonNull TextView lastChanceText,
      @NonNull TextView seasonCount, @NonNull CardShadowOverlayBinding shadowOverlay,
      @NonNull EndFadingEdgeCardView shadowOverlayWrapper, @NonNull TextView title) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.detailContainer = detailContainer;
    this.duration = duration;
    this.episodeCount = episodeCount;
    this.focusOverlay = focusOverlay;
    this.lastChanceText = lastChanceText;
    this.seasonCount = seasonCount;
    this.shadowOverlay = shadowOverlay;
    this.shadowOverlayWrapper = shadowOverlayWrapper;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PvrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached. addView adds it only when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.pvr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvrItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each setting id first, so the exception names the earliest
    // missing view. If backdrop and title are both absent, only backdrop is reported.
    missingId: {
      id = R.id.backdrop;
      EndFadingEdgeShapeableImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.episodeCount;
      TextView episodeCount = ViewBindings.findChildViewById(rootView, id);
      if (episodeCount == null) {
        break missingId;
      }

      id = R.id.focusOverlay;
      StartFadingEdgeShapeableImageView focusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (focusOverlay == null) {
        break missingId;
      }

      id = R.id.lastChanceText;
      TextView lastChanceText = ViewBindings.findChildViewById(rootView, id);
      if (lastChanceText == null) {
        break missingId;
      }

      id = R.id.seasonCount;
      TextView seasonCount = ViewBindings.findChildViewById(rootView, id);
      if (seasonCount == null) {
        break missingId;
      }

      id = R.id.shadowOverlay;
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      // The nested binding is created before shadowOverlayWrapper and title are checked, so it
      // exists even when one of those is then missing. A null shadowOverlay falls past the block
      // with id still naming it.
      if (shadowOverlay != null) {
        CardShadowOverlayBinding binding_shadowOverlay = CardShadowOverlayBinding.bind(shadowOverlay);

        id = R.id.shadowOverlayWrapper;
        EndFadingEdgeCardView shadowOverlayWrapper = ViewBindings.findChildViewById(rootView, id);
        if (shadowOverlayWrapper == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // The cast requires the root to be a ConstraintLayout and throws ClassCastException
        // otherwise.
        return new PvrItemBinding((ConstraintLayout) rootView, backdrop, detailContainer, duration,
            episodeCount, focusOverlay, lastChanceText, seasonCount, binding_shadowOverlay,
            shadowOverlayWrapper, title);
      }
    }
    // getResourceName turns the id into text of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
