/*
 * Binds the home screen layout: a FrameLayout root with images, a progress bar, content
 * containers, an OverlayMessage and an included card-info layout. bind resolves each child by ID
 * in field order and wraps the card-info subtree in its own CardInfoWithDescriptionBinding. It
 * then either builds the binding or throws a NullPointerException naming the first missing ID.
 * Both inflate overloads finish by calling bind on the new view tree.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.marketing_messages.view.OverlayMessage;

public final class FragmentHomeScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backdrop;

  /**
   * Typed as a plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View backgroundLogo;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through this object.
   */
  @NonNull
  public final CardInfoWithDescriptionBinding cardInfo;

  @NonNull
  public final FrameLayout cardInfoWrapper;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final OverlayMessage overlayMessage;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentHomeScreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView backdrop,
      @NonNull View backgroundLogo, @NonNull CardInfoWithDescriptionBinding cardInfo,
      @NonNull FrameLayout cardInfoWrapper, @NonNull FrameLayout contentContainer,
      @NonNull ImageView logo, @NonNull OverlayMessage overlayMessage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.backgroundLogo = backgroundLogo;
    this.cardInfo = cardInfo;
    this.cardInfoWrapper = cardInfoWrapper;
    this.contentContainer = contentContainer;
    this.logo = logo;
    this.overlayMessage = overlayMessage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; the view is added to it below only when
    // attachToParent is true, and that step throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.backgroundLogo;
      View backgroundLogo = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLogo == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      // The included layout is first found as a plain View, so its null check works like the other
      // children's before it is passed to the nested binding.
      View cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run. It is therefore built even
      // when a later sibling turns out to be missing and the whole call throws.
      CardInfoWithDescriptionBinding binding_cardInfo = CardInfoWithDescriptionBinding.bind(cardInfo);

      id = R.id.cardInfoWrapper;
      FrameLayout cardInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoWrapper == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.overlayMessage;
      OverlayMessage overlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (overlayMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast unchecked to FrameLayout; a different root type throws a
      // ClassCastException.
      return new FragmentHomeScreenBinding((FrameLayout) rootView, backdrop, backgroundLogo,
          binding_cardInfo, cardInfoWrapper, contentContainer, logo, overlayMessage, progressBar);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
