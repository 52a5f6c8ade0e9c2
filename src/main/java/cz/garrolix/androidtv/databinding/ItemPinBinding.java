/*
 * Binds the item_pin layout, a RelativeLayout with an icon and a text, to typed fields. bind looks
 * up the icon and the text by id and uses the root itself as pinRoot. If either child is absent,
 * it throws with that child's resource name.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class ItemPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pinIcon;

  /**
   * Same object as rootView, assigned from the root instead of found by id.
   */
  @NonNull
  public final RelativeLayout pinRoot;

  @NonNull
  public final TextView pinText;

  private ItemPinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pinIcon,
      @NonNull RelativeLayout pinRoot, @NonNull TextView pinText) {
    this.rootView = rootView;
    this.pinIcon = pinIcon;
    this.pinRoot = pinRoot;
    this.pinText = pinText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pin, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.pinIcon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      // Cast without a lookup, so id still holds R.id.pinIcon here. If pinText is missing, its
      // lookup below has already overwritten id, so the error names pinText.
      RelativeLayout pinRoot = (RelativeLayout) rootView;

      id = R.id.pinText;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      return new ItemPinBinding((RelativeLayout) rootView, pinIcon, pinRoot, pinText);
    }
    // Reached only through a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
