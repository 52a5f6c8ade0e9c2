/*
 * Wraps an inflated similar-content layout and holds typed references to its backdrop image,
 * backdrop wrapper, nested card-info binding, content container and gradient view. inflate builds
 * the view tree from the layout resource and hands it to bind. bind looks each required view up by
 * id under the root, and only when every one is found does it construct the immutable holder.
 * Callers keep the binding and reach views through its public final fields, with getRoot giving
 * the top-level frame.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentSimilarContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final ConstraintLayout backdropWrapper;

  @NonNull
  public final CardInfoWithDescriptionBinding cardInfo;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View gradientBackground;

  /**
   * Holds the same FrameLayout object as rootView, because bind casts the one root view for both
   * fields.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentSimilarContentBinding(@NonNull FrameLayout rootView, @NonNull ImageView backdrop,
      @NonNull ConstraintLayout backdropWrapper, @NonNull CardInfoWithDescriptionBinding cardInfo,
      @NonNull FrameLayout contentContainer, @NonNull View gradientBackground,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.backdropWrapper = backdropWrapper;
    this.cardInfo = cardInfo;
    this.contentContainer = contentContainer;
    this.gradientBackground = gradientBackground;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimilarContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimilarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters, and attaching is done
    // by hand afterwards. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_similar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimilarContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.backdropWrapper;
      ConstraintLayout backdropWrapper = ViewBindings.findChildViewById(rootView, id);
      if (backdropWrapper == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      // Kept as a plain View because it is wrapped in its own nested binding on the next step, and
      // any exception from that nested bind propagates out of this method.
      View cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }
      CardInfoWithDescriptionBinding binding_cardInfo = CardInfoWithDescriptionBinding.bind(cardInfo);

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.gradientBackground;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout, but only after all five
      // children were found.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentSimilarContentBinding((FrameLayout) rootView, backdrop, backdropWrapper,
          binding_cardInfo, contentContainer, gradientBackground, root);
    }
    // Lookups run in field order, so when several views are absent the message names the earliest
    // one, e.g. backdrop is reported even if gradientBackground is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
