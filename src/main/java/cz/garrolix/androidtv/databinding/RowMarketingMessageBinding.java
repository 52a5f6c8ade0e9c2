/*
 * Gives direct, typed access to the views of the row_marketing_message layout, so callers do not
 * repeat id lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * finds each required child by id and builds the binding, and it can also wrap a view that was
 * inflated elsewhere. All fields are final and set once in the private constructor, so a binding
 * refers to a single inflated tree. If bind cannot find any one child, it throws and never returns
 * a partial binding.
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

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.pvr.view.EndFadingEdgeShapeableImageView;
import cz.garrolix.androidtv.pvr.view.StartFadingEdgeShapeableImageView;

/**
 * Both root and getRoot() give the same ConstraintLayout, because bind passes rootView for both
 * constructor arguments.
 */
public final class RowMarketingMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StartFadingEdgeShapeableImageView focusOverlay;

  @NonNull
  public final EndFadingEdgeShapeableImageView image;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final EndFadingEdgeShapeableImageView imageEmptyBackground;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final View unreadIndicator;

  private RowMarketingMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull StartFadingEdgeShapeableImageView focusOverlay,
      @NonNull EndFadingEdgeShapeableImageView image, @NonNull ImageView imageEmpty,
      @NonNull EndFadingEdgeShapeableImageView imageEmptyBackground,
      @NonNull ConstraintLayout root, @NonNull TextView title, @NonNull View unreadIndicator) {
    this.rootView = rootView;
    this.focusOverlay = focusOverlay;
    this.image = image;
    this.imageEmpty = imageEmpty;
    this.imageEmptyBackground = imageEmptyBackground;
    this.root = root;
    this.title = title;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMarketingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMarketingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent, while attaching is left to the next step. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.row_marketing_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMarketingMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor and goes to the throw below. id still
    // holds the id of the lookup that failed, so if focusOverlay was found but image was not, the
    // message names R.id.image.
    missingId: {
      id = R.id.focusOverlay;
      StartFadingEdgeShapeableImageView focusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (focusOverlay == null) {
        break missingId;
      }

      id = R.id.image;
      EndFadingEdgeShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageEmpty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.imageEmptyBackground;
      EndFadingEdgeShapeableImageView imageEmptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyBackground == null) {
        break missingId;
      }

      // The root is exposed as root without a lookup. This cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      return new RowMarketingMessageBinding((ConstraintLayout) rootView, focusOverlay, image,
          imageEmpty, imageEmptyBackground, root, title, unreadIndicator);
    }
    // Resolving the id to its resource name makes the message readable, rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
