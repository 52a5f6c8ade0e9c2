/*
 * Turns the rectangle_button layout into typed references to thirteen descendant views of a
 * FrameLayout root. Among them are the regularPart and confirmPart containers, the positive and
 * negative button frames with their texts, and two LoadingDots views. inflate creates the tree and
 * passes its root to bind, which requires every view and fails on the first one it cannot find. No
 * nested bindings are involved, so each field is a plain view.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;

import cz.garrolix.androidtv.R;

/**
 * View binding for the rectangle button
 */

@SuppressWarnings("ALL")
public final class RectangleButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout helper; it is found and exposed like any other view, so the layout must
   * give it the R.id.barrier id.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout confirmPart;

  /**
   * One of two LoadingDots views; positiveButtonDots is the other.
   */
  @NonNull
  public final LoadingDots dots;

  @NonNull
  public final TextView extra;

  @NonNull
  public final ImageView extraImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout negativeButton;

  @NonNull
  public final TextView negativeButtonText;

  /**
   * The button frame; its text and dots views are held in their own fields.
   */
  @NonNull
  public final FrameLayout positiveButton;

  @NonNull
  public final LoadingDots positiveButtonDots;

  @NonNull
  public final TextView positiveButtonText;

  @NonNull
  public final ConstraintLayout regularPart;

  /**
   * Private, so instances come only from bind once all thirteen views are found.
   */
  private RectangleButtonBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull LinearLayout confirmPart, @NonNull LoadingDots dots, @NonNull TextView extra,
      @NonNull ImageView extraImage, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull FrameLayout negativeButton, @NonNull TextView negativeButtonText,
      @NonNull FrameLayout positiveButton, @NonNull LoadingDots positiveButtonDots,
      @NonNull TextView positiveButtonText, @NonNull ConstraintLayout regularPart) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.confirmPart = confirmPart;
    this.dots = dots;
    this.extra = extra;
    this.extraImage = extraImage;
    this.icon = icon;
    this.name = name;
    this.negativeButton = negativeButton;
    this.negativeButtonText = negativeButtonText;
    this.positiveButton = positiveButton;
    this.positiveButtonDots = positiveButtonDots;
    this.positiveButtonText = positiveButtonText;
    this.regularPart = regularPart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RectangleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectangleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params without being attached. addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rectangle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectangleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in field order, each setting id before searching, so the exception
    // names the earliest absent view. If only regular_part is missing, all twelve earlier ones
    // succeed and the message ends in id/regular_part.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches descendants only and returns null when the root is not a
      // ViewGroup, so a wrong root fails here at the first lookup.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Resource ids here use underscores, as in confirm_part, while the Java fields use camel
      // case; extraImage keeps the same spelling in both.
      id = R.id.confirm_part;
      LinearLayout confirmPart = ViewBindings.findChildViewById(rootView, id);
      if (confirmPart == null) {
        break missingId;
      }

      id = R.id.dots;
      LoadingDots dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.extraImage;
      ImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.negative_button;
      FrameLayout negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.negative_button_text;
      TextView negativeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (negativeButtonText == null) {
        break missingId;
      }

      id = R.id.positive_button;
      FrameLayout positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.positive_button_dots;
      LoadingDots positiveButtonDots = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonDots == null) {
        break missingId;
      }

      id = R.id.positive_button_text;
      TextView positiveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonText == null) {
        break missingId;
      }

      id = R.id.regular_part;
      ConstraintLayout regularPart = ViewBindings.findChildViewById(rootView, id);
      if (regularPart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new RectangleButtonBinding((FrameLayout) rootView, barrier, confirmPart, dots, extra,
          extraImage, icon, name, negativeButton, negativeButtonText, positiveButton,
          positiveButtonDots, positiveButtonText, regularPart);
    }
    // getResourceName gives text of the form package:id/entry, appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
