/*
 * Binds the main screen layout, rooted in a FocusControlLayout. The layout holds a content
 * container, an icon RecyclerView in its own container, two expanded-menu frames and three plain
 * Views. inflate loads R.layout.fragment_main and passes the root to bind. bind resolves eight
 * children by id and uses the root itself as rootLayout. Callers use the public fields, and
 * getRoot returns the same object as rootLayout.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.leanback.FocusControlLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FocusControlLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout expandedMenuBackground;

  @NonNull
  public final FrameLayout expandedMenuContainer;

  /**
   * Declared as a plain View, so any view class is accepted under this id; the same holds for
   * iconBackground and selectedStrip.
   */
  @NonNull
  public final View horizontalScrollViewsOverlay;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final RecyclerView iconsList;

  @NonNull
  public final LinearLayout iconsListContainer;

  /**
   * The same object as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final FocusControlLayout rootLayout;

  @NonNull
  public final View selectedStrip;

  private FragmentMainBinding(@NonNull FocusControlLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout expandedMenuBackground,
      @NonNull FrameLayout expandedMenuContainer, @NonNull View horizontalScrollViewsOverlay,
      @NonNull View iconBackground, @NonNull RecyclerView iconsList,
      @NonNull LinearLayout iconsListContainer, @NonNull FocusControlLayout rootLayout,
      @NonNull View selectedStrip) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.expandedMenuBackground = expandedMenuBackground;
    this.expandedMenuContainer = expandedMenuContainer;
    this.horizontalScrollViewsOverlay = horizontalScrollViewsOverlay;
    this.iconBackground = iconBackground;
    this.iconsList = iconsList;
    this.iconsListContainer = iconsListContainer;
    this.rootLayout = rootLayout;
    this.selectedStrip = selectedStrip;
  }

  @Override
  @NonNull
  public FocusControlLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment, when requested, goes through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids here mix snake_case names such as content_container with camelCase ones
      // such as iconBackground, while the fields are all camelCase, so the field name does not
      // always match the id spelling.
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.expanded_menu_background;
      FrameLayout expandedMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (expandedMenuBackground == null) {
        break missingId;
      }

      id = R.id.expanded_menu_container;
      FrameLayout expandedMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedMenuContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollViewsOverlay;
      View horizontalScrollViewsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewsOverlay == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.icons_list;
      RecyclerView iconsList = ViewBindings.findChildViewById(rootView, id);
      if (iconsList == null) {
        break missingId;
      }

      id = R.id.iconsListContainer;
      LinearLayout iconsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsListContainer == null) {
        break missingId;
      }

      // rootLayout is cast from rootView before selected_strip is looked up. A root of the wrong
      // class therefore throws ClassCastException even when selected_strip is missing, and the
      // missing-view message is never produced.
      FocusControlLayout rootLayout = (FocusControlLayout) rootView;

      id = R.id.selected_strip;
      View selectedStrip = ViewBindings.findChildViewById(rootView, id);
      if (selectedStrip == null) {
        break missingId;
      }

      return new FragmentMainBinding((FocusControlLayout) rootView, contentContainer,
          expandedMenuBackground, expandedMenuContainer, horizontalScrollViewsOverlay,
          iconBackground, iconsList, iconsListContainer, rootLayout, selectedStrip);
    }
    // Reached only through a break, with id naming the first absent view. For example, it gives
    // package:id/icons_list when the RecyclerView is missing, after the five views before it were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
