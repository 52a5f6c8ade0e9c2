/*
 * Holds typed references into the QR login layout: an image view for the code, a placeholder
 * image, a shimmer container, a caption and a title. inflate loads R.layout.fragment_login_qr and
 * delegates to bind. bind locates each of the five views by id under a ConstraintLayout root. The
 * resulting object exposes them as public final fields and the root through getRoot.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import cz.garrolix.androidtv.R;

public final class FragmentLoginQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final ImageView qrCodePlaceholder;

  @NonNull
  public final ShimmerFrameLayout qrCodeShimmerLayout;

  @NonNull
  public final TextView qrCodeText;

  @NonNull
  public final TextView title;

  private FragmentLoginQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qrCodeImageView, @NonNull ImageView qrCodePlaceholder,
      @NonNull ShimmerFrameLayout qrCodeShimmerLayout, @NonNull TextView qrCodeText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.qrCodeImageView = qrCodeImageView;
    this.qrCodePlaceholder = qrCodePlaceholder;
    this.qrCodeShimmerLayout = qrCodeShimmerLayout;
    this.qrCodeText = qrCodeText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws, because parent
    // is not checked.
    View root = inflater.inflate(R.layout.fragment_login_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginQrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.qrCodePlaceholder;
      ImageView qrCodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePlaceholder == null) {
        break missingId;
      }

      id = R.id.qrCodeShimmerLayout;
      // findChildViewById is generic, so the declared type of this variable sets the expected
      // class. A view of another class under this id fails with ClassCastException rather than
      // returning null.
      ShimmerFrameLayout qrCodeShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeShimmerLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeText;
      TextView qrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which keeps the @NonNull field
      // contracts true.
      return new FragmentLoginQrBinding((ConstraintLayout) rootView, qrCodeImageView,
          qrCodePlaceholder, qrCodeShimmerLayout, qrCodeText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
