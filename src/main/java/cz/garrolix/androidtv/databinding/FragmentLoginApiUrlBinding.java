/*
 * Binds the API URL login screen: two EditText inputs, their title and description texts, and
 * reset and save buttons under a ConstraintLayout root. inflate builds the tree from
 * R.layout.fragment_login_api_url and delegates to bind. bind checks the six children in field
 * order. It either returns a binding holding them all or throws a NullPointerException naming the
 * first ID it could not find.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.button.RectangleButtonView;

public final class FragmentLoginApiUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText apiUnitEditText;

  @NonNull
  public final TextView apiUrlDescription;

  @NonNull
  public final EditText apiUrlEditText;

  @NonNull
  public final TextView apiUrlTitle;

  @NonNull
  public final RectangleButtonView resetButton;

  @NonNull
  public final RectangleButtonView saveButton;

  private FragmentLoginApiUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText apiUnitEditText, @NonNull TextView apiUrlDescription,
      @NonNull EditText apiUrlEditText, @NonNull TextView apiUrlTitle,
      @NonNull RectangleButtonView resetButton, @NonNull RectangleButtonView saveButton) {
    this.rootView = rootView;
    this.apiUnitEditText = apiUnitEditText;
    this.apiUrlDescription = apiUrlDescription;
    this.apiUrlEditText = apiUrlEditText;
    this.apiUrlTitle = apiUrlTitle;
    this.resetButton = resetButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginApiUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginApiUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters, and
    // manual attachment below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_api_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginApiUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always tracks the lookup in progress, so after any break it identifies the missing view.
    // For example, a layout lacking only saveButton reports R.id.saveButton.
    missingId: {
      id = R.id.apiUnitEditText;
      // findChildViewById returns a generic type, so a view with this ID but a different class
      // fails with a ClassCastException at this assignment rather than at the null check.
      EditText apiUnitEditText = ViewBindings.findChildViewById(rootView, id);
      if (apiUnitEditText == null) {
        break missingId;
      }

      id = R.id.apiUrlDescription;
      TextView apiUrlDescription = ViewBindings.findChildViewById(rootView, id);
      if (apiUrlDescription == null) {
        break missingId;
      }

      id = R.id.apiUrlEditText;
      EditText apiUrlEditText = ViewBindings.findChildViewById(rootView, id);
      if (apiUrlEditText == null) {
        break missingId;
      }

      id = R.id.apiUrlTitle;
      TextView apiUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (apiUrlTitle == null) {
        break missingId;
      }

      id = R.id.resetButton;
      RectangleButtonView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      RectangleButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast is unchecked and throws a ClassCastException if the top element is not a
      // ConstraintLayout.
      return new FragmentLoginApiUrlBinding((ConstraintLayout) rootView, apiUnitEditText,
          apiUrlDescription, apiUrlEditText, apiUrlTitle, resetButton, saveButton);
    }
    // Reached only after a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
