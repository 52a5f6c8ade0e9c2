/*
 * Turns the more-info detail layout into a holder of typed view references. Either inflate
 * overload inflates R.layout.fragment_detail_more_info and hands the top view to bind. bind looks
 * up thirteen children by id, wraps the cardInfo include in its own CardInfoBinding, and reuses
 * the root itself as the root field. It then builds the holder through the private constructor.
 * The first child not found ends binding with a NullPointerException naming that id, and every
 * field is final and set once.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.common.util.MaskedFrameLayout;
import cz.garrolix.androidtv.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentDetailMoreInfoBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, returned by getRoot. It is the same object as the
   * public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actors;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView cameramen;

  /**
   * Holds the nested binding for the included card layout, built in bind from the view found under
   * R.id.cardInfo.
   */
  @NonNull
  public final CardInfoBinding cardInfo;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final TextView directors;

  @NonNull
  public final View gradientBackground;

  @NonNull
  public final MaskedFrameLayout mask;

  @NonNull
  public final TextView music;

  @NonNull
  public final TextView origins;

  /**
   * The same object as rootView. It is set by a cast in bind, because findChildViewById searches
   * only the root's children and never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView screenwriters;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewContent;

  private FragmentDetailMoreInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actors,
      @NonNull ImageView background, @NonNull TextView cameramen, @NonNull CardInfoBinding cardInfo,
      @NonNull AppCompatTextView description, @NonNull TextView directors,
      @NonNull View gradientBackground, @NonNull MaskedFrameLayout mask, @NonNull TextView music,
      @NonNull TextView origins, @NonNull ConstraintLayout root, @NonNull TextView screenwriters,
      @NonNull ScrollView scrollView, @NonNull LinearLayout scrollViewContent) {
    this.rootView = rootView;
    this.actors = actors;
    this.background = background;
    this.cameramen = cameramen;
    this.cardInfo = cardInfo;
    this.description = description;
    this.directors = directors;
    this.gradientBackground = gradientBackground;
    this.mask = mask;
    this.music = music;
    this.origins = origins;
    this.root = root;
    this.screenwriters = screenwriters;
    this.scrollView = scrollView;
    this.scrollViewContent = scrollViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to turn them into LayoutParams,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false even when attachToParent is true, so parent only supplies layout params
    // and the addView below does the attaching. attachToParent true therefore needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_detail_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMoreInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so on a break id still holds the one that failed. For
    // example, with music and origins both absent, music is checked first and only its name
    // reaches the message.
    missingId: {
      id = R.id.actors;
      TextView actors = ViewBindings.findChildViewById(rootView, id);
      if (actors == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cameramen;
      TextView cameramen = ViewBindings.findChildViewById(rootView, id);
      if (cameramen == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      // Found as a plain View and handed to CardInfoBinding.bind, so the holder stores the nested
      // binding rather than the view.
      View cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }
      CardInfoBinding binding_cardInfo = CardInfoBinding.bind(cardInfo);

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.directors;
      TextView directors = ViewBindings.findChildViewById(rootView, id);
      if (directors == null) {
        break missingId;
      }

      id = R.id.gradientBackground;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.mask;
      MaskedFrameLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.music;
      TextView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.origins;
      TextView origins = ViewBindings.findChildViewById(rootView, id);
      if (origins == null) {
        break missingId;
      }

      // This cast needs no lookup and cannot break out. A top view that is not a ConstraintLayout
      // throws ClassCastException here instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.screenwriters;
      TextView screenwriters = ViewBindings.findChildViewById(rootView, id);
      if (screenwriters == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      LinearLayout scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      return new FragmentDetailMoreInfoBinding((ConstraintLayout) rootView, actors, background,
          cameramen, binding_cardInfo, description, directors, gradientBackground, mask, music,
          origins, root, screenwriters, scrollView, scrollViewContent);
    }
    // Reached only by a break, since the block otherwise returns. getResourceName turns the failed
    // int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
