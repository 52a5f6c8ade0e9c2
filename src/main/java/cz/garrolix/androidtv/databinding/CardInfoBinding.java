/*
 * Binds card_info, a LinearLayout root with fourteen descendants found by id, plus the root
 * itself, exposed again as container. inflate creates the tree, and bind resolves the children in
 * a fixed order, failing with a NullPointerException that names the first id it cannot find.
 * CardInfoWithDescriptionBinding also calls bind, passing the card_info view found in its own
 * layout. A missing view here therefore also surfaces through that binding and through the one
 * that nests it.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final LinearLayout channelTitleContainer;

  /**
   * This is the root view itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView genres;

  @NonNull
  public final TextView genresMoreInfo;

  /**
   * The view with this id must be a MaterialRatingBar from the materialratingbar library.
   * Otherwise the generic lookup's assignment throws a ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final MaterialRatingBar rating;

  @NonNull
  public final TextView ratingAge;

  @NonNull
  public final TextView seasonCount;

  @NonNull
  public final RelativeLayout secondRowGroup;

  @NonNull
  public final LinearLayout secondRowGroupContent;

  @NonNull
  public final LinearLayout thirdRowGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  /**
   * Every parameter is non-null, because bind calls this only after all fourteen lookups and the
   * root cast have succeeded.
   */
  private CardInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView channelTitle,
      @NonNull LinearLayout channelTitleContainer, @NonNull LinearLayout container,
      @NonNull TextView date, @NonNull TextView duration, @NonNull TextView genres,
      @NonNull TextView genresMoreInfo, @NonNull MaterialRatingBar rating,
      @NonNull TextView ratingAge, @NonNull TextView seasonCount,
      @NonNull RelativeLayout secondRowGroup, @NonNull LinearLayout secondRowGroupContent,
      @NonNull LinearLayout thirdRowGroup, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.channelTitle = channelTitle;
    this.channelTitleContainer = channelTitleContainer;
    this.container = container;
    this.date = date;
    this.duration = duration;
    this.genres = genres;
    this.genresMoreInfo = genresMoreInfo;
    this.rating = rating;
    this.ratingAge = ratingAge;
    this.seasonCount = seasonCount;
    this.secondRowGroup = secondRowGroup;
    this.secondRowGroupContent = secondRowGroupContent;
    this.thirdRowGroup = thirdRowGroup;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only shapes layout parameters. With
   * attachToParent true, a null parent makes addView throw.
   */
  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in the order of the fields, which is alphabetical. With both date and year
    // missing, the message names date, because date is the third lookup and the block breaks
    // there.
    missingId: {
      id = R.id.channelTitle;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.channelTitleContainer;
      LinearLayout channelTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleContainer == null) {
        break missingId;
      }

      // This cast sits between lookups. A root other than LinearLayout fails here with a
      // ClassCastException once the two channel-title views have been found, and no later lookup
      // runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.genres;
      TextView genres = ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.genresMoreInfo;
      TextView genresMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (genresMoreInfo == null) {
        break missingId;
      }

      id = R.id.rating;
      MaterialRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingAge;
      TextView ratingAge = ViewBindings.findChildViewById(rootView, id);
      if (ratingAge == null) {
        break missingId;
      }

      id = R.id.seasonCount;
      TextView seasonCount = ViewBindings.findChildViewById(rootView, id);
      if (seasonCount == null) {
        break missingId;
      }

      id = R.id.secondRowGroup;
      RelativeLayout secondRowGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondRowGroup == null) {
        break missingId;
      }

      id = R.id.secondRowGroupContent;
      LinearLayout secondRowGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (secondRowGroupContent == null) {
        break missingId;
      }

      id = R.id.thirdRowGroup;
      LinearLayout thirdRowGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new CardInfoBinding((LinearLayout) rootView, channelTitle, channelTitleContainer,
          container, date, duration, genres, genresMoreInfo, rating, ratingAge, seasonCount,
          secondRowGroup, secondRowGroupContent, thirdRowGroup, title, year);
    }
    // The exception is not caught by CardInfoWithDescriptionBinding.bind, so it also reaches
    // callers that bind the enclosing layouts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
