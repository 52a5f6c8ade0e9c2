/*
 * Binds R.layout.fragment_profile_select, whose FrameLayout root holds a LinearLayout, an edit
 * button, a profile container and a title. inflate builds the tree, and bind resolves each
 * required child by id in order. If one is missing, bind throws a NullPointerException naming the
 * first missing id before the private constructor runs.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.button.RectangleButtonView;

public final class FragmentProfileSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final RectangleButtonView editButton;

  @NonNull
  public final FrameLayout profileContainer;

  /**
   * The same FrameLayout as the private rootView, filled by a cast in bind rather than by a
   * lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView title;

  private FragmentProfileSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull RectangleButtonView editButton,
      @NonNull FrameLayout profileContainer, @NonNull FrameLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.editButton = editButton;
    this.profileContainer = profileContainer;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, and binding happens after attaching either
   * way.
   */
  @NonNull
  public static FragmentProfileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then named in the error.
    int id;
    missingId: {
      id = R.id.contentRoot;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.editButton;
      RectangleButtonView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.profileContainer;
      FrameLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is cast for this field; a
      // root that is not a FrameLayout throws ClassCastException here, before title is looked up.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and root receive the same object.
      return new FragmentProfileSelectBinding((FrameLayout) rootView, contentRoot, editButton,
          profileContainer, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
