/*
 * Binds eight text views, a title and a description for each of four corners, into a layout
 * inflated straight into a caller-supplied parent. inflate adds the layout's content to that
 * parent and then calls bind on the parent itself, so the binding's root is the existing container
 * rather than a new view. bind checks every required id under that root before the holder is
 * built, throwing with the first missing id's resource name. getRoot returns the parent.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class HelpRemoteButtonsDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftBottomDescriptionText;

  @NonNull
  public final TextView leftBottomTitleText;

  @NonNull
  public final TextView leftTopDescriptionText;

  @NonNull
  public final TextView leftTopTitleText;

  @NonNull
  public final TextView rightBottomDescriptionText;

  @NonNull
  public final TextView rightBottomTitleText;

  @NonNull
  public final TextView rightTopDescriptionText;

  @NonNull
  public final TextView rightTopTitleText;

  private HelpRemoteButtonsDescriptionBinding(@NonNull View rootView,
      @NonNull TextView leftBottomDescriptionText, @NonNull TextView leftBottomTitleText,
      @NonNull TextView leftTopDescriptionText, @NonNull TextView leftTopTitleText,
      @NonNull TextView rightBottomDescriptionText, @NonNull TextView rightBottomTitleText,
      @NonNull TextView rightTopDescriptionText, @NonNull TextView rightTopTitleText) {
    this.rootView = rootView;
    this.leftBottomDescriptionText = leftBottomDescriptionText;
    this.leftBottomTitleText = leftBottomTitleText;
    this.leftTopDescriptionText = leftTopDescriptionText;
    this.leftTopTitleText = leftTopTitleText;
    this.rightBottomDescriptionText = rightBottomDescriptionText;
    this.rightBottomTitleText = rightBottomTitleText;
    this.rightTopDescriptionText = rightTopDescriptionText;
    this.rightTopTitleText = rightTopTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpRemoteButtonsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the NonNull annotation is not enforced at run time, and a null
    // root would leave the inflated content unattached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's content becomes
    // children of parent.
    inflater.inflate(R.layout.help_remote_buttons_description, parent);
    // Binds the parent, not the inflate result, so the lookups search everything under the parent,
    // including views it held before.
    return bind(parent);
  }

  @NonNull
  public static HelpRemoteButtonsDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run left side before right, bottom before top, description before title; e.g. with
      // leftTopTitleText and rightTopTitleText both missing, leftTopTitleText is reported.
      id = R.id.leftBottomDescriptionText;
      TextView leftBottomDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomDescriptionText == null) {
        break missingId;
      }

      id = R.id.leftBottomTitleText;
      TextView leftBottomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomTitleText == null) {
        break missingId;
      }

      id = R.id.leftTopDescriptionText;
      TextView leftTopDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (leftTopDescriptionText == null) {
        break missingId;
      }

      id = R.id.leftTopTitleText;
      TextView leftTopTitleText = ViewBindings.findChildViewById(rootView, id);
      if (leftTopTitleText == null) {
        break missingId;
      }

      id = R.id.rightBottomDescriptionText;
      TextView rightBottomDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomDescriptionText == null) {
        break missingId;
      }

      id = R.id.rightBottomTitleText;
      TextView rightBottomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomTitleText == null) {
        break missingId;
      }

      id = R.id.rightTopDescriptionText;
      TextView rightTopDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (rightTopDescriptionText == null) {
        break missingId;
      }

      id = R.id.rightTopTitleText;
      TextView rightTopTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rightTopTitleText == null) {
        break missingId;
      }

      // rootView is passed uncast, so a root of any View type is accepted here.
      return new HelpRemoteButtonsDescriptionBinding(rootView, leftBottomDescriptionText,
          leftBottomTitleText, leftTopDescriptionText, leftTopTitleText, rightBottomDescriptionText,
          rightBottomTitleText, rightTopDescriptionText, rightTopTitleText);
    }
    // The id still holds the failed lookup's value, and getResourceName turns it into its
    // qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
