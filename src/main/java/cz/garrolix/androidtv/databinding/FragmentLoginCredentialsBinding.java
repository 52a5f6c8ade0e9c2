/*
 * Binds the login credentials layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_login_credentials and hands its root to bind. bind finds six required children
 * by id and packs them, with the ConstraintLayout root, into an object of final fields. Callers
 * read those fields, and getRoot returns the view to attach. A layout that lacks any listed view
 * fails inside bind, not later on first use.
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
import cz.garrolix.androidtv.views.CustomEditText;

public final class FragmentLoginCredentialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectangleButtonView loginButton;

  @NonNull
  public final CustomEditText passwordEditText;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomEditText usernameEditText;

  @NonNull
  public final TextView usernameTitle;

  private FragmentLoginCredentialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectangleButtonView loginButton, @NonNull CustomEditText passwordEditText,
      @NonNull TextView passwordTitle, @NonNull TextView title,
      @NonNull CustomEditText usernameEditText, @NonNull TextView usernameTitle) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.passwordTitle = passwordTitle;
    this.title = title;
    this.usernameEditText = usernameEditText;
    this.usernameTitle = usernameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-specific layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets layout parameters that fit it; attachment is
    // left false and done by addView below, so the view is added at most once. When attachToParent
    // is true, parent must be non-null, because addView is called on it without a check.
    View root = inflater.inflate(R.layout.fragment_login_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCredentialsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first missing view in
    // listed order. For example, if passwordEditText is absent, loginButton is found, id becomes
    // R.id.passwordEditText, and the break skips construction so the exception names that id.
    missingId: {
      id = R.id.loginButton;
      RectangleButtonView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      CustomEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordTitle;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      CustomEditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.usernameTitle;
      TextView usernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitle == null) {
        break missingId;
      }

      return new FragmentLoginCredentialsBinding((ConstraintLayout) rootView, loginButton,
          passwordEditText, passwordTitle, title, usernameEditText, usernameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
