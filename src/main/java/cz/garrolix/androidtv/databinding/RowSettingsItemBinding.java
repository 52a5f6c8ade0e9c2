/*
 * Gives typed access to the eleven child views of the row_settings_item layout, plus its
 * ConstraintLayout root. The inflate overloads create the layout and pass the root to bind. bind
 * looks up every child by id in a fixed order and returns the binding only when all of them are
 * present. The first missing child stops the search and causes an exception naming its id. All
 * fields are final and set once in the private constructor.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class RowSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  /**
   * The Barrier is found by id like any other child, so the layout must define an element with
   * this id for bind to succeed.
   */
  @NonNull
  public final Barrier rightSideBarrier;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Switch switcher;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topLabel;

  @NonNull
  public final TextView topLabelAllCaps;

  @NonNull
  public final TextView topLabelValue;

  @NonNull
  public final Space topSpace;

  private RowSettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull TextView description, @NonNull TextView label, @NonNull Barrier rightSideBarrier,
      @NonNull ConstraintLayout root, @NonNull Switch switcher, @NonNull TextView title,
      @NonNull TextView topLabel, @NonNull TextView topLabelAllCaps,
      @NonNull TextView topLabelValue, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.background = background;
    this.description = description;
    this.label = label;
    this.rightSideBarrier = rightSideBarrier;
    this.root = root;
    this.switcher = switcher;
    this.title = title;
    this.topLabel = topLabel;
    this.topLabelAllCaps = topLabelAllCaps;
    this.topLabelValue = topLabelValue;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent, but it is attached only when attachToParent is
    // true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.row_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks to the throw below with id still set to the missing view. For
    // example, a missing topLabel makes bind throw with that name, and topLabelAllCaps,
    // topLabelValue and topSpace are never looked up.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rightSideBarrier;
      Barrier rightSideBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightSideBarrier == null) {
        break missingId;
      }

      // This cast requires the view given to bind to be a ConstraintLayout; otherwise it throws
      // ClassCastException before switcher is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.switcher;
      Switch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLabel;
      TextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      id = R.id.topLabelAllCaps;
      TextView topLabelAllCaps = ViewBindings.findChildViewById(rootView, id);
      if (topLabelAllCaps == null) {
        break missingId;
      }

      id = R.id.topLabelValue;
      TextView topLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (topLabelValue == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // rootView and root receive the same object, so getRoot() and the root field agree.
      return new RowSettingsItemBinding((ConstraintLayout) rootView, background, description, label,
          rightSideBarrier, root, switcher, title, topLabel, topLabelAllCaps, topLabelValue,
          topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name of the first required
    // view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
