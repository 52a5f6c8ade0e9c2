/*
 * Gives typed access to the overlayButtonIcon ImageView and overlayButtonText TextView of the
 * view_message_button layout, held in a ConstraintLayout root. The inflate overloads create the
 * layout and pass its root to bind. bind looks up the icon and then the text by id, and it either
 * returns a complete binding or throws naming the first missing id. Both fields are final and set
 * once in the private constructor.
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

public final class ViewMessageButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView overlayButtonIcon;

  @NonNull
  public final TextView overlayButtonText;

  private ViewMessageButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView overlayButtonIcon, @NonNull TextView overlayButtonText) {
    this.rootView = rootView;
    this.overlayButtonIcon = overlayButtonIcon;
    this.overlayButtonText = overlayButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only when attachToParent is true. In
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_message_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageButtonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break skips the constructor and reaches the throw with id still holding the failed lookup.
    // A missing icon is reported as R.id.overlayButtonIcon, and the text is then not searched.
    missingId: {
      id = R.id.overlayButtonIcon;
      ImageView overlayButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonIcon == null) {
        break missingId;
      }

      id = R.id.overlayButtonText;
      TextView overlayButtonText = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonText == null) {
        break missingId;
      }

      // The root is cast here and not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException, but only after both children have been found.
      return new ViewMessageButtonBinding((ConstraintLayout) rootView, overlayButtonIcon,
          overlayButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
