/*
 * Holds typed references into the track-selector layout: two frame containers, a back button and a
 * divider under a ConstraintLayout root. inflate creates the view tree from the layout resource
 * and passes it to bind, which checks each required id in turn and throws with the resource name
 * of the first one absent. The holder is immutable, so a fresh binding is needed whenever the
 * layout is inflated again.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentTrackSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentTrackContainerAudio;

  @NonNull
  public final ImageButton fragmentTrackContainerBack;

  @NonNull
  public final View fragmentTrackContainerDivider;

  @NonNull
  public final FrameLayout fragmentTrackContainerSubtitles;

  private FragmentTrackSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentTrackContainerAudio,
      @NonNull ImageButton fragmentTrackContainerBack, @NonNull View fragmentTrackContainerDivider,
      @NonNull FrameLayout fragmentTrackContainerSubtitles) {
    this.rootView = rootView;
    this.fragmentTrackContainerAudio = fragmentTrackContainerAudio;
    this.fragmentTrackContainerBack = fragmentTrackContainerBack;
    this.fragmentTrackContainerDivider = fragmentTrackContainerDivider;
    this.fragmentTrackContainerSubtitles = fragmentTrackContainerSubtitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless shortcut: nothing is attached and no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand next, and with a
    // null parent and true that call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_track_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragmentTrackContainerAudio;
      FrameLayout fragmentTrackContainerAudio = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackContainerAudio == null) {
        break missingId;
      }

      id = R.id.fragmentTrackContainerBack;
      // The result is assigned to an ImageButton, so a view of another type under this id fails
      // with ClassCastException rather than a missing-view message.
      ImageButton fragmentTrackContainerBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackContainerBack == null) {
        break missingId;
      }

      id = R.id.fragmentTrackContainerDivider;
      View fragmentTrackContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackContainerDivider == null) {
        break missingId;
      }

      id = R.id.fragmentTrackContainerSubtitles;
      FrameLayout fragmentTrackContainerSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackContainerSubtitles == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a wrong root type
      // surfaces as ClassCastException instead of the missing-view exception.
      return new FragmentTrackSelectorBinding((ConstraintLayout) rootView,
          fragmentTrackContainerAudio, fragmentTrackContainerBack, fragmentTrackContainerDivider,
          fragmentTrackContainerSubtitles);
    }
    // getResourceName gives the qualified package:type/entry form of the id, which is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
