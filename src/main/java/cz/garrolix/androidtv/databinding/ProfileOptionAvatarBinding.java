/*
 * Turns the profile_option_avatar layout into typed view references. inflate creates the tree and
 * passes its root to bind, which finds the avatar image and the checkbox subtree and wraps the
 * latter in its own ProfileOptionCheckboxBinding. Code that already holds an inflated root can
 * call bind directly.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * View binding for the profile option avatar
 */

@SuppressWarnings("ALL")
public final class ProfileOptionAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * A nested binding, not a view, made from the subtree found under R.id.checkbox.
   */
  @NonNull
  public final ProfileOptionCheckboxBinding checkbox;

  private ProfileOptionAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ProfileOptionCheckboxBinding checkbox) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOptionAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOptionAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout params. Parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_option_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOptionAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. So if avatar is found but checkbox is not, control falls past
    // the block and the message names the checkbox id.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkbox;
      View checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox != null) {
        ProfileOptionCheckboxBinding binding_checkbox = ProfileOptionCheckboxBinding.bind(checkbox);

        return new ProfileOptionAvatarBinding((LinearLayout) rootView, avatar, binding_checkbox);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
