/*
 * Binds the event_detail_episode layout, which combines title, channel, date, duration,
 * season/episode and description text with a backdrop, a focus overlay, record and D-pad icons and
 * two RectangleButtonView buttons. inflate creates the tree and passes its root to bind. bind
 * looks up seventeen children in a fixed order and stops at the first one that is missing. The
 * shadowOverlay child is an included layout, so it is stored as a nested CardShadowOverlayBinding
 * instead of a plain view.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.button.RectangleButtonView;
import cz.garrolix.androidtv.pvr.view.EndFadingEdgeCardView;
import cz.garrolix.androidtv.pvr.view.EndFadingEdgeShapeableImageView;
import cz.garrolix.androidtv.pvr.view.StartFadingEdgeShapeableImageView;

public final class EventDetailEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EndFadingEdgeShapeableImageView backdrop;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View buttonsContainerBackground;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView dpadIcon;

  @NonNull
  public final TextView duration;

  @NonNull
  public final StartFadingEdgeShapeableImageView focusOverlay;

  @NonNull
  public final RectangleButtonView prolongButton;

  @NonNull
  public final RectangleButtonView pvrButton;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView seasonEpisodeNumber;

  /**
   * Wraps the included layout rather than the view itself. Reach the included views through this
   * binding, and its root through getRoot().
   */
  @NonNull
  public final CardShadowOverlayBinding shadowOverlay;

  @NonNull
  public final EndFadingEdgeCardView shadowOverlayWrapper;

  @NonNull
  public final ConstraintLayout thirdRowGroup;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private EventDetailEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EndFadingEdgeShapeableImageView backdrop,
      @NonNull LinearLayout buttonsContainer, @NonNull View buttonsContainerBackground,
      @NonNull TextView channel, @NonNull TextView date, @NonNull TextView description,
      @NonNull ImageView dpadIcon, @NonNull TextView duration,
      @NonNull StartFadingEdgeShapeableImageView focusOverlay,
      @NonNull RectangleButtonView prolongButton, @NonNull RectangleButtonView pvrButton,
      @NonNull ImageView recordIcon, @NonNull TextView seasonEpisodeNumber,
      @NonNull CardShadowOverlayBinding shadowOverlay,
      @NonNull EndFadingEdgeCardView shadowOverlayWrapper,
      @NonNull ConstraintLayout thirdRowGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.buttonsContainer = buttonsContainer;
    this.buttonsContainerBackground = buttonsContainerBackground;
    this.channel = channel;
    this.date = date;
    this.description = description;
    this.dpadIcon = dpadIcon;
    this.duration = duration;
    this.focusOverlay = focusOverlay;
    this.prolongButton = prolongButton;
    this.pvrButton = pvrButton;
    this.recordIcon = recordIcon;
    this.seasonEpisodeNumber = seasonEpisodeNumber;
    this.shadowOverlay = shadowOverlay;
    this.shadowOverlayWrapper = shadowOverlayWrapper;
    this.thirdRowGroup = thirdRowGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attachment happens below
    // with addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.event_detail_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailEpisodeBinding bind(@NonNull View rootView) {
    // id must be assigned before each findChildViewById so that, after a break, it still names the
    // view that failed. A lookup added without that assignment would report the previous ID
    // instead.
    int id;
    missingId: {
      id = R.id.backdrop;
      // findChildViewById is generic, so this assignment casts the found view. A view of another
      // class under this ID throws ClassCastException here rather than being reported as missing.
      EndFadingEdgeShapeableImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.buttonsContainerBackground;
      View buttonsContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainerBackground == null) {
        break missingId;
      }

      id = R.id.channel;
      TextView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dpadIcon;
      ImageView dpadIcon = ViewBindings.findChildViewById(rootView, id);
      if (dpadIcon == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.focusOverlay;
      StartFadingEdgeShapeableImageView focusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (focusOverlay == null) {
        break missingId;
      }

      id = R.id.prolongButton;
      RectangleButtonView prolongButton = ViewBindings.findChildViewById(rootView, id);
      if (prolongButton == null) {
        break missingId;
      }

      id = R.id.pvrButton;
      RectangleButtonView pvrButton = ViewBindings.findChildViewById(rootView, id);
      if (pvrButton == null) {
        break missingId;
      }

      id = R.id.recordIcon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.seasonEpisodeNumber;
      TextView seasonEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (seasonEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.shadowOverlay;
      // The included layout's root is first fetched as a plain View and checked for null; only
      // then is it handed to CardShadowOverlayBinding.bind.
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
        break missingId;
      }
      // Runs before the remaining three lookups, so anything this call throws propagates before
      // shadowOverlayWrapper, thirdRowGroup or title are checked.
      CardShadowOverlayBinding binding_shadowOverlay = CardShadowOverlayBinding.bind(shadowOverlay);

      id = R.id.shadowOverlayWrapper;
      EndFadingEdgeCardView shadowOverlayWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlayWrapper == null) {
        break missingId;
      }

      id = R.id.thirdRowGroup;
      ConstraintLayout thirdRowGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups. For shadowOverlay the
      // nested binding object, not the raw view, is passed.
      return new EventDetailEpisodeBinding((ConstraintLayout) rootView, backdrop, buttonsContainer,
          buttonsContainerBackground, channel, date, description, dpadIcon, duration, focusOverlay,
          prolongButton, pvrButton, recordIcon, seasonEpisodeNumber, binding_shadowOverlay,
          shadowOverlayWrapper, thirdRowGroup, title);
    }
    // getResourceName yields the package:type/entry form, so a missing title produces a message
    // whose name ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
