/*
 * Binds the fragment_player_channel_list layout, a FrameLayout root with one required child,
 * inner_container. inflate builds the tree and defers to bind, which throws a NullPointerException
 * naming inner_container if that child is absent.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentPlayerChannelListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout innerContainer;

  /**
   * Same object as the root: bind sets it by casting rootView, so it is never looked up and cannot
   * be missing.
   */
  @NonNull
  public final FrameLayout playerChannelListContainer;

  private FragmentPlayerChannelListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout innerContainer, @NonNull FrameLayout playerChannelListContainer) {
    this.rootView = rootView;
    this.innerContainer = innerContainer;
    this.playerChannelListContainer = playerChannelListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent afterwards when asked; parent must not be null
   * in that case.
   */
  @NonNull
  public static FragmentPlayerChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerChannelListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.inner_container;
      FrameLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout playerChannelListContainer = (FrameLayout) rootView;

      return new FragmentPlayerChannelListBinding((FrameLayout) rootView, innerContainer,
          playerChannelListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
