/*
 * Binds the forgotten-methods info screen, whose FrameLayout root holds eight required children
 * kept in public final fields. The one-argument inflate forwards to the three-argument form. That
 * form always inflates detached, attaches by hand when asked, and then calls bind. bind looks up
 * each child by ID in field order. If any child is missing, it stops with a NullPointerException
 * that names the missing resource.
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
import cz.garrolix.androidtv.component.button.RectangleButtonView;
import cz.garrolix.androidtv.views.CustomEditText;

public final class FragmentForgottenMethodsInfoBinding implements ViewBinding {
  /**
   * rootView is private and reached only through getRoot, as the ViewBinding contract requires;
   * the children are the public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RectangleButtonView back;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionPassword;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlePassword;

  private FragmentForgottenMethodsInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RectangleButtonView back, @NonNull ConstraintLayout content,
      @NonNull TextView description, @NonNull TextView descriptionPassword,
      @NonNull CustomEditText password, @NonNull TextView passwordHint, @NonNull TextView title,
      @NonNull TextView titlePassword) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.description = description;
    this.descriptionPassword = descriptionPassword;
    this.password = password;
    this.passwordHint = passwordHint;
    this.title = title;
    this.titlePassword = titlePassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgottenMethodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgottenMethodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without the inflater
    // attaching the view. Attachment happens below only on request, so a true flag with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forgotten_methods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgottenMethodsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so breaking out of this labelled block on the first
    // null leaves it holding the missing view's ID. For example, if back is found but content is
    // not, id equals R.id.content when the message is built.
    missingId: {
      id = R.id.back;
      RectangleButtonView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionPassword;
      TextView descriptionPassword = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPassword == null) {
        break missingId;
      }

      id = R.id.password;
      CustomEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordHint;
      TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePassword;
      TextView titlePassword = ViewBindings.findChildViewById(rootView, id);
      if (titlePassword == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose top element is not a FrameLayout fails
      // here with a ClassCastException even when every child was found.
      return new FragmentForgottenMethodsInfoBinding((FrameLayout) rootView, back, content,
          description, descriptionPassword, password, passwordHint, title, titlePassword);
    }
    // Reached only through a break, never after the return above. getResourceName turns the
    // numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
