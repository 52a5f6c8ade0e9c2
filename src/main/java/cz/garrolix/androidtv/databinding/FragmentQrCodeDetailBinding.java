/*
 * Binds R.layout.fragment_qr_code_detail, a ConstraintLayout holding a close button, an image
 * view, a background view and a url text. inflate builds the tree, and bind resolves each child by
 * id in the order close, qrCode, qrCodeBackground, url. bind calls the private constructor only
 * when all four are found.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.button.RectangleButtonView;

public final class FragmentQrCodeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectangleButtonView close;

  /**
   * A Material ShapeableImageView, so its corners and outline come from a shape model instead of a
   * plain ImageView.
   */
  @NonNull
  public final ShapeableImageView qrCode;

  @NonNull
  public final View qrCodeBackground;

  @NonNull
  public final TextView url;

  private FragmentQrCodeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectangleButtonView close, @NonNull ShapeableImageView qrCode,
      @NonNull View qrCodeBackground, @NonNull TextView url) {
    this.rootView = rootView;
    this.close = close;
    this.qrCode = qrCode;
    this.qrCodeBackground = qrCodeBackground;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflating and only when asked; attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_code_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If qrCodeBackground is absent, close and qrCode are found, id ends as R.id.qrCodeBackground,
   * url is never searched, and the thrown message names qrCodeBackground.
   */
  @NonNull
  public static FragmentQrCodeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then named in the error.
    int id;
    missingId: {
      id = R.id.close;
      RectangleButtonView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ShapeableImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeBackground;
      View qrCodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBackground == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has passed.
      return new FragmentQrCodeDetailBinding((ConstraintLayout) rootView, close, qrCode,
          qrCodeBackground, url);
    }
    // Only reached by a break; id holds the first missing required id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
