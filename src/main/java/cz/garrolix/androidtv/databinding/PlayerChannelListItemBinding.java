/*
 * Binds the player_channel_list_item layout, whose LinearLayout root holds image, text, container
 * and progress bar children. inflate builds the tree from the resource and hands the root to bind.
 * bind finds eight children by id in a fixed order and takes channelListItemContainer from the
 * root by cast. It builds the object only when every lookup succeeds; otherwise it throws, naming
 * the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import cz.garrolix.androidtv.R;

public final class PlayerChannelListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material Components image view; the lookup below assigns to this type, so the layout must
   * declare a ShapeableImageView under this id or the assignment throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView channelBackground;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout channelListItemContainer;

  @NonNull
  public final LinearLayout channelListTextSectionContainer;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final FrameLayout channelLogoContainer;

  @NonNull
  public final TextView channelPosition;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final ProgressBar eventProgress;

  @NonNull
  public final TextView eventTitle;

  private PlayerChannelListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView channelBackground,
      @NonNull LinearLayout channelListItemContainer,
      @NonNull LinearLayout channelListTextSectionContainer, @NonNull ImageView channelLogo,
      @NonNull FrameLayout channelLogoContainer, @NonNull TextView channelPosition,
      @NonNull TextView channelTitle, @NonNull ProgressBar eventProgress,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.channelBackground = channelBackground;
    this.channelListItemContainer = channelListItemContainer;
    this.channelListTextSectionContainer = channelListTextSectionContainer;
    this.channelLogo = channelLogo;
    this.channelLogoContainer = channelLogoContainer;
    this.channelPosition = channelPosition;
    this.channelTitle = channelTitle;
    this.eventProgress = eventProgress;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent true also requires
    // it to be non-null for the addView call below.
    View root = inflater.inflate(R.layout.player_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerChannelListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.channelBackground;
      ShapeableImageView channelBackground = ViewBindings.findChildViewById(rootView, id);
      if (channelBackground == null) {
        break missingId;
      }

      // Taken from the root by a cast between lookups. It cannot break out, so id still holds
      // R.id.channelBackground here and is overwritten before the next check.
      LinearLayout channelListItemContainer = (LinearLayout) rootView;

      id = R.id.channelListTextSectionContainer;
      LinearLayout channelListTextSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelListTextSectionContainer == null) {
        break missingId;
      }

      id = R.id.channelLogo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channel_logo_container;
      FrameLayout channelLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoContainer == null) {
        break missingId;
      }

      id = R.id.channel_position;
      TextView channelPosition = ViewBindings.findChildViewById(rootView, id);
      if (channelPosition == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.event_progress;
      // Typed as ProgressBar; a view of another type under event_progress throws
      // ClassCastException at this assignment rather than reaching the missing-id path.
      ProgressBar eventProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventProgress == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new PlayerChannelListItemBinding((LinearLayout) rootView, channelBackground,
          channelListItemContainer, channelListTextSectionContainer, channelLogo,
          channelLogoContainer, channelPosition, channelTitle, eventProgress, eventTitle);
    }
    // For example, if channel_title is absent, the five lookups before it have passed, id holds
    // R.id.channel_title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
