/*
 * Holds typed references to the views of the channel_card_view layout, whose root is a
 * RelativeLayout. The inflate methods build that layout and hand it to bind, and bind alone can
 * adopt a tree that is already inflated. bind fetches ten children by id in a fixed order and
 * wraps the countdown overlay in its own CardCountdownOverlayBinding. It reuses the root as the
 * container field. The first absent id stops the search and is named in a NullPointerException, so
 * later ids are not checked.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.pvr.view.EndFadingEdgeTextView;

public final class ChannelCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View cardOverlay;

  @NonNull
  public final ConstraintLayout channelCard;

  @NonNull
  public final TextView channelNumber;

  /**
   * Same object as the root view and as getRoot's result, not a separate child.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The countdown overlay's inner views are reached through this nested binding; they are not
   * fields of this class.
   */
  @NonNull
  public final CardCountdownOverlayBinding countdownOverlay;

  @NonNull
  public final ProgressBar eventProgress;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View notFocusedForeground;

  /**
   * A view of another class under primaryText fails the typed assignment in bind with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final EndFadingEdgeTextView primaryText;

  @NonNull
  public final View progressBackground;

  private ChannelCardViewBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull View cardOverlay, @NonNull ConstraintLayout channelCard,
      @NonNull TextView channelNumber, @NonNull RelativeLayout container,
      @NonNull CardCountdownOverlayBinding countdownOverlay, @NonNull ProgressBar eventProgress,
      @NonNull ImageView logo, @NonNull View notFocusedForeground,
      @NonNull EndFadingEdgeTextView primaryText, @NonNull View progressBackground) {
    this.rootView = rootView;
    this.card = card;
    this.cardOverlay = cardOverlay;
    this.channelCard = channelCard;
    this.channelNumber = channelNumber;
    this.container = container;
    this.countdownOverlay = countdownOverlay;
    this.eventProgress = eventProgress;
    this.logo = logo;
    this.notFocusedForeground = notFocusedForeground;
    this.primaryText = primaryText;
    this.progressBackground = progressBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that adding to the parent happens below, only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.channel_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardOverlay;
      View cardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardOverlay == null) {
        break missingId;
      }

      id = R.id.channelCard;
      ConstraintLayout channelCard = ViewBindings.findChildViewById(rootView, id);
      if (channelCard == null) {
        break missingId;
      }

      id = R.id.channelNumber;
      TextView channelNumber = ViewBindings.findChildViewById(rootView, id);
      if (channelNumber == null) {
        break missingId;
      }

      // The container is taken from the root by a cast and is never searched for. Its spot in the
      // sequence does not change which id is reported.
      RelativeLayout container = (RelativeLayout) rootView;

      // R.id.countdownOverlay in camel case is a different resource id from R.id.countdown_overlay
      // used by CardPosterBinding, so the layout must carry this exact id.
      id = R.id.countdownOverlay;
      View countdownOverlay = ViewBindings.findChildViewById(rootView, id);
      if (countdownOverlay == null) {
        break missingId;
      }
      // A missing view inside the countdown overlay throws from the nested bind here, before
      // eventProgress and the later ids are checked.
      CardCountdownOverlayBinding binding_countdownOverlay = CardCountdownOverlayBinding.bind(countdownOverlay);

      id = R.id.eventProgress;
      ProgressBar eventProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventProgress == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.notFocusedForeground;
      View notFocusedForeground = ViewBindings.findChildViewById(rootView, id);
      if (notFocusedForeground == null) {
        break missingId;
      }

      id = R.id.primaryText;
      EndFadingEdgeTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      // The root cast to RelativeLayout must match the container cast above. A root of another
      // type fails there first.
      return new ChannelCardViewBinding((RelativeLayout) rootView, card, cardOverlay, channelCard,
          channelNumber, container, binding_countdownOverlay, eventProgress, logo,
          notFocusedForeground, primaryText, progressBackground);
    }
    // The message names only the first gap. For example, with logo and primaryText both absent, id
    // holds R.id.logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
