/*
 * Binds card_info_expandable_detail, a FrameLayout root whose single bound child is a
 * card_info_with_description layout. bind finds that child and hands it to
 * CardInfoWithDescriptionBinding.bind, which in turn binds the card_info layout inside it. One
 * call therefore builds three nested bindings.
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

public final class CardInfoExpandableDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardInfoWithDescriptionBinding cardInfoWithDescription;

  private CardInfoExpandableDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CardInfoWithDescriptionBinding cardInfoWithDescription) {
    this.rootView = rootView;
    this.cardInfoWithDescription = cardInfoWithDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoExpandableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoExpandableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_info_expandable_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoExpandableDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card_info_with_description;
      // The view is typed as plain View because only the nested binding built from it is kept.
      View cardInfoWithDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoWithDescription == null) {
        break missingId;
      }
      // If a view is missing inside the nested layouts, that bind throws its own exception naming
      // the inner id. Nothing catches it here, so this method's own message can only ever name
      // card_info_with_description.
      CardInfoWithDescriptionBinding binding_cardInfoWithDescription = CardInfoWithDescriptionBinding.bind(cardInfoWithDescription);

      return new CardInfoExpandableDetailBinding((FrameLayout) rootView,
          binding_cardInfoWithDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
