/*
 * Turns the profile_option_text layout into typed references. bind first wraps the checkbox
 * subtree in a ProfileOptionCheckboxBinding, then finds the name text view, and builds the whole
 * binding only when both are present. inflate creates the tree and feeds its root to bind.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * View binding for the profile option text
 */

@SuppressWarnings("ALL")
public final class ProfileOptionTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding giving access to the checkbox and tick images inside the option.
   */
  @NonNull
  public final ProfileOptionCheckboxBinding checkbox;

  @NonNull
  public final TextView name;

  private ProfileOptionTextBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileOptionCheckboxBinding checkbox, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOptionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOptionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_option_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOptionTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      View checkbox = ViewBindings.findChildViewById(rootView, id);
      // The nested bind runs before name is looked up, so it is done even when name then turns out
      // to be missing.
      if (checkbox != null) {
        ProfileOptionCheckboxBinding binding_checkbox = ProfileOptionCheckboxBinding.bind(checkbox);

        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
          break missingId;
        }

        return new ProfileOptionTextBinding((LinearLayout) rootView, binding_checkbox, name);
      }
    }
    // Reached with id naming the first missing view. For example, a missing checkbox skips the
    // whole if and gives a message of the form package:id/checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
