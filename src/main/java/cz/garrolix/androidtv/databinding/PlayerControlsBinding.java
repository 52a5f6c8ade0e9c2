/*
 * Wraps the player_controls layout in a typed holder: inflate builds the view tree, optionally
 * adds it to a parent, and hands the root to bind. bind looks up nineteen required child views by
 * id, reuses the root as playerControlsRoot, and passes everything to the private constructor.
 * Because bind is the only caller of that constructor, every field of an instance is non-null. A
 * layout that lacks any of those ids, or whose root is not a ConstraintLayout, fails in bind
 * instead of producing a partial binding.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.vast.seekbar.SegmentedSeekBar;
import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.player.controls.seekbar.PreviewLayout;
import cz.garrolix.androidtv.player.controls.vast.AdControlView;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdControlView adControl;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView channelInfo;

  /**
   * Typed as plain View, so the lookup in bind accepts a view of any class with this id, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View controls;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView pipButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout playerControlsRoot;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final PreviewLayout previewLayout;

  @NonNull
  public final ProgressBar previewProgressBar;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final SegmentedSeekBar seekbar;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView trackSelectorButton;

  /**
   * Only stores what bind found and does no checks of its own; it is private so that no instance
   * can exist with a null view.
   */
  private PlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull AdControlView adControl,
      @NonNull TextView buttonText, @NonNull TextView channelInfo, @NonNull View controls,
      @NonNull TextView currentTime, @NonNull TextView endTime, @NonNull ImageView nextButton,
      @NonNull ImageView pipButton, @NonNull ImageView playButton,
      @NonNull ConstraintLayout playerControlsRoot, @NonNull FrameLayout previewFrame,
      @NonNull ImageView previewImage, @NonNull PreviewLayout previewLayout,
      @NonNull ProgressBar previewProgressBar, @NonNull ImageView previousButton,
      @NonNull ImageView recordButton, @NonNull SegmentedSeekBar seekbar,
      @NonNull TextView startTime, @NonNull TextView title,
      @NonNull ImageView trackSelectorButton) {
    this.rootView = rootView;
    this.adControl = adControl;
    this.buttonText = buttonText;
    this.channelInfo = channelInfo;
    this.controls = controls;
    this.currentTime = currentTime;
    this.endTime = endTime;
    this.nextButton = nextButton;
    this.pipButton = pipButton;
    this.playButton = playButton;
    this.playerControlsRoot = playerControlsRoot;
    this.previewFrame = previewFrame;
    this.previewImage = previewImage;
    this.previewLayout = previewLayout;
    this.previewProgressBar = previewProgressBar;
    this.previousButton = previousButton;
    this.recordButton = recordButton;
    this.seekbar = seekbar;
    this.startTime = startTime;
    this.title = title;
    this.trackSelectorButton = trackSelectorButton;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // without attaching it, and the inflater returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order, so when several are missing only the first in that order is
   * reported; for example, a layout lacking both seekbar and title fails naming seekbar, in the
   * form package:id/seekbar.
   */
  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.adControl;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but of another class throws ClassCastException here
      // instead of yielding null.
      AdControlView adControl = ViewBindings.findChildViewById(rootView, id);
      if (adControl == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.channelInfo;
      TextView channelInfo = ViewBindings.findChildViewById(rootView, id);
      if (channelInfo == null) {
        break missingId;
      }

      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pipButton;
      ImageView pipButton = ViewBindings.findChildViewById(rootView, id);
      if (pipButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The root itself, not a child; the cast throws ClassCastException if the layout root is not
      // a ConstraintLayout, and it runs only after the first nine lookups have succeeded.
      ConstraintLayout playerControlsRoot = (ConstraintLayout) rootView;

      id = R.id.previewFrame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      PreviewLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.previewProgressBar;
      ProgressBar previewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (previewProgressBar == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SegmentedSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackSelectorButton;
      ImageView trackSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (trackSelectorButton == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast again here, so rootView
      // and playerControlsRoot end up as the same object.
      return new PlayerControlsBinding((ConstraintLayout) rootView, adControl, buttonText,
          channelInfo, controls, currentTime, endTime, nextButton, pipButton, playButton,
          playerControlsRoot, previewFrame, previewImage, previewLayout, previewProgressBar,
          previousButton, recordButton, seekbar, startTime, title, trackSelectorButton);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so inflate and bind declare nothing, and a layout that no longer matches
    // this class fails the first time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
