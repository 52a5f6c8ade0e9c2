/*
 * Wraps a layout that has no bound views and is inflated straight into a required parent. inflate
 * adds the layout's content to parent and then binds parent itself. getRoot therefore returns the
 * parent that was passed in, not a view taken from the layout.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

public final class ButtonInactiveDisabledBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ButtonInactiveDisabledBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonInactiveDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. That is why parent,
    // not the returned view, is bound next.
    inflater.inflate(R.layout.button_inactive_disabled, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonInactiveDisabledBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonInactiveDisabledBinding(rootView);
  }
}
