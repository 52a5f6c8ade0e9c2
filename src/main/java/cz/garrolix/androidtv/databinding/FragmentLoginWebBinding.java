/*
 * Binds the web-pairing login layout to typed fields: titles, a pairing text, a PIN text with its
 * placeholder image and shimmer wrapper, and a constraint Barrier. inflate loads
 * R.layout.fragment_login_web and calls bind. bind resolves eight children in a fixed order under
 * a ConstraintLayout root and throws with the name of the first one that is absent.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import cz.garrolix.androidtv.R;

public final class FragmentLoginWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alternativeTitle;

  /**
   * A Barrier is a ConstraintLayout helper that positions views against a group of other views and
   * draws nothing. It is still looked up like any other view, so the layout must give it this id
   * too.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView pairingCodeTitle;

  @NonNull
  public final TextView pairingText;

  @NonNull
  public final TextView pinContent;

  @NonNull
  public final ImageView pinPlaceholder;

  @NonNull
  public final ShimmerFrameLayout pinShimmerLayout;

  @NonNull
  public final TextView title;

  /**
   * Private: instances come only from bind, after every argument has been checked as non-null.
   */
  private FragmentLoginWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alternativeTitle, @NonNull Barrier barrier,
      @NonNull TextView pairingCodeTitle, @NonNull TextView pairingText,
      @NonNull TextView pinContent, @NonNull ImageView pinPlaceholder,
      @NonNull ShimmerFrameLayout pinShimmerLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.alternativeTitle = alternativeTitle;
    this.barrier = barrier;
    this.pairingCodeTitle = pairingCodeTitle;
    this.pairingText = pairingText;
    this.pinContent = pinContent;
    this.pinPlaceholder = pinPlaceholder;
    this.pinShimmerLayout = pinShimmerLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from parent without
    // adding it; the explicit addView then attaches it once, when asked.
    View root = inflater.inflate(R.layout.fragment_login_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWebBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block returns on success, and any null lookup breaks out with id still set to
    // the view being searched. For example, if pinPlaceholder is missing, the first five lookups
    // succeed, id is R.id.pinPlaceholder, and pinShimmerLayout and title are never looked up.
    missingId: {
      id = R.id.alternativeTitle;
      TextView alternativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (alternativeTitle == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.pairingCodeTitle;
      TextView pairingCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairingCodeTitle == null) {
        break missingId;
      }

      id = R.id.pairingText;
      TextView pairingText = ViewBindings.findChildViewById(rootView, id);
      if (pairingText == null) {
        break missingId;
      }

      id = R.id.pinContent;
      TextView pinContent = ViewBindings.findChildViewById(rootView, id);
      if (pinContent == null) {
        break missingId;
      }

      id = R.id.pinPlaceholder;
      ImageView pinPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (pinPlaceholder == null) {
        break missingId;
      }

      id = R.id.pinShimmerLayout;
      ShimmerFrameLayout pinShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinShimmerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentLoginWebBinding((ConstraintLayout) rootView, alternativeTitle, barrier,
          pairingCodeTitle, pairingText, pinContent, pinPlaceholder, pinShimmerLayout, title);
    }
    // getResourceName converts the id into a name like package:id/pinPlaceholder for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
