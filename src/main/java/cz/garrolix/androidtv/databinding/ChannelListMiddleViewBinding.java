/*
 * Holds typed references to the views of the channel_list_middle_view layout under a LinearLayout
 * root. inflate builds the layout, and bind looks up twelve children by id in a fixed order. bind
 * wraps the shadow overlay in a CardShadowOverlayBinding. The first absent id ends the search with
 * a NullPointerException naming it, and later ids stay unchecked. A view missing inside the
 * overlay is reported by the nested bind instead, under an overlay id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class ChannelListMiddleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final AppCompatTextView channelNumber;

  @NonNull
  public final AppCompatTextView channelTitle;

  @NonNull
  public final ProgressBar eventProgress;

  @NonNull
  public final AppCompatTextView eventTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout logoFrame;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final LinearLayout programFrame;

  @NonNull
  public final FrameLayout progressFrame;

  /**
   * Looked up by R.id.shadowOverlay, not R.id.shadow_overlay as in the card bindings, yet bound by
   * the same CardShadowOverlayBinding. The view under this id must therefore be a FrameLayout
   * holding all five overlay children.
   */
  @NonNull
  public final CardShadowOverlayBinding shadowOverlay;

  /**
   * Comes last in the lookup order, so it is checked only after the shadow overlay has bound.
   */
  @NonNull
  public final AppCompatTextView time;

  private ChannelListMiddleViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backdrop,
      @NonNull AppCompatTextView channelNumber, @NonNull AppCompatTextView channelTitle,
      @NonNull ProgressBar eventProgress, @NonNull AppCompatTextView eventTitle,
      @NonNull ImageView logo, @NonNull FrameLayout logoFrame, @NonNull TextView moreInfo,
      @NonNull LinearLayout programFrame, @NonNull FrameLayout progressFrame,
      @NonNull CardShadowOverlayBinding shadowOverlay, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.channelNumber = channelNumber;
    this.channelTitle = channelTitle;
    this.eventProgress = eventProgress;
    this.eventTitle = eventTitle;
    this.logo = logo;
    this.logoFrame = logoFrame;
    this.moreInfo = moreInfo;
    this.programFrame = programFrame;
    this.progressFrame = progressFrame;
    this.shadowOverlay = shadowOverlay;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListMiddleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListMiddleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a non-null parent is needed only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.channel_list_middle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListMiddleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name. With logo and time both absent, the break
      // leaves id at R.id.logo.
      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.channelNumber;
      AppCompatTextView channelNumber = ViewBindings.findChildViewById(rootView, id);
      if (channelNumber == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      AppCompatTextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.eventProgress;
      ProgressBar eventProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventProgress == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      AppCompatTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoFrame;
      FrameLayout logoFrame = ViewBindings.findChildViewById(rootView, id);
      if (logoFrame == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.programFrame;
      LinearLayout programFrame = ViewBindings.findChildViewById(rootView, id);
      if (programFrame == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.shadowOverlay;
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
        break missingId;
      }
      // This runs before time is searched. A broken overlay throws from
      // CardShadowOverlayBinding.bind even when time is also missing, and the message names the
      // inner id.
      CardShadowOverlayBinding binding_shadowOverlay = CardShadowOverlayBinding.bind(shadowOverlay);

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Every field here comes from a lookup. Unlike the container and frame fields of other
      // bindings, none reuses the root, which is only cast here.
      return new ChannelListMiddleViewBinding((LinearLayout) rootView, backdrop, channelNumber,
          channelTitle, eventProgress, eventTitle, logo, logoFrame, moreInfo, programFrame,
          progressFrame, binding_shadowOverlay, time);
    }
    // Reached only through a break, with id holding the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
