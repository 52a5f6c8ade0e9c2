/*
 * Binds activity_rich_tv_input_setup, whose only bound view is its FrameLayout root, exposed both
 * by getRoot and by richTvInputSetup. inflate creates the tree and calls bind, which does no child
 * lookups. The only failures are therefore a null root or a root that is not a FrameLayout.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

public final class ActivityRichTvInputSetupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout richTvInputSetup;

  private ActivityRichTvInputSetupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout richTvInputSetup) {
    this.rootView = rootView;
    this.richTvInputSetup = richTvInputSetup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRichTvInputSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRichTvInputSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rich_tv_input_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRichTvInputSetupBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would produce a binding
    // holding null fields. The check makes it fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout richTvInputSetup = (FrameLayout) rootView;

    return new ActivityRichTvInputSetupBinding((FrameLayout) rootView, richTvInputSetup);
  }
}
