/*
 * Wraps the root login layout, whose top element is itself a FragmentContainerView, in a binding
 * that makes no child lookups. inflate loads R.layout.fragment_login_root and passes the root to
 * bind.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

public final class FragmentLoginRootBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private FragmentLoginRootBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRootBinding bind(@NonNull View rootView) {
    // This explicit null check gives a clear message, because bind has no child lookup that could
    // fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // navHostFragment is the root view itself, so getRoot and navHostFragment return the same
    // object. The cast throws ClassCastException if the layout's root is another type.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new FragmentLoginRootBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
