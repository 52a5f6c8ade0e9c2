/*
 * Wraps an inflated epg_detail layout, a ConstraintLayout root holding a backdrop image, a
 * card-info block, its wrapper frame and two gradient views. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child by id in order, turns the card-info
 * view into a nested CardInfoWithDescriptionBinding, and casts the root last. The first missing
 * child ends bind with a NullPointerException naming its id.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * ViewBinding for layout epg_detail.
 */
@SuppressWarnings("unused")
public final class EpgDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts it to ConstraintLayout only after every child has been
     * found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backdrop;

    /**
     * Holds a nested binding, not a raw view, so the card's inner views are reached through this
     * object's fields.
     */
    @NonNull
    public final CardInfoWithDescriptionBinding cardInfo;

    @NonNull
    public final FrameLayout cardInfoWrapper;

    /**
     * Typed as plain View, so only View operations are available on it without a cast. The same
     * holds for gradientLeft.
     */
    @NonNull
    public final View gradientBottom;

    @NonNull
    public final View gradientLeft;

    /**
     * Private, so instances come only from bind with every reference checked for null.
     */
    private EpgDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backdrop,
            @NonNull CardInfoWithDescriptionBinding cardInfo,
            @NonNull FrameLayout cardInfoWrapper, @NonNull View gradientBottom,
            @NonNull View gradientLeft) {
        this.rootView = rootView;
        this.backdrop = backdrop;
        this.cardInfo = cardInfo;
        this.cardInfoWrapper = cardInfoWrapper;
        this.gradientBottom = gradientBottom;
        this.gradientLeft = gradientLeft;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpgDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the detail root, which bind searches. A
        // parent, if given, supplies only layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.epg_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpgDetailBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id set to that lookup. With gradientBottom and
        // gradientLeft both missing, the message names gradientBottom.
        missingId: {
            id = R.id.backdrop;
            ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
            if (backdrop == null) {
                break missingId;
            }

            id = R.id.cardInfo;
            View cardInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }
            // The card-info view is bound before cardInfoWrapper and the gradients are checked.
            // Any exception from CardInfoWithDescriptionBinding.bind is not caught here and stops
            // bind before those lookups.
            CardInfoWithDescriptionBinding binding_cardInfo = CardInfoWithDescriptionBinding.bind(cardInfo);

            id = R.id.cardInfoWrapper;
            FrameLayout cardInfoWrapper = ViewBindings.findChildViewById(rootView, id);
            if (cardInfoWrapper == null) {
                break missingId;
            }

            id = R.id.gradientBottom;
            View gradientBottom = ViewBindings.findChildViewById(rootView, id);
            if (gradientBottom == null) {
                break missingId;
            }

            id = R.id.gradientLeft;
            View gradientLeft = ViewBindings.findChildViewById(rootView, id);
            if (gradientLeft == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // lookups and the nested bind.
            return new EpgDetailBinding((ConstraintLayout) rootView, backdrop, binding_cardInfo,
                    cardInfoWrapper, gradientBottom, gradientLeft);
        }
        // Resolves the failed id to its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
