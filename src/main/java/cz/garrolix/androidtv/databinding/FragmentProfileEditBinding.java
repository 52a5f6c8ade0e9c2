/*
 * Turns the R.layout.fragment_profile_edit view tree into one object with a typed field for each
 * required view. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * every child by id in a fixed order and wraps the avatar child in a nested ProfileItemBinding
 * before it calls the private constructor. A holder therefore exists only for a tree in which
 * every lookup succeeded, and the first id not found stops binding with a NullPointerException
 * that names it. Fields are final and set once, and getRoot returns the ConstraintLayout the
 * caller puts on screen.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.button.RectangleButtonView;
import cz.garrolix.androidtv.profile.edit.PreImeEditText;

public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * Root of the tree and the same object later stored in content; it is private and reached
   * through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the child with id avatar, so callers reach that child's views
   * through it rather than through a plain View.
   */
  @NonNull
  public final ProfileItemBinding avatar;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final TextView childLockDescription;

  @NonNull
  public final ConstraintLayout childLockRoot;

  @NonNull
  public final Switch childLockSwitch;

  @NonNull
  public final TextView childLockTitle;

  /**
   * The same ConstraintLayout as the root, because bind casts rootView for this field instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final PreImeEditText name;

  @NonNull
  public final TextView nameHint;

  @NonNull
  public final FrameLayout nameWrapper;

  @NonNull
  public final View newPinBottomDivider;

  @NonNull
  public final RectangleButtonView newPinButton;

  @NonNull
  public final TextView newPinDescription;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references at
   * once rather than holding children itself.
   */
  @NonNull
  public final Group newPinGroup;

  @NonNull
  public final ImageView newPinInfoIcon;

  @NonNull
  public final View newPinTopDivider;

  @NonNull
  public final TextView otherSettingsText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeHint;

  /**
   * Private, so instances come only from bind, after every argument has been found; it stores the
   * references as given.
   */
  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileItemBinding avatar, @NonNull FrameLayout buttonsContainer,
      @NonNull TextView childLockDescription, @NonNull ConstraintLayout childLockRoot,
      @NonNull Switch childLockSwitch, @NonNull TextView childLockTitle,
      @NonNull ConstraintLayout content, @NonNull PreImeEditText name, @NonNull TextView nameHint,
      @NonNull FrameLayout nameWrapper, @NonNull View newPinBottomDivider,
      @NonNull RectangleButtonView newPinButton, @NonNull TextView newPinDescription,
      @NonNull Group newPinGroup, @NonNull ImageView newPinInfoIcon,
      @NonNull View newPinTopDivider, @NonNull TextView otherSettingsText,
      @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull TextView type,
      @NonNull TextView typeHint) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonsContainer = buttonsContainer;
    this.childLockDescription = childLockDescription;
    this.childLockRoot = childLockRoot;
    this.childLockSwitch = childLockSwitch;
    this.childLockTitle = childLockTitle;
    this.content = content;
    this.name = name;
    this.nameHint = nameHint;
    this.nameWrapper = nameWrapper;
    this.newPinBottomDivider = newPinBottomDivider;
    this.newPinButton = newPinButton;
    this.newPinDescription = newPinDescription;
    this.newPinGroup = newPinGroup;
    this.newPinInfoIcon = newPinInfoIcon;
    this.newPinTopDivider = newPinTopDivider;
    this.otherSettingsText = otherSettingsText;
    this.progressBar = progressBar;
    this.title = title;
    this.type = type;
    this.typeHint = typeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so the root comes
   * back unattached.
   */
  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // fit that parent without adding the view; attaching happens only below, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout that lacks a required id throws even though the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * For example, if the tree lacks childLockSwitch, the lookups from avatar through childLockRoot
   * succeed and id is left at R.id.childLockSwitch. The break then skips the remaining lookups and
   * the constructor, and the message ends with that id's resource name in package:id/entry form.
   */
  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then named in the error.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches below rootView, and a null result means no descendant carries
      // this id.
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // The found avatar view goes to ProfileItemBinding.bind before any later id is checked, and
      // the result, not the raw view, is what reaches the constructor.
      ProfileItemBinding binding_avatar = ProfileItemBinding.bind(avatar);

      id = R.id.buttonsContainer;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.childLockDescription;
      TextView childLockDescription = ViewBindings.findChildViewById(rootView, id);
      if (childLockDescription == null) {
        break missingId;
      }

      id = R.id.childLockRoot;
      ConstraintLayout childLockRoot = ViewBindings.findChildViewById(rootView, id);
      if (childLockRoot == null) {
        break missingId;
      }

      id = R.id.childLockSwitch;
      Switch childLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (childLockSwitch == null) {
        break missingId;
      }

      id = R.id.childLockTitle;
      TextView childLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (childLockTitle == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById does not match rootView itself, so the root is
      // cast and reused; a root of another type throws ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.name;
      PreImeEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameHint;
      TextView nameHint = ViewBindings.findChildViewById(rootView, id);
      if (nameHint == null) {
        break missingId;
      }

      id = R.id.nameWrapper;
      FrameLayout nameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nameWrapper == null) {
        break missingId;
      }

      id = R.id.newPinBottomDivider;
      View newPinBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (newPinBottomDivider == null) {
        break missingId;
      }

      id = R.id.newPinButton;
      RectangleButtonView newPinButton = ViewBindings.findChildViewById(rootView, id);
      if (newPinButton == null) {
        break missingId;
      }

      id = R.id.newPinDescription;
      TextView newPinDescription = ViewBindings.findChildViewById(rootView, id);
      if (newPinDescription == null) {
        break missingId;
      }

      id = R.id.newPinGroup;
      Group newPinGroup = ViewBindings.findChildViewById(rootView, id);
      if (newPinGroup == null) {
        break missingId;
      }

      id = R.id.newPinInfoIcon;
      ImageView newPinInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (newPinInfoIcon == null) {
        break missingId;
      }

      id = R.id.newPinTopDivider;
      View newPinTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (newPinTopDivider == null) {
        break missingId;
      }

      id = R.id.otherSettingsText;
      TextView otherSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingsText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeHint;
      TextView typeHint = ViewBindings.findChildViewById(rootView, id);
      if (typeHint == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and content hold one
      // object.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, binding_avatar,
          buttonsContainer, childLockDescription, childLockRoot, childLockSwitch, childLockTitle,
          content, name, nameHint, nameWrapper, newPinBottomDivider, newPinButton,
          newPinDescription, newPinGroup, newPinInfoIcon, newPinTopDivider, otherSettingsText,
          progressBar, title, type, typeHint);
    }
    // Reached only through a break, with id still holding the first required id that was not
    // found; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
