/*
 * Binds the views of the home_screen_poster_card layout to typed fields. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each required child by id, wraps the
 * countdown and shadow overlay children in their own binding types, and returns one holder with
 * final fields. The root must be a ShadowableFrameLayout, and a missing child makes bind throw
 * instead of returning a partial binding.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.leanback.ShadowableFrameLayout;

public final class HomeScreenPosterCardBinding implements ViewBinding {
  @NonNull
  private final ShadowableFrameLayout rootView;

  /**
   * Nested binding for the countdown overlay subtree, made by passing the found child view to that
   * binding's own bind.
   */
  @NonNull
  public final CardCountdownOverlayBinding countdownOverlay;

  @NonNull
  public final ProgressBar eventProgress;

  @NonNull
  public final View eventProgressBackground;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final CardView posterWrapper;

  @NonNull
  public final CardShadowOverlayBinding shadowOverlay;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View titleEndShadow;

  private HomeScreenPosterCardBinding(@NonNull ShadowableFrameLayout rootView,
      @NonNull CardCountdownOverlayBinding countdownOverlay, @NonNull ProgressBar eventProgress,
      @NonNull View eventProgressBackground, @NonNull ImageView poster,
      @NonNull CardView posterWrapper, @NonNull CardShadowOverlayBinding shadowOverlay,
      @NonNull AppCompatTextView title, @NonNull View titleEndShadow) {
    this.rootView = rootView;
    this.countdownOverlay = countdownOverlay;
    this.eventProgress = eventProgress;
    this.eventProgressBackground = eventProgressBackground;
    this.poster = poster;
    this.posterWrapper = posterWrapper;
    this.shadowOverlay = shadowOverlay;
    this.title = title;
    this.titleEndShadow = titleEndShadow;
  }

  @Override
  @NonNull
  public ShadowableFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static HomeScreenPosterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenPosterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets LayoutInflater build layout params for the
    // parent's type but leaves adding to the caller, so bind always gets the root view itself.
    View root = inflater.inflate(R.layout.home_screen_poster_card, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenPosterCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so at a break id still holds the id of the
    // missing child. If poster is absent, for example, the views found before it are dropped and
    // the error names poster.
    missingId: {
      id = R.id.countdown_overlay;
      View countdownOverlay = ViewBindings.findChildViewById(rootView, id);
      if (countdownOverlay == null) {
        break missingId;
      }
      CardCountdownOverlayBinding binding_countdownOverlay = CardCountdownOverlayBinding.bind(countdownOverlay);

      id = R.id.eventProgress;
      ProgressBar eventProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventProgress == null) {
        break missingId;
      }

      id = R.id.eventProgressBackground;
      View eventProgressBackground = ViewBindings.findChildViewById(rootView, id);
      if (eventProgressBackground == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.posterWrapper;
      CardView posterWrapper = ViewBindings.findChildViewById(rootView, id);
      if (posterWrapper == null) {
        break missingId;
      }

      id = R.id.shadow_overlay;
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
        break missingId;
      }
      CardShadowOverlayBinding binding_shadowOverlay = CardShadowOverlayBinding.bind(shadowOverlay);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleEndShadow;
      View titleEndShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleEndShadow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShadowableFrameLayout.
      return new HomeScreenPosterCardBinding((ShadowableFrameLayout) rootView, binding_countdownOverlay,
          eventProgress, eventProgressBackground, poster, posterWrapper, binding_shadowOverlay,
          title, titleEndShadow);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
