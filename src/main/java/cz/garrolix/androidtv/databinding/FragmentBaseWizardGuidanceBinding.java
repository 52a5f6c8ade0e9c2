/*
 * Binds the fragment_base_wizard_guidance layout: a FrameLayout root with title, description,
 * breadcrumb and additional-info text views and two RelativeLayout containers. inflate builds the
 * tree and passes it to bind, which resolves all six children by ID in a fixed order. A single
 * missing ID aborts with an exception naming it, so callers never receive a partly filled binding.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentBaseWizardGuidanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView additionalInfo;

  /**
   * Container under app_logo_layout. The binding exposes it as a group without resolving anything
   * inside it.
   */
  @NonNull
  public final RelativeLayout appLogoLayout;

  @NonNull
  public final TextView guidanceBreadcrumb;

  @NonNull
  public final RelativeLayout guidanceContainer;

  @NonNull
  public final TextView guidanceDescription;

  @NonNull
  public final TextView guidanceTitle;

  private FragmentBaseWizardGuidanceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView additionalInfo, @NonNull RelativeLayout appLogoLayout,
      @NonNull TextView guidanceBreadcrumb, @NonNull RelativeLayout guidanceContainer,
      @NonNull TextView guidanceDescription, @NonNull TextView guidanceTitle) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.appLogoLayout = appLogoLayout;
    this.guidanceBreadcrumb = guidanceBreadcrumb;
    this.guidanceContainer = guidanceContainer;
    this.guidanceDescription = guidanceDescription;
    this.guidanceTitle = guidanceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseWizardGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and stays detached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseWizardGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView after inflation rather than by the inflater, so bind always
    // receives the layout's own root. With true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_base_wizard_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseWizardGuidanceBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup so that on a break it still holds the ID that failed.
    // For example, if additional_info and app_logo_layout are found but guidance_breadcrumb is
    // not, the block exits with id equal to R.id.guidance_breadcrumb.
    int id;
    missingId: {
      id = R.id.additional_info;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.app_logo_layout;
      RelativeLayout appLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLogoLayout == null) {
        break missingId;
      }

      id = R.id.guidance_breadcrumb;
      TextView guidanceBreadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (guidanceBreadcrumb == null) {
        break missingId;
      }

      id = R.id.guidance_container;
      RelativeLayout guidanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (guidanceContainer == null) {
        break missingId;
      }

      id = R.id.guidance_description;
      TextView guidanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (guidanceDescription == null) {
        break missingId;
      }

      id = R.id.guidance_title;
      TextView guidanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidanceTitle == null) {
        break missingId;
      }

      return new FragmentBaseWizardGuidanceBinding((FrameLayout) rootView, additionalInfo,
          appLogoLayout, guidanceBreadcrumb, guidanceContainer, guidanceDescription, guidanceTitle);
    }
    // Resolving the name needs the view's Resources. The failure is raised as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
