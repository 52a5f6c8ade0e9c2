/*
 * Binds card_info_with_description, a ConstraintLayout root holding a card_info block and a
 * description text view. bind finds the block and wraps it with CardInfoBinding.bind, then finds
 * description and stores both with the cast root. CardInfoExpandableDetailBinding in turn calls
 * this bind on the view found in its own layout.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class CardInfoWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding over the card_info view, and its fields reach that card's own
   * children.
   */
  @NonNull
  public final CardInfoBinding cardInfo;

  @NonNull
  public final AppCompatTextView description;

  private CardInfoWithDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardInfoBinding cardInfo, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_info_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoWithDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card_info;
      View cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }
      // The nested bind runs before description is checked. A card with a missing child therefore
      // fails with card_info's inner id, even when description is also absent.
      CardInfoBinding binding_cardInfo = CardInfoBinding.bind(cardInfo);

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new CardInfoWithDescriptionBinding((ConstraintLayout) rootView, binding_cardInfo,
          description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
