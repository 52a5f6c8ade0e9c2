/*
 * Binds the PIN-setting dialog layout, whose root is a FrameLayout, to typed references for its
 * children. inflate creates the view tree from R.layout.fragment_set_pin_dialog and hands it to
 * bind, which looks up each child by ID in a fixed order. bind either returns a fully populated
 * binding or throws, naming the first ID that was absent.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.button.RectangleButtonView;

public final class FragmentSetPinDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final RectangleButtonView forgottenPin;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are left for the
   * caller to set up.
   */
  @NonNull
  public final RecyclerView inputList;

  @NonNull
  public final FrameLayout pinKeyboardContainer;

  @NonNull
  public final RectangleButtonView setPinButton;

  @NonNull
  public final TextView title;

  private FragmentSetPinDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView description,
      @NonNull RectangleButtonView forgottenPin, @NonNull RecyclerView inputList,
      @NonNull FrameLayout pinKeyboardContainer, @NonNull RectangleButtonView setPinButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.description = description;
    this.forgottenPin = forgottenPin;
    this.inputList = inputList;
    this.pinKeyboardContainer = pinKeyboardContainer;
    this.setPinButton = setPinButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attaching, when
    // requested, happens explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_pin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPinDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves the
    // failing ID ready for the error message.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.forgottenPin;
      RectangleButtonView forgottenPin = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPin == null) {
        break missingId;
      }

      id = R.id.inputList;
      RecyclerView inputList = ViewBindings.findChildViewById(rootView, id);
      if (inputList == null) {
        break missingId;
      }

      id = R.id.pinKeyboardContainer;
      FrameLayout pinKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.setPinButton;
      RectangleButtonView setPinButton = ViewBindings.findChildViewById(rootView, id);
      if (setPinButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No public root field exists in this binding, so the root is reachable only through
      // getRoot; the cast fails with ClassCastException if rootView is not a FrameLayout.
      return new FragmentSetPinDialogBinding((FrameLayout) rootView, content, description,
          forgottenPin, inputList, pinKeyboardContainer, setPinButton, title);
    }
    // Example: if title is the only missing view, every earlier lookup succeeds, id ends as
    // R.id.title, and that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
