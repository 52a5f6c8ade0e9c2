/*
 * Binds the fragment_profile_delete_confirm layout: a ConstraintLayout root with a nested profile
 * item binding, a buttons container, a description and a title. inflate builds the tree and passes
 * its root to bind. bind resolves the children in order, wraps the avatar child in a
 * ProfileItemBinding, and stops at the first missing ID with a NullPointerException that names it.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentProfileDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built on the child with ID avatar; the views inside that child are reached
   * through it.
   */
  @NonNull
  public final ProfileItemBinding avatar;

  @NonNull
  public final FrameLayout buttonsContainer;

  /**
   * The root itself, set by a cast in bind rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final TextView title;

  private FragmentProfileDeleteConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileItemBinding avatar, @NonNull FrameLayout buttonsContainer,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonsContainer = buttonsContainer;
    this.content = content;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root by hand only when attachToParent is true, in which case
   * parent must not be null.
   */
  @NonNull
  public static FragmentProfileDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDeleteConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // If a view that ProfileItemBinding requires is missing inside the avatar child, the nested
      // bind throws here, before buttonsContainer is checked.
      ProfileItemBinding binding_avatar = ProfileItemBinding.bind(avatar);

      id = R.id.buttonsContainer;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // Taken from the root by a cast, so there is no ID check; a root of another type throws
      // ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentProfileDeleteConfirmBinding((ConstraintLayout) rootView, binding_avatar,
          buttonsContainer, content, description, title);
    }
    // Reached only after a failed lookup, so id names the first missing view in the order avatar,
    // buttonsContainer, description, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
