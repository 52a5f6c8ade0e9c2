/*
 * Holds typed references to the views of the view_progress_and_message layout, whose FrameLayout
 * root must contain views with the ids details, icon, message, message_view and progress_view.
 * Both inflate overloads create the tree and pass its root to bind. bind looks up each child in
 * that order and either builds the binding or throws a NullPointerException naming the first id it
 * did not find.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class ViewProgressAndMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Refers to the same FrameLayout as rootView, because bind casts the one root object separately
   * for each of the two fields.
   */
  @NonNull
  public final FrameLayout viewProgressAndMessageRootLayout;

  private ViewProgressAndMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView details,
      @NonNull ImageView icon, @NonNull TextView message, @NonNull LinearLayout messageView,
      @NonNull ProgressBar progressView, @NonNull FrameLayout viewProgressAndMessageRootLayout) {
    this.rootView = rootView;
    this.details = details;
    this.icon = icon;
    this.message = message;
    this.messageView = messageView;
    this.progressView = progressView;
    this.viewProgressAndMessageRootLayout = viewProgressAndMessageRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressAndMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressAndMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater derive the root's layout params from
    // it. Attachment happens only below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_progress_and_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressAndMessageBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_view;
      LinearLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      FrameLayout viewProgressAndMessageRootLayout = (FrameLayout) rootView;

      return new ViewProgressAndMessageBinding((FrameLayout) rootView, details, icon, message,
          messageView, progressView, viewProgressAndMessageRootLayout);
    }
    // For example, if the first four lookups succeed but progress_view is absent, id is still
    // R.id.progress_view and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
