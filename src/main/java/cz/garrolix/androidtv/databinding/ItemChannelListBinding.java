/*
 * Binds the views of the item_channel_list layout to typed fields: a ConstraintLayout root with a
 * card, channel texts, a logo, a progress bar and a focus overlay. The inflate overloads create
 * the tree and hand it to bind. bind checks each required child in a fixed order and throws on the
 * first one missing. The container field is the root itself, not a looked-up child, so container
 * and getRoot() return the same object.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import cz.garrolix.androidtv.R;

public final class ItemChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout channelCard;

  @NonNull
  public final TextView channelNumber;

  @NonNull
  public final TextView channelProgram;

  @NonNull
  public final TextView channelTitle;

  /**
   * Same object as rootView; bind assigns the root to it instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dpadIcon;

  @NonNull
  public final ProgressBar eventProgress;

  @NonNull
  public final ShapeableImageView focusOverlay;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView nextProgram;

  @NonNull
  public final View progressBackground;

  @NonNull
  public final TextView timeRange;

  private ItemChannelListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout channelCard, @NonNull TextView channelNumber,
      @NonNull TextView channelProgram, @NonNull TextView channelTitle,
      @NonNull ConstraintLayout container, @NonNull ImageView dpadIcon,
      @NonNull ProgressBar eventProgress, @NonNull ShapeableImageView focusOverlay,
      @NonNull ImageView logo, @NonNull TextView nextProgram, @NonNull View progressBackground,
      @NonNull TextView timeRange) {
    this.rootView = rootView;
    this.card = card;
    this.channelCard = channelCard;
    this.channelNumber = channelNumber;
    this.channelProgram = channelProgram;
    this.channelTitle = channelTitle;
    this.container = container;
    this.dpadIcon = dpadIcon;
    this.eventProgress = eventProgress;
    this.focusOverlay = focusOverlay;
    this.logo = logo;
    this.nextProgram = nextProgram;
    this.progressBackground = progressBackground;
    this.timeRange = timeRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If channelTitle is missing, id is R.id.channelTitle at the break, and the lookups after it,
    // dpadIcon through timeRange, never run.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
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

      id = R.id.channelProgram;
      TextView channelProgram = ViewBindings.findChildViewById(rootView, id);
      if (channelProgram == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      // There is no lookup and no id update here because the root is cast directly, so a child
      // missing later still reports its own id. A root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dpadIcon;
      ImageView dpadIcon = ViewBindings.findChildViewById(rootView, id);
      if (dpadIcon == null) {
        break missingId;
      }

      id = R.id.eventProgress;
      ProgressBar eventProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventProgress == null) {
        break missingId;
      }

      id = R.id.focusOverlay;
      ShapeableImageView focusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (focusOverlay == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nextProgram;
      TextView nextProgram = ViewBindings.findChildViewById(rootView, id);
      if (nextProgram == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.timeRange;
      TextView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; both casts give the same reference that
      // container already holds.
      return new ItemChannelListBinding((ConstraintLayout) rootView, card, channelCard,
          channelNumber, channelProgram, channelTitle, container, dpadIcon, eventProgress,
          focusOverlay, logo, nextProgram, progressBackground, timeRange);
    }
    // Reached only through a break, and getResourceName makes the id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
