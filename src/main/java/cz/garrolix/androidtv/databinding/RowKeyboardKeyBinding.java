/*
 * Binds the row_keyboard_key layout, whose root is an AppCompatTextView that also serves as
 * keyText. inflate creates it and bind wraps it without any lookups.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

/**
 * View binding for the row keyboard key
 */

@SuppressWarnings("ALL")
public final class RowKeyboardKeyBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final AppCompatTextView keyText;

  private RowKeyboardKeyBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView keyText) {
    this.rootView = rootView;
    this.keyText = keyText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowKeyboardKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowKeyboardKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but attached only when asked; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_keyboard_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowKeyboardKeyBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException is thrown if the root is not an AppCompatTextView or a subclass of it.
    AppCompatTextView keyText = (AppCompatTextView) rootView;

    return new RowKeyboardKeyBinding((AppCompatTextView) rootView, keyText);
  }
}
