/*
 * Binds the leanback_base_fragment_overlay layout, a FrameLayout root whose one referenced child
 * is the empty_view subtree. bind finds that child by id and passes it to
 * LeanbackEmptyViewBinding.bind. That nested binding's required views must also be present, or
 * that call throws and names their id.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class LeanbackBaseFragmentOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LeanbackEmptyViewBinding emptyView;

  private LeanbackBaseFragmentOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull LeanbackEmptyViewBinding emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeanbackBaseFragmentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeanbackBaseFragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leanback_base_fragment_overlay, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeanbackBaseFragmentOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The subtree is bound by its own class, so a failure there names an id from the nested
      // layout, not empty_view.
      LeanbackEmptyViewBinding binding_emptyView = LeanbackEmptyViewBinding.bind(emptyView);

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LeanbackBaseFragmentOverlayBinding((FrameLayout) rootView, binding_emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
