/*
 * Turns the R.layout.fragment_profile_edit_sidebar tree into an object holding its six required
 * views plus the root. inflate builds the tree and hands its root to bind, which finds each child
 * by id in order. bind calls the private constructor only when all six are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentProfileEditSidebarBinding implements ViewBinding {
  /**
   * Root of the tree, given out only by getRoot; bind casts the passed view to ConstraintLayout to
   * fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final FrameLayout optionsContainer;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topGradient;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private FragmentProfileEditSidebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull View bottomGradient,
      @NonNull FrameLayout optionsContainer, @NonNull ConstraintLayout panel,
      @NonNull TextView title, @NonNull View topGradient) {
    this.rootView = rootView;
    this.background = background;
    this.bottomGradient = bottomGradient;
    this.optionsContainer = optionsContainer;
    this.panel = panel;
    this.title = title;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is decided below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_edit_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run background, bottomGradient, optionsContainer, panel, title, topGradient in that
   * order. If panel is absent, id holds R.id.panel when the block is left, and title and
   * topGradient are never searched.
   */
  @NonNull
  public static FragmentProfileEditSidebarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then named in the error.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomGradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      FrameLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topGradient;
      View topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // lookups succeeded.
      return new FragmentProfileEditSidebarBinding((ConstraintLayout) rootView, background,
          bottomGradient, optionsContainer, panel, title, topGradient);
    }
    // id names the first view not found and is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
