/*
 * Gives typed access to the views of the fragment_playback layout: the player surface, subtitle
 * and ad overlay views, radio channel images, a black overlay, a set of info text views and a
 * nested progress-and-message binding. inflate creates the tree from that layout and hands its
 * root to bind. bind looks up each required child, builds the nested binding on one of them, and
 * passes everything to the private constructor. The first required view that is absent stops
 * binding with a NullPointerException that names its resource.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.common.media.ScalableSurfaceView;
import cz.garrolix.android.vast.overlay.VastAdOverlayView;
import cz.garrolix.androidtv.R;

public final class FragmentPlaybackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blackOverlay;

  /**
   * Not a view but a nested binding built on the child with ID message_view, so that child's own
   * views are reached through it.
   */
  @NonNull
  public final ViewProgressAndMessageBinding messageView;

  @NonNull
  public final ScalableSurfaceView playerSurfaceView;

  @NonNull
  public final ImageView radioBackground;

  @NonNull
  public final RelativeLayout radioChannelView;

  @NonNull
  public final ImageView radioLogo;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final VastAdOverlayView vastOverlayView;

  /**
   * Each video_info_text_* view is looked up from the root, not from videoInfoTextLayout, and bind
   * does not check that they sit inside it.
   */
  @NonNull
  public final TextView videoInfoTextBandwidth;

  @NonNull
  public final TextView videoInfoTextCodec;

  @NonNull
  public final TextView videoInfoTextCustom;

  @NonNull
  public final TextView videoInfoTextExo;

  @NonNull
  public final LinearLayout videoInfoTextLayout;

  @NonNull
  public final TextView videoInfoTextUrl;

  @NonNull
  public final TextView videoInfoTextVast;

  /**
   * Takes the nested binding already built in bind, not the raw message_view, so the field has the
   * binding type.
   */
  private FragmentPlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blackOverlay, @NonNull ViewProgressAndMessageBinding messageView,
      @NonNull ScalableSurfaceView playerSurfaceView, @NonNull ImageView radioBackground,
      @NonNull RelativeLayout radioChannelView, @NonNull ImageView radioLogo,
      @NonNull SubtitleView subtitleView, @NonNull VastAdOverlayView vastOverlayView,
      @NonNull TextView videoInfoTextBandwidth, @NonNull TextView videoInfoTextCodec,
      @NonNull TextView videoInfoTextCustom, @NonNull TextView videoInfoTextExo,
      @NonNull LinearLayout videoInfoTextLayout, @NonNull TextView videoInfoTextUrl,
      @NonNull TextView videoInfoTextVast) {
    this.rootView = rootView;
    this.blackOverlay = blackOverlay;
    this.messageView = messageView;
    this.playerSurfaceView = playerSurfaceView;
    this.radioBackground = radioBackground;
    this.radioChannelView = radioChannelView;
    this.radioLogo = radioLogo;
    this.subtitleView = subtitleView;
    this.vastOverlayView = vastOverlayView;
    this.videoInfoTextBandwidth = videoInfoTextBandwidth;
    this.videoInfoTextCodec = videoInfoTextCodec;
    this.videoInfoTextCustom = videoInfoTextCustom;
    this.videoInfoTextExo = videoInfoTextExo;
    this.videoInfoTextLayout = videoInfoTextLayout;
    this.videoInfoTextUrl = videoInfoTextUrl;
    this.videoInfoTextVast = videoInfoTextVast;
  }

  /**
   * No public field holds the root, so this is the only way to reach the FrameLayout at the top of
   * the tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root has no layout parameters from a
   * parent.
   */
  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root by hand only when attachToParent is true; in that
   * case parent must not be null. The returned binding's root is the inflated view, never the
   * parent.
   */
  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order, and id is set before each lookup so the code after the
   * labeled block can name whichever one was missing.
   */
  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.black_overlay;
      FrameLayout blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.message_view;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      // Runs only after message_view is found. If that view lacks children the nested binding
      // requires, the nested bind throws its own exception, and the message below is never built.
      ViewProgressAndMessageBinding binding_messageView = ViewProgressAndMessageBinding.bind(messageView);

      id = R.id.player_surface_view;
      ScalableSurfaceView playerSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (playerSurfaceView == null) {
        break missingId;
      }

      id = R.id.radio_background;
      ImageView radioBackground = ViewBindings.findChildViewById(rootView, id);
      if (radioBackground == null) {
        break missingId;
      }

      id = R.id.radio_channel_view;
      RelativeLayout radioChannelView = ViewBindings.findChildViewById(rootView, id);
      if (radioChannelView == null) {
        break missingId;
      }

      id = R.id.radio_logo;
      ImageView radioLogo = ViewBindings.findChildViewById(rootView, id);
      if (radioLogo == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.vast_overlay_view;
      VastAdOverlayView vastOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (vastOverlayView == null) {
        break missingId;
      }

      id = R.id.video_info_text_bandwidth;
      TextView videoInfoTextBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextBandwidth == null) {
        break missingId;
      }

      id = R.id.video_info_text_codec;
      TextView videoInfoTextCodec = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextCodec == null) {
        break missingId;
      }

      id = R.id.video_info_text_custom;
      TextView videoInfoTextCustom = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextCustom == null) {
        break missingId;
      }

      id = R.id.video_info_text_exo;
      TextView videoInfoTextExo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextExo == null) {
        break missingId;
      }

      id = R.id.video_info_text_layout;
      LinearLayout videoInfoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextLayout == null) {
        break missingId;
      }

      id = R.id.video_info_text_url;
      TextView videoInfoTextUrl = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextUrl == null) {
        break missingId;
      }

      id = R.id.video_info_text_vast;
      TextView videoInfoTextVast = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextVast == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a FrameLayout.
      return new FragmentPlaybackBinding((FrameLayout) rootView, blackOverlay, binding_messageView,
          playerSurfaceView, radioBackground, radioChannelView, radioLogo, subtitleView,
          vastOverlayView, videoInfoTextBandwidth, videoInfoTextCodec, videoInfoTextCustom,
          videoInfoTextExo, videoInfoTextLayout, videoInfoTextUrl, videoInfoTextVast);
    }
    // For example, a tree that has every view up to radio_background but lacks radio_channel_view
    // stops at that lookup, and the message ends with radio_channel_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
