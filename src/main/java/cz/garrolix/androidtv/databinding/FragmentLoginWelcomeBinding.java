/*
 * Binds the welcome login screen layout: a logo, welcome and bottom texts, a text for API
 * parameters, and a RectangleButtonView login button. inflate loads
 * R.layout.fragment_login_welcome and passes the root to bind. bind finds the five children by id
 * under a ConstraintLayout root and returns a holder, or throws with the name of the first child
 * it could not find.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.button.RectangleButtonView;

public final class FragmentLoginWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apiParametersText;

  @NonNull
  public final TextView bottomText;

  /**
   * The lookup below casts to RectangleButtonView, so the layout element with this id must be that
   * class or a subclass of it.
   */
  @NonNull
  public final RectangleButtonView loginButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView welcomeText;

  private FragmentLoginWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apiParametersText, @NonNull TextView bottomText,
      @NonNull RectangleButtonView loginButton, @NonNull ImageView logo,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.apiParametersText = apiParametersText;
    this.bottomText = bottomText;
    this.loginButton = loginButton;
    this.logo = logo;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported when several are missing. With both
    // bottomText and logo absent, the block stops at bottomText and logo is never checked.
    missingId: {
      id = R.id.apiParametersText;
      TextView apiParametersText = ViewBindings.findChildViewById(rootView, id);
      if (apiParametersText == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      RectangleButtonView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout as the layout's top element; otherwise
      // ClassCastException is thrown after all lookups have succeeded.
      return new FragmentLoginWelcomeBinding((ConstraintLayout) rootView, apiParametersText,
          bottomText, loginButton, logo, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
