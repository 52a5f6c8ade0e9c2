/*
 * Binds the fragment_autostop_warning_dialog layout: a LinearLayout root holding a title area, a
 * title text, a warning message and a key-to-continue prompt. inflate creates the tree and calls
 * bind, which checks four child IDs in order and fails on the first missing one. The root
 * LinearLayout is exposed twice, through getRoot and through the public rootView field.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentAutostopWarningDialogBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It holds the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView autostopWarningDialogKeyToContinue;

  @NonNull
  public final TextView autostopWarningDialogTitle;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final TextView warningMessage;

  private FragmentAutostopWarningDialogBinding(@NonNull LinearLayout root,
      @NonNull TextView autostopWarningDialogKeyToContinue,
      @NonNull TextView autostopWarningDialogTitle, @NonNull LinearLayout rootView,
      @NonNull LinearLayout titleView, @NonNull TextView warningMessage) {
    this.root = root;
    this.autostopWarningDialogKeyToContinue = autostopWarningDialogKeyToContinue;
    this.autostopWarningDialogTitle = autostopWarningDialogTitle;
    this.rootView = rootView;
    this.titleView = titleView;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAutostopWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutostopWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_autostop_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutostopWarningDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autostopWarningDialogKeyToContinue;
      TextView autostopWarningDialogKeyToContinue = ViewBindings.findChildViewById(rootView, id);
      if (autostopWarningDialogKeyToContinue == null) {
        break missingId;
      }

      id = R.id.autostopWarningDialogTitle;
      TextView autostopWarningDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (autostopWarningDialogTitle == null) {
        break missingId;
      }

      // This root cast sits between lookups and does not touch id. A root of another type
      // therefore throws ClassCastException only after the first two text views were found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // The first argument becomes the private root and the local root becomes the public
      // rootView; both are the same cast of rootView.
      return new FragmentAutostopWarningDialogBinding((LinearLayout) rootView,
          autostopWarningDialogKeyToContinue, autostopWarningDialogTitle, root, titleView,
          warningMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
