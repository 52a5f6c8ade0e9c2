/*
 * Binds the fragment_account_inactive_disabled layout, whose LinearLayout root also serves as the
 * content view. inflate creates the tree and calls bind. bind treats the root as content and looks
 * up dynamicContentRoot, message and title beneath it, and the first missing one ends the lookups
 * with an exception.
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

public final class FragmentAccountInactiveDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns the root itself here instead
   * of searching for it.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout dynamicContentRoot;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private FragmentAccountInactiveDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout dynamicContentRoot,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dynamicContentRoot = dynamicContentRoot;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountInactiveDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountInactiveDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it. The view is
    // added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_inactive_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountInactiveDisabledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as content, with no lookup and no id assignment. If rootView is
      // not a LinearLayout, this cast throws ClassCastException before any ID is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.dynamicContentRoot;
      LinearLayout dynamicContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContentRoot == null) {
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

      return new FragmentAccountInactiveDisabledBinding((LinearLayout) rootView, content,
          dynamicContentRoot, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
