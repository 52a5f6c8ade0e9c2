/*
 * Binds the profile_item layout: a LinearLayout root with a CardView profile card, avatar, edit
 * and new-profile images, a name, an outline frame and a plain overlay view. bind looks up the
 * seven children by id in a fixed order and passes them, together with the cast root, to the
 * private constructor. The first missing id aborts with an exception naming it, so no instance
 * ever holds a null view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView newProfile;

  @NonNull
  public final FrameLayout outline;

  /**
   * The view with this id must be an androidx CardView or a subclass, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CardView profile;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View profileOverlay;

  private ProfileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView edit, @NonNull TextView name, @NonNull ImageView newProfile,
      @NonNull FrameLayout outline, @NonNull CardView profile, @NonNull View profileOverlay) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.edit = edit;
    this.name = name;
    this.newProfile = newProfile;
    this.outline = outline;
    this.profile = profile;
    this.profileOverlay = profileOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind sees this LinearLayout, and it is added to the
    // parent afterwards only on request.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_profile;
      ImageView newProfile = ViewBindings.findChildViewById(rootView, id);
      if (newProfile == null) {
        break missingId;
      }

      id = R.id.outline;
      FrameLayout outline = ViewBindings.findChildViewById(rootView, id);
      if (outline == null) {
        break missingId;
      }

      id = R.id.profile;
      CardView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      // profileOverlay is checked last, so it is reported missing only when the six earlier ids
      // are all present.
      id = R.id.profileOverlay;
      View profileOverlay = ViewBindings.findChildViewById(rootView, id);
      if (profileOverlay == null) {
        break missingId;
      }

      // The LinearLayout cast follows all seven lookups; a wrong root type throws
      // ClassCastException here.
      return new ProfileItemBinding((LinearLayout) rootView, avatar, edit, name, newProfile,
          outline, profile, profileOverlay);
    }
    // Looks up the name of the id left by the failed lookup, for example package:id/new_profile,
    // to put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
