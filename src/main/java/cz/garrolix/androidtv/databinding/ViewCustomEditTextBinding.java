/*
 * Binds the editText and wrapper views of the view_custom_edit_text layout, which is inflated
 * directly into a caller-supplied parent. Unlike a standalone row, the binding's root is that
 * parent: inflate attaches the layout's views to it and then runs bind on the parent. bind
 * resolves editText and then wrapper by id, and it throws with the first missing id.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.profile.edit.PreImeEditText;

public final class ViewCustomEditTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PreImeEditText editText;

  @NonNull
  public final FrameLayout wrapper;

  private ViewCustomEditTextBinding(@NonNull View rootView, @NonNull PreImeEditText editText,
      @NonNull FrameLayout wrapper) {
    this.rootView = rootView;
    this.editText = editText;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with a message naming parent, instead of failing inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so this code uses the
    // parent and not the returned view.
    inflater.inflate(R.layout.view_custom_edit_text, parent);
    // getRoot() therefore returns the caller's parent, and the lookups search the parent's views.
    return bind(parent);
  }

  @NonNull
  public static ViewCustomEditTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id still set to that view, so a missing wrapper is
    // reported as R.id.wrapper.
    missingId: {
      id = R.id.editText;
      PreImeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.wrapper;
      FrameLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // rootView needs no cast here because the root field is typed as a plain View.
      return new ViewCustomEditTextBinding(rootView, editText, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
