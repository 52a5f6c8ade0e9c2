/*
 * Binds the general question dialog layout: a media3 SubtitleView, a FrameLayout for buttons, two
 * text views and a ShapeableImageView under a ConstraintLayout root. Both inflate overloads end in
 * bind, which resolves the five children by ID. If any is missing, bind throws a
 * NullPointerException naming the first missing ID.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import cz.garrolix.androidtv.R;

public final class FragmentGeneralQuestionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubtitleView bottomText;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ShapeableImageView qrCode;

  @NonNull
  public final TextView title;

  private FragmentGeneralQuestionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubtitleView bottomText, @NonNull FrameLayout buttonsContainer,
      @NonNull TextView description, @NonNull ShapeableImageView qrCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.qrCode = qrCode;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralQuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent shape the root's layout parameters without
    // adding it. The root is added below only on request, and a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_general_question_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralQuestionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing ID is reported
    // even when several views are absent.
    missingId: {
      id = R.id.bottomText;
      SubtitleView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ShapeableImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top element to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown, and only after every child lookup has already succeeded.
      return new FragmentGeneralQuestionDialogBinding((ConstraintLayout) rootView, bottomText,
          buttonsContainer, description, qrCode, title);
    }
    // id still holds the value set just before the failed lookup, and that is the ID the message
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
