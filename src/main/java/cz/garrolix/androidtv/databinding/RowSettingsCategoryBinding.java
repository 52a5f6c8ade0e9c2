/*
 * Gives typed access to the views of the row_settings_category layout: a divider Space, a title
 * TextView and the LinearLayout root. The inflate overloads create the layout and pass its root to
 * bind. bind looks up divider and then title by id, and it throws naming the first one it cannot
 * find. root and getRoot() refer to the same LinearLayout, and every field is final once the
 * private constructor has run.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class RowSettingsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space divider;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  private RowSettingsCategoryBinding(@NonNull LinearLayout rootView, @NonNull Space divider,
      @NonNull LinearLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_settings_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsCategoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block goes straight to the throw, with id left at the failed lookup.
    // For example, if divider exists but title does not, the message names R.id.title.
    missingId: {
      id = R.id.divider;
      Space divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root needs no lookup, but the cast throws ClassCastException unless the view given to
      // bind is a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same LinearLayout fills both the private root view and the public root field.
      return new RowSettingsCategoryBinding((LinearLayout) rootView, divider, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
