/*
 * Holds typed references to the child views of the marketing-messages layout, whose root is a
 * PvrRootFrameLayout, so callers can reach them without their own lookups. The inflate overloads
 * build the view tree from the layout resource and hand it to bind. bind searches for each of the
 * nine required children by id in a fixed order, and only then calls the private constructor. If
 * any child is missing, bind throws a NullPointerException naming the first absent id, so a
 * returned holder has every field set.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.leanback.FocusControlConstraintLayout;
import cz.garrolix.androidtv.component.leanback.ShadowableFrameLayout;
import cz.garrolix.androidtv.pvr.PvrRootFrameLayout;

public final class FragmentMarketingMessagesBinding implements ViewBinding {
  @NonNull
  private final PvrRootFrameLayout rootView;

  @NonNull
  public final FocusControlConstraintLayout content;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final LottieAnimationView emptyDetailStateIcon;

  @NonNull
  public final View emptyDetailStateIconBackground;

  @NonNull
  public final TextView emptyListStateText;

  @NonNull
  public final ShadowableFrameLayout listContainer;

  @NonNull
  public final View listContainerGradientBottom;

  @NonNull
  public final View listContainerGradientTop;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final PvrRootFrameLayout root;

  @NonNull
  public final TextView title;

  private FragmentMarketingMessagesBinding(@NonNull PvrRootFrameLayout rootView,
      @NonNull FocusControlConstraintLayout content, @NonNull FrameLayout detailContainer,
      @NonNull LottieAnimationView emptyDetailStateIcon,
      @NonNull View emptyDetailStateIconBackground, @NonNull TextView emptyListStateText,
      @NonNull ShadowableFrameLayout listContainer, @NonNull View listContainerGradientBottom,
      @NonNull View listContainerGradientTop, @NonNull PvrRootFrameLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.detailContainer = detailContainer;
    this.emptyDetailStateIcon = emptyDetailStateIcon;
    this.emptyDetailStateIconBackground = emptyDetailStateIconBackground;
    this.emptyListStateText = emptyListStateText;
    this.listContainer = listContainer;
    this.listContainerGradientBottom = listContainerGradientBottom;
    this.listContainerGradientTop = listContainerGradientTop;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public PvrRootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the root from, and
    // nothing is attached; the caller adds the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent while this method decides on attaching. parent must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_marketing_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingMessagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, and a failed search breaks out of this labeled
    // block to the error path below. Because the order is fixed, when both content and title are
    // absent the message names content.
    missingId: {
      id = R.id.content;
      FocusControlConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.emptyDetailStateIcon;
      LottieAnimationView emptyDetailStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailStateIcon == null) {
        break missingId;
      }

      id = R.id.emptyDetailStateIconBackground;
      View emptyDetailStateIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailStateIconBackground == null) {
        break missingId;
      }

      id = R.id.emptyListStateText;
      TextView emptyListStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListStateText == null) {
        break missingId;
      }

      id = R.id.listContainer;
      ShadowableFrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listContainerGradientBottom;
      View listContainerGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (listContainerGradientBottom == null) {
        break missingId;
      }

      id = R.id.listContainerGradientTop;
      View listContainerGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (listContainerGradientTop == null) {
        break missingId;
      }

      // Casts the root view itself rather than searching; a root of another class throws
      // ClassCastException here, before title is searched, not the NullPointerException below.
      PvrRootFrameLayout root = (PvrRootFrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentMarketingMessagesBinding((PvrRootFrameLayout) rootView, content,
          detailContainer, emptyDetailStateIcon, emptyDetailStateIconBackground,
          emptyListStateText, listContainer, listContainerGradientBottom, listContainerGradientTop,
          root, title);
    }
    // Reached only through a break; getResourceName turns the stored int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
