/*
 * Binds a single partner-logo image inside a FrameLayout root. inflate produces the tree from the
 * layout resource and passes it to bind, which requires partner_logo under the root and otherwise
 * throws NullPointerException naming that id.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class HomeScreenPartnerLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView partnerLogo;

  private HomeScreenPartnerLogoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView partnerLogo) {
    this.rootView = rootView;
    this.partnerLogo = partnerLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenPartnerLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenPartnerLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand next; with a null parent and attachToParent true that step throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_screen_partner_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenPartnerLogoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the required view that is missing.
    int id;
    missingId: {
      id = R.id.partner_logo;
      ImageView partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
        break missingId;
      }

      // The root cast runs only after the logo is found, so a wrong root type appears as
      // ClassCastException.
      return new HomeScreenPartnerLogoBinding((FrameLayout) rootView, partnerLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
