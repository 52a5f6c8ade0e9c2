/*
 * Binds the login layout, which has one required child, apiParametersText, under a
 * ConstraintLayout root. bind finds that child by ID or throws a NullPointerException naming the
 * missing resource, and both inflate overloads end in bind.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apiParametersText;

  /**
   * Refers to the same object as rootView; it is public, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout loginRoot;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apiParametersText, @NonNull ConstraintLayout loginRoot) {
    this.rootView = rootView;
    this.apiParametersText = apiParametersText;
    this.loginRoot = loginRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the view is added to it below only on request, and
    // that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.apiParametersText;
      TextView apiParametersText = ViewBindings.findChildViewById(rootView, id);
      if (apiParametersText == null) {
        break missingId;
      }

      // loginRoot needs no lookup because it is the root itself, so it can never be the missing
      // view. The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout loginRoot = (ConstraintLayout) rootView;

      return new FragmentLoginBinding((ConstraintLayout) rootView, apiParametersText, loginRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
