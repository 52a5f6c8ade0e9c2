/*
 * Binds the player_language_button layout. inflate builds it, and bind finds icon, icon_label and
 * language_label below the LinearLayout root and reuses the root itself as iconLayout. Only bind
 * calls the private constructor, so every field is non-null on each instance.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class PlayerLanguageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView iconLabel;

  /**
   * Same object as rootView; bind assigns the root instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextView languageLabel;

  private PlayerLanguageButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView iconLabel, @NonNull LinearLayout iconLayout,
      @NonNull TextView languageLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconLabel = iconLabel;
    this.iconLayout = iconLayout;
    this.languageLabel = languageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLanguageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLanguageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets this layout's LinearLayout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.player_language_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLanguageButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Looked up through R.id.icon_label; iconLabel is only the Java field name, so the layout
      // must keep the underscore id for this lookup to succeed.
      id = R.id.icon_label;
      TextView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout; this happens only
      // after icon and icon_label have been found.
      LinearLayout iconLayout = (LinearLayout) rootView;

      id = R.id.language_label;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      // iconLayout and the first argument are the same root view, cast twice.
      return new PlayerLanguageButtonBinding((LinearLayout) rootView, icon, iconLabel, iconLayout,
          languageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
