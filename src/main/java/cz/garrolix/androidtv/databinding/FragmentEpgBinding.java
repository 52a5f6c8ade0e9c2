/*
 * Turns the EPG screen layout into typed references: a background, a nested EpgDetailBinding, a
 * progress bar, an indicator, layers, a line, an EpgScrollView and a text view. inflate hands the
 * new view to bind, which looks up each child below the CoordinatorLayout root and reuses the root
 * as contentContainer. The first missing id ends binding with a NullPointerException naming it,
 * and every field is final and set once by the private constructor.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.epg.EpgScrollView;

public final class FragmentEpgBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View background;

  /**
   * The same object as rootView, set by a cast in bind because the root cannot be found among its
   * own children.
   */
  @NonNull
  public final CoordinatorLayout contentContainer;

  /**
   * Holds the nested binding for the included detail layout, built from the view found under
   * R.id.detail.
   */
  @NonNull
  public final EpgDetailBinding detail;

  @NonNull
  public final ProgressBar epgProgressBar;

  @NonNull
  public final RelativeLayout indicator;

  @NonNull
  public final FrameLayout layers;

  @NonNull
  public final View line;

  /**
   * Looked up under R.id.scroll_view. The field name differs from the id in form.
   */
  @NonNull
  public final EpgScrollView scrollView;

  @NonNull
  public final TextView text;

  private FragmentEpgBinding(@NonNull CoordinatorLayout rootView, @NonNull View background,
      @NonNull CoordinatorLayout contentContainer, @NonNull EpgDetailBinding detail,
      @NonNull ProgressBar epgProgressBar, @NonNull RelativeLayout indicator,
      @NonNull FrameLayout layers, @NonNull View line, @NonNull EpgScrollView scrollView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.background = background;
    this.contentContainer = contentContainer;
    this.detail = detail;
    this.epgProgressBar = epgProgressBar;
    this.indicator = indicator;
    this.layers = layers;
    this.line = line;
    this.scrollView = scrollView;
    this.text = text;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only supplies layout params. addView below attaches, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The cast comes before most lookups and cannot break out. A top view that is not a
      // CoordinatorLayout throws ClassCastException here even when no child is missing.
      CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

      id = R.id.detail;
      // Found as a plain View and passed to EpgDetailBinding.bind, so the holder stores the nested
      // binding, not this view.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      EpgDetailBinding binding_detail = EpgDetailBinding.bind(detail);

      id = R.id.epgProgressBar;
      ProgressBar epgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (epgProgressBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      RelativeLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layers;
      FrameLayout layers = ViewBindings.findChildViewById(rootView, id);
      if (layers == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // A view under this id that is not an EpgScrollView makes the assignment throw
      // ClassCastException rather than break out.
      EpgScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentEpgBinding((CoordinatorLayout) rootView, background, contentContainer,
          binding_detail, epgProgressBar, indicator, layers, line, scrollView, text);
    }
    // Reached only by a break. id then holds the lookup that failed, and getResourceName gives its
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
