/*
 * Binds the settings screen layout to typed references for its content area, its list and detail
 * containers, and its title. inflate creates the tree from R.layout.fragment_settings and passes
 * it to bind, which resolves each child by ID in order and throws, naming the first one it cannot
 * find. The root is not looked up: it is the bound view itself, cast to PvrRootFrameLayout and
 * exposed both as the public root field and through getRoot.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final PvrRootFrameLayout rootView;

  @NonNull
  public final FocusControlConstraintLayout content;

  @NonNull
  public final ShadowableFrameLayout detailContainer;

  @NonNull
  public final MaskedFrameLayout listContainer;

  /**
   * A separate ID from listContainer; bind checks the wrapper after the inner container, so if
   * both are missing the error names listContainer.
   */
  @NonNull
  public final ShadowableFrameLayout listContainerWrapper;

  @NonNull
  public final PvrRootFrameLayout root;

  @NonNull
  public final TextView title;

  private FragmentSettingsBinding(@NonNull PvrRootFrameLayout rootView,
      @NonNull FocusControlConstraintLayout content,
      @NonNull ShadowableFrameLayout detailContainer, @NonNull MaskedFrameLayout listContainer,
      @NonNull ShadowableFrameLayout listContainerWrapper, @NonNull PvrRootFrameLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.detailContainer = detailContainer;
    this.listContainer = listContainer;
    this.listContainerWrapper = listContainerWrapper;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public PvrRootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens explicitly below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; reaching the return
    // inside means every view was found.
    missingId: {
      id = R.id.content;
      FocusControlConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      ShadowableFrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.listContainer;
      MaskedFrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listContainerWrapper;
      ShadowableFrameLayout listContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (listContainerWrapper == null) {
        break missingId;
      }

      // The root has no lookup of its own; if rootView is not a PvrRootFrameLayout, this cast
      // throws ClassCastException instead of the missing-ID error.
      PvrRootFrameLayout root = (PvrRootFrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((PvrRootFrameLayout) rootView, content, detailContainer,
          listContainer, listContainerWrapper, root, title);
    }
    // id still holds the last ID assigned before the break, so the message names exactly the view
    // that failed, such as R.id.title if only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
