/*
 * Binds R.layout.fragment_pvr, rooted in a PvrRootFrameLayout, to typed fields. These cover its
 * background, its button and card-info containers, its capacity progress and text, its empty-state
 * area, its records containers and its title. inflate builds the tree, and bind finds each
 * required child by id in a fixed order, wrapping the emptyView child in a nested
 * LeanbackEmptyViewBinding. The private constructor then stores everything. The first missing id
 * ends binding with a NullPointerException that names it, so a holder always has every field set;
 * getRoot and rootFrame give the same root view.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.common.util.MaskedFrameLayout;
import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.leanback.FocusControlConstraintLayout;
import cz.garrolix.androidtv.component.leanback.ShadowableFrameLayout;
import cz.garrolix.androidtv.pvr.PvrRootFrameLayout;

public final class FragmentPvrBinding implements ViewBinding {
  /**
   * Typed as PvrRootFrameLayout, so getRoot returns that class and callers need no cast.
   */
  @NonNull
  private final PvrRootFrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ShadowableFrameLayout buttonsContainer;

  @NonNull
  public final ProgressBar capacityProgress;

  @NonNull
  public final TextView capacityText;

  @NonNull
  public final FrameLayout cardInfoContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * A nested binding made from the emptyView child rather than the raw view.
   */
  @NonNull
  public final LeanbackEmptyViewBinding emptyView;

  @NonNull
  public final FocusControlConstraintLayout focusConstraintLayout;

  @NonNull
  public final MaskedFrameLayout recordsContainer;

  @NonNull
  public final ShadowableFrameLayout recordsContainerWrapper;

  /**
   * The same object as rootView, set by a cast in bind.
   */
  @NonNull
  public final PvrRootFrameLayout rootFrame;

  @NonNull
  public final TextView title;

  private FragmentPvrBinding(@NonNull PvrRootFrameLayout rootView, @NonNull ImageView background,
      @NonNull ShadowableFrameLayout buttonsContainer, @NonNull ProgressBar capacityProgress,
      @NonNull TextView capacityText, @NonNull FrameLayout cardInfoContainer,
      @NonNull FrameLayout emptyContainer, @NonNull LeanbackEmptyViewBinding emptyView,
      @NonNull FocusControlConstraintLayout focusConstraintLayout,
      @NonNull MaskedFrameLayout recordsContainer,
      @NonNull ShadowableFrameLayout recordsContainerWrapper, @NonNull PvrRootFrameLayout rootFrame,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.buttonsContainer = buttonsContainer;
    this.capacityProgress = capacityProgress;
    this.capacityText = capacityText;
    this.cardInfoContainer = cardInfoContainer;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.focusConstraintLayout = focusConstraintLayout;
    this.recordsContainer = recordsContainer;
    this.recordsContainerWrapper = recordsContainerWrapper;
    this.rootFrame = rootFrame;
    this.title = title;
  }

  @Override
  @NonNull
  public PvrRootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done below when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If cardInfoContainer is missing, the lookups from background through capacityText succeed and
   * id stays at R.id.cardInfoContainer. emptyView and all later lookups are then skipped, and the
   * error names cardInfoContainer.
   */
  @NonNull
  public static FragmentPvrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then named in the error.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      ShadowableFrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.capacityProgress;
      ProgressBar capacityProgress = ViewBindings.findChildViewById(rootView, id);
      if (capacityProgress == null) {
        break missingId;
      }

      id = R.id.capacityText;
      TextView capacityText = ViewBindings.findChildViewById(rootView, id);
      if (capacityText == null) {
        break missingId;
      }

      id = R.id.cardInfoContainer;
      FrameLayout cardInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoContainer == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Looked up as a plain View because only its nested binding is kept.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Made before focusConstraintLayout and the later ids are checked; only this binding reaches
      // the constructor.
      LeanbackEmptyViewBinding binding_emptyView = LeanbackEmptyViewBinding.bind(emptyView);

      id = R.id.focusConstraintLayout;
      FocusControlConstraintLayout focusConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusConstraintLayout == null) {
        break missingId;
      }

      id = R.id.recordsContainer;
      MaskedFrameLayout recordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordsContainer == null) {
        break missingId;
      }

      id = R.id.recordsContainerWrapper;
      ShadowableFrameLayout recordsContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recordsContainerWrapper == null) {
        break missingId;
      }

      // Not searched for, because findChildViewById looks only below rootView, so the root is
      // cast; a root of another type throws ClassCastException here.
      PvrRootFrameLayout rootFrame = (PvrRootFrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and rootFrame are one object.
      return new FragmentPvrBinding((PvrRootFrameLayout) rootView, background, buttonsContainer,
          capacityProgress, capacityText, cardInfoContainer, emptyContainer, binding_emptyView,
          focusConstraintLayout, recordsContainer, recordsContainerWrapper, rootFrame, title);
    }
    // Reached only after a break; id is the first required id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
