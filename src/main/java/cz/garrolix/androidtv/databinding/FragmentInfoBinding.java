/*
 * Binds the simple info layout: a RectangleButtonView plus title and message text views under a
 * ConstraintLayout root. inflate builds the tree from R.layout.fragment_info and hands it to bind.
 * bind resolves the three children by ID and either builds the binding or throws a
 * NullPointerException naming the first one missing.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.button.RectangleButtonView;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectangleButtonView button;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private FragmentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectangleButtonView button, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the returned root gets no parent-derived layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id set to the lookup that just failed. If button and message exist but
    // title does not, the message names R.id.title.
    missingId: {
      id = R.id.button;
      RectangleButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast throws a ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentInfoBinding((ConstraintLayout) rootView, button, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
