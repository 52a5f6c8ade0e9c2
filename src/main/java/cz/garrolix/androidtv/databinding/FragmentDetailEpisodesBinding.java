/*
 * Binds the fragment_detail_episodes layout. bind finds the background image and its tint, the
 * buttons and episodes containers each with its wrapper, and a cardInfo view, then casts the root
 * to FocusControlConstraintLayout. The cardInfo view is passed to CardInfoBinding.bind, and the
 * nested binding it returns is what gets stored. inflate creates the tree and calls bind. A
 * missing id ends in a NullPointerException that names it, so no partial binding is returned. The
 * root is exposed through both getRoot() and focusControlConstraintLayout.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.common.util.MaskedFrameLayout;
import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.leanback.FocusControlConstraintLayout;
import cz.garrolix.androidtv.component.leanback.ShadowableFrameLayout;

/**
 * A view binding class for the layout fragment_detail_episodes.xml.
 */
public final class FragmentDetailEpisodesBinding implements ViewBinding {

    private final FocusControlConstraintLayout rootView;

    public final ImageView background;

    /**
     * Plain View type, so a view of any class with this id is accepted and only its presence is
     * checked.
     */
    public final View backgroundTint;

    /**
     * The container and buttonsContainerWrapper are found by separate ids, and this class does not
     * check how they are nested; the same holds for the episodes pair.
     */
    public final MaskedFrameLayout buttonsContainer;

    public final ShadowableFrameLayout buttonsContainerWrapper;

    /**
     * A nested binding built from the cardInfo view, not the view itself.
     */
    public final CardInfoBinding cardInfo;

    public final MaskedFrameLayout episodesContainer;

    public final ShadowableFrameLayout episodesContainerWrapper;

    /**
     * Same instance as rootView. It is filled by casting the root rather than by an id lookup.
     */
    public final FocusControlConstraintLayout focusControlConstraintLayout;

    private FragmentDetailEpisodesBinding(
            FocusControlConstraintLayout rootView,
            ImageView background,
            View backgroundTint,
            MaskedFrameLayout buttonsContainer,
            ShadowableFrameLayout buttonsContainerWrapper,
            CardInfoBinding cardInfo,
            MaskedFrameLayout episodesContainer,
            ShadowableFrameLayout episodesContainerWrapper,
            FocusControlConstraintLayout focusControlConstraintLayout) {
        this.rootView = rootView;
        this.background = background;
        this.backgroundTint = backgroundTint;
        this.buttonsContainer = buttonsContainer;
        this.buttonsContainerWrapper = buttonsContainerWrapper;
        this.cardInfo = cardInfo;
        this.episodesContainer = episodesContainer;
        this.episodesContainerWrapper = episodesContainerWrapper;
        this.focusControlConstraintLayout = focusControlConstraintLayout;
    }

    @Override
    
    public FocusControlConstraintLayout getRoot() {
        return rootView;
    }

    
    public static FragmentDetailEpisodesBinding inflate(
             LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static FragmentDetailEpisodesBinding inflate(
             LayoutInflater inflater,
              ViewGroup parent,
             boolean attachToParent) {
        // false keeps the inflater from attaching, so the layout root is returned. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_detail_episodes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first null. For example, if buttonsContainerWrapper and
     * episodesContainer are both missing, id still holds R.id.buttonsContainerWrapper at the
     * break, so only that id is named.
     */
    public static FragmentDetailEpisodesBinding bind( View rootView) {
        int id;
        missingId: {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.backgroundTint;
            View backgroundTint = ViewBindings.findChildViewById(rootView, id);
            if (backgroundTint == null) {
                break missingId;
            }

            id = R.id.buttonsContainer;
            MaskedFrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.buttonsContainerWrapper;
            ShadowableFrameLayout buttonsContainerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainerWrapper == null) {
                break missingId;
            }

            id = R.id.cardInfo;
            // If this lookup fails, CardInfoBinding.bind is never called.
            View cardInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }
            CardInfoBinding binding_cardInfo = CardInfoBinding.bind(cardInfo);

            id = R.id.episodesContainer;
            MaskedFrameLayout episodesContainer = ViewBindings.findChildViewById(rootView, id);
            if (episodesContainer == null) {
                break missingId;
            }

            id = R.id.episodesContainerWrapper;
            ShadowableFrameLayout episodesContainerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (episodesContainerWrapper == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a missing child is reported before a root of
            // the wrong class throws a ClassCastException.
            FocusControlConstraintLayout focusControlConstraintLayout = (FocusControlConstraintLayout) rootView;

            // rootView is passed once directly and once through focusControlConstraintLayout, so
            // getRoot() and that field return the same view.
            return new FragmentDetailEpisodesBinding((FocusControlConstraintLayout) rootView,
                    background, backgroundTint, buttonsContainer, buttonsContainerWrapper,
                    binding_cardInfo, episodesContainer, episodesContainerWrapper,
                    focusControlConstraintLayout);
        }
        // Reached only through a break, at which point id holds the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
