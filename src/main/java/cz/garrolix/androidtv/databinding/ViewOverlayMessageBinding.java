/*
 * Gives typed access to the views of the view_overlay_message layout: a gradient view, image and
 * imageEmpty views, negative and positive RectangleButtonView actions, and a title, all inside a
 * ConstraintLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * looks up the six children by id in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws naming the first missing id. All fields are final and set once in the
 * private constructor.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.button.RectangleButtonView;

public final class ViewOverlayMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View gradient;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final RectangleButtonView negativeAction;

  @NonNull
  public final RectangleButtonView positiveAction;

  @NonNull
  public final TextView title;

  private ViewOverlayMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View gradient,
      @NonNull ShapeableImageView image, @NonNull ImageView imageEmpty,
      @NonNull RectangleButtonView negativeAction, @NonNull RectangleButtonView positiveAction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.image = image;
    this.imageEmpty = imageEmpty;
    this.negativeAction = negativeAction;
    this.positiveAction = positiveAction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverlayMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOverlayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent, while attaching happens only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_overlay_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverlayMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks to the throw with id still set to that view. For example, if
    // negativeAction is found but positiveAction is not, the message names R.id.positiveAction and
    // title is never looked up.
    missingId: {
      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageEmpty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      // negativeAction and positiveAction share the type RectangleButtonView but use separate ids,
      // so the layout must define both for bind to succeed.
      id = R.id.negativeAction;
      RectangleButtonView negativeAction = ViewBindings.findChildViewById(rootView, id);
      if (negativeAction == null) {
        break missingId;
      }

      id = R.id.positiveAction;
      RectangleButtonView positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ViewOverlayMessageBinding((ConstraintLayout) rootView, gradient, image, imageEmpty,
          negativeAction, positiveAction, title);
    }
    // getResourceName turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
