/*
 * Binds the leanback_empty_view layout to typed fields: a ConstraintLayout holding a Lottie
 * animation, a background view and a message text. bind finds the three children by id in that
 * order and uses the root itself as messageView. LeanbackBaseFragmentOverlayBinding reaches this
 * class by calling bind on its empty_view child, so a view missing here also fails that outer
 * bind.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cz.garrolix.androidtv.R;

public final class LeanbackEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final View background;

  @NonNull
  public final TextView message;

  /**
   * Same object as rootView, not a separately found child.
   */
  @NonNull
  public final ConstraintLayout messageView;

  private LeanbackEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull View background, @NonNull TextView message,
      @NonNull ConstraintLayout messageView) {
    this.rootView = rootView;
    this.anim = anim;
    this.background = background;
    this.message = message;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeanbackEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeanbackEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leanback_empty_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeanbackEmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Placed after the last lookup, so it never changes id. A root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout messageView = (ConstraintLayout) rootView;

      return new LeanbackEmptyViewBinding((ConstraintLayout) rootView, anim, background, message,
          messageView);
    }
    // Reached only through a break; id then holds the first missing child in the order anim,
    // background, message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
