/*
 * Binds the fragment_detail_content layout. It exposes the ConstraintLayout root, a background
 * image, the buttons container, three plain View decorations and a nested binding for the
 * card_info view. inflate builds the tree and passes it to bind. bind looks up each child by id in
 * order and throws a NullPointerException naming the first one it cannot find. The card_info child
 * is not stored as a view: bind hands it to CardInfoWithDescriptionBinding.bind and keeps the
 * resulting binding.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * A view binding class for the layout fragment_detail_content.xml.
 */
public final class FragmentDetailContentBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView background;

    public final FrameLayout buttonsContainer;

    /**
     * Declared as plain View, like buttonsContainerTopGradient and gradientForeground, so a view
     * of any class with this id is accepted and only its presence is checked.
     */
    public final View buttonsContainerBottomGradient;

    public final View buttonsContainerTopGradient;

    /**
     * Holds a binding rather than a view, so the card's own views are reached through this object.
     */
    public final CardInfoWithDescriptionBinding cardInfo;

    public final View gradientForeground;

    private FragmentDetailContentBinding(
            ConstraintLayout rootView,
            ImageView background,
            FrameLayout buttonsContainer,
            View buttonsContainerBottomGradient,
            View buttonsContainerTopGradient,
            CardInfoWithDescriptionBinding cardInfo,
            View gradientForeground) {
        this.rootView = rootView;
        this.background = background;
        this.buttonsContainer = buttonsContainer;
        this.buttonsContainerBottomGradient = buttonsContainerBottomGradient;
        this.buttonsContainerTopGradient = buttonsContainerTopGradient;
        this.cardInfo = cardInfo;
        this.gradientForeground = gradientForeground;
    }

    @Override
    
    public ConstraintLayout getRoot() {
        return rootView;
    }

    
    public static FragmentDetailContentBinding inflate(
             LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static FragmentDetailContentBinding inflate(
             LayoutInflater inflater,
              ViewGroup parent,
             boolean attachToParent) {
        // Attaching is done by addView below, so the returned view is the layout root. parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_detail_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is background, buttonsContainer, the bottom gradient, the top gradient,
     * card_info, then gradientForeground, and the first null ends it. For example, if card_info is
     * missing, the break leaves id at R.id.card_info and the nested bind never runs.
     */
    public static FragmentDetailContentBinding bind( View rootView) {
        int id;
        missingId: {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.buttonsContainer;
            FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.buttonsContainerBottomGradient;
            View buttonsContainerBottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainerBottomGradient == null) {
                break missingId;
            }

            id = R.id.buttonsContainerTopGradient;
            View buttonsContainerTopGradient = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainerTopGradient == null) {
                break missingId;
            }

            id = R.id.card_info;
            View cardInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }
            // Runs only once the card_info view has been found non-null, and before
            // gradientForeground is looked up.
            CardInfoWithDescriptionBinding binding_cardInfo = CardInfoWithDescriptionBinding.bind(cardInfo);

            id = R.id.gradientForeground;
            View gradientForeground = ViewBindings.findChildViewById(rootView, id);
            if (gradientForeground == null) {
                break missingId;
            }

            // The root is cast last, so a missing child is reported before a root of the wrong
            // class would throw a ClassCastException.
            return new FragmentDetailContentBinding((ConstraintLayout) rootView, background,
                    buttonsContainer, buttonsContainerBottomGradient, buttonsContainerTopGradient,
                    binding_cardInfo, gradientForeground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
