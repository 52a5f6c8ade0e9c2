/*
 * Holds typed references to the views of the fragment_pin_screen layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout, adds it to a parent if
 * asked, and hands the root to bind. bind finds each required child by ID, stops at the first one
 * that is absent, and otherwise passes them all to the private constructor. Every field is final
 * and set once, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentPinScreenBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot; the public rootLayout field holds the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body1;

  @NonNull
  public final TextView body2;

  @NonNull
  public final TextView pinBackgroundInputLabel;

  @NonNull
  public final View pinBackgroundRightSide;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view the layout lists in it,
   * so several views can be shown or hidden with one call.
   */
  @NonNull
  public final Group pinErrorGroup;

  @NonNull
  public final TextView pinErrorMessage;

  @NonNull
  public final ImageView pinErrorMessageIcon;

  /**
   * pinInput1 through pinInput6 are six separate fields, each resolved by its own ID in bind; none
   * is derived from another.
   */
  @NonNull
  public final AppCompatTextView pinInput1;

  @NonNull
  public final AppCompatTextView pinInput2;

  @NonNull
  public final AppCompatTextView pinInput3;

  @NonNull
  public final AppCompatTextView pinInput4;

  @NonNull
  public final AppCompatTextView pinInput5;

  @NonNull
  public final AppCompatTextView pinInput6;

  /**
   * Barrier and Guideline are layout helpers that position other views, but bind still requires
   * them and throws if either is absent.
   */
  @NonNull
  public final Barrier pinInputTop;

  @NonNull
  public final FrameLayout pinKeyboardContainer;

  @NonNull
  public final Guideline pinScreenGuideline;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private FragmentPinScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body1,
      @NonNull TextView body2, @NonNull TextView pinBackgroundInputLabel,
      @NonNull View pinBackgroundRightSide, @NonNull Group pinErrorGroup,
      @NonNull TextView pinErrorMessage, @NonNull ImageView pinErrorMessageIcon,
      @NonNull AppCompatTextView pinInput1, @NonNull AppCompatTextView pinInput2,
      @NonNull AppCompatTextView pinInput3, @NonNull AppCompatTextView pinInput4,
      @NonNull AppCompatTextView pinInput5, @NonNull AppCompatTextView pinInput6,
      @NonNull Barrier pinInputTop, @NonNull FrameLayout pinKeyboardContainer,
      @NonNull Guideline pinScreenGuideline, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body1 = body1;
    this.body2 = body2;
    this.pinBackgroundInputLabel = pinBackgroundInputLabel;
    this.pinBackgroundRightSide = pinBackgroundRightSide;
    this.pinErrorGroup = pinErrorGroup;
    this.pinErrorMessage = pinErrorMessage;
    this.pinErrorMessageIcon = pinErrorMessageIcon;
    this.pinInput1 = pinInput1;
    this.pinInput2 = pinInput2;
    this.pinInput3 = pinInput3;
    this.pinInput4 = pinInput4;
    this.pinInput5 = pinInput5;
    this.pinInput6 = pinInput6;
    this.pinInputTop = pinInputTop;
    this.pinKeyboardContainer = pinKeyboardContainer;
    this.pinScreenGuideline = pinScreenGuideline;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * parameters from a parent and is not added anywhere.
   */
  @NonNull
  public static FragmentPinScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and added by hand afterwards, so the
   * binding's root is the inflated view rather than the parent. When given, the parent still
   * supplies the root's layout parameters. If attachToParent is true, parent must not be null,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentPinScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pin_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so when a lookup returns null and the break leaves the labeled
   * block, id still holds the missing view's ID. The first missing ID wins: if both body2 and
   * title are absent, the message names body2. A view that is found but has the wrong type fails
   * with ClassCastException at the assignment instead.
   */
  @NonNull
  public static FragmentPinScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.body1;
      TextView body1 = ViewBindings.findChildViewById(rootView, id);
      if (body1 == null) {
        break missingId;
      }

      id = R.id.body2;
      TextView body2 = ViewBindings.findChildViewById(rootView, id);
      if (body2 == null) {
        break missingId;
      }

      id = R.id.pinBackgroundInputLabel;
      TextView pinBackgroundInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinBackgroundInputLabel == null) {
        break missingId;
      }

      id = R.id.pinBackgroundRightSide;
      View pinBackgroundRightSide = ViewBindings.findChildViewById(rootView, id);
      if (pinBackgroundRightSide == null) {
        break missingId;
      }

      id = R.id.pinErrorGroup;
      Group pinErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorGroup == null) {
        break missingId;
      }

      id = R.id.pinErrorMessage;
      TextView pinErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorMessage == null) {
        break missingId;
      }

      id = R.id.pinErrorMessageIcon;
      ImageView pinErrorMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorMessageIcon == null) {
        break missingId;
      }

      id = R.id.pinInput1;
      AppCompatTextView pinInput1 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput1 == null) {
        break missingId;
      }

      id = R.id.pinInput2;
      AppCompatTextView pinInput2 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput2 == null) {
        break missingId;
      }

      id = R.id.pinInput3;
      AppCompatTextView pinInput3 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput3 == null) {
        break missingId;
      }

      id = R.id.pinInput4;
      AppCompatTextView pinInput4 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput4 == null) {
        break missingId;
      }

      id = R.id.pinInput5;
      AppCompatTextView pinInput5 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput5 == null) {
        break missingId;
      }

      id = R.id.pinInput6;
      AppCompatTextView pinInput6 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput6 == null) {
        break missingId;
      }

      id = R.id.pinInputTop;
      Barrier pinInputTop = ViewBindings.findChildViewById(rootView, id);
      if (pinInputTop == null) {
        break missingId;
      }

      id = R.id.pinKeyboardContainer;
      FrameLayout pinKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.pinScreenGuideline;
      Guideline pinScreenGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pinScreenGuideline == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so it needs no lookup and cannot be missing; the
      // cast throws ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPinScreenBinding((ConstraintLayout) rootView, body1, body2,
          pinBackgroundInputLabel, pinBackgroundRightSide, pinErrorGroup, pinErrorMessage,
          pinErrorMessageIcon, pinInput1, pinInput2, pinInput3, pinInput4, pinInput5, pinInput6,
          pinInputTop, pinKeyboardContainer, pinScreenGuideline, rootLayout, title);
    }
    // Reached only through a break, so id always holds the ID that failed; getResourceName turns
    // that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
