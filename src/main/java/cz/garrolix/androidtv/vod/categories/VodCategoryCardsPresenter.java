/*
 * Leanback presenter that shows each VodCategoryWithEntries item as an ImageCardView with the
 * category's name and logo. A card is created once per view holder and then reused by rebinding,
 * and each bind sets the content description and title and starts a Glide image load.
 */
package cz.garrolix.androidtv.vod.categories;

import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import cz.garrolix.android.entities.vod.VodCategory;
import cz.garrolix.android.entities.vod.VodCategoryWithEntries;
import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.testing.ContentDescription;

import javax.inject.Inject;

/**
 * Presenter showing VOD categories as image cards.
 */
public class VodCategoryCardsPresenter extends Presenter {

    @Inject
    VodCategoryCardsPresenter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The ContextThemeWrapper applies VodCategoryCardStyle to this card alone and leaves the
        // parent's theme unchanged.
        ImageCardView cardView = new ImageCardView(new ContextThemeWrapper(parent.getContext(),
                R.style.VodCategoryCardStyle));

        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items must be VodCategoryWithEntries, and any other type throws ClassCastException at
        // this cast.
        VodCategory category = ((VodCategoryWithEntries) item).getCategory();
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.setContentDescription(ContentDescription.CATEGORY_CONTAINER.toString());
        cardView.setTitleText(category.getName());

        // Glide replaces any earlier request on the same image view, so a rebound card shows the
        // new category's logo and not the old one.
        Glide.with(cardView.getMainImageView()).load(category.getLogo()).into(cardView.getMainImageView());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // nothing to do here
    }
}
