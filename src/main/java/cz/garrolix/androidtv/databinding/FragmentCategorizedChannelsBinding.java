/*
 * Wraps the view tree of the fragment_categorized_channels layout, so callers reach its eleven
 * required child views and its root through typed final fields instead of repeated id lookups.
 * Either inflate overload builds the tree and passes its root to bind. bind looks up each child by
 * id, casts the root, and only then calls the private constructor. bind can also be called
 * directly on a view that is already inflated. A missing child stops binding with a
 * NullPointerException that names its id, so the child fields of a constructed instance are never
 * null.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.common.util.MaskedFrameLayout;
import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.leanback.FocusControlConstraintLayout;
import cz.garrolix.androidtv.component.leanback.ShadowableFrameLayout;
import cz.garrolix.androidtv.pvr.PvrRootFrameLayout;

/**
 * A view binding class for the layout fragment_categorized_channels.xml.
 */
public final class FragmentCategorizedChannelsBinding implements ViewBinding {

    /**
     * Backs getRoot(). bind fills it with the same object as the public root field, so the two are
     * interchangeable.
     */
    private final PvrRootFrameLayout rootView;

    public final ImageView background;

    public final MaskedFrameLayout categoriesContainer;

    public final ShadowableFrameLayout categoriesContainerWrapper;

    public final MaskedFrameLayout categoryChannelsContainer;

    public final ShadowableFrameLayout categoryChannelsContainerWrapper;

    public final AppCompatTextView categoryTitle;

    public final FocusControlConstraintLayout content;

    public final TextView displayModeTitle;

    public final AppCompatImageView gridViewToggle;

    public final AppCompatImageView listViewToggle;

    /**
     * This is the same instance as rootView and getRoot(). bind gets it by casting the root, not
     * by searching the children for it.
     */
    public final PvrRootFrameLayout root;

    public final TextView title;

    /**
     * Only bind calls this, after every lookup has succeeded, and it passes one view as both
     * rootView and root.
     */
    private FragmentCategorizedChannelsBinding(
            PvrRootFrameLayout rootView,
            ImageView background,
            MaskedFrameLayout categoriesContainer,
            ShadowableFrameLayout categoriesContainerWrapper,
            MaskedFrameLayout categoryChannelsContainer,
            ShadowableFrameLayout categoryChannelsContainerWrapper,
            AppCompatTextView categoryTitle,
            FocusControlConstraintLayout content,
            TextView displayModeTitle,
            AppCompatImageView gridViewToggle,
            AppCompatImageView listViewToggle,
            PvrRootFrameLayout root,
            TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.categoriesContainer = categoriesContainer;
        this.categoriesContainerWrapper = categoriesContainerWrapper;
        this.categoryChannelsContainer = categoryChannelsContainer;
        this.categoryChannelsContainerWrapper = categoryChannelsContainerWrapper;
        this.categoryTitle = categoryTitle;
        this.content = content;
        this.displayModeTitle = displayModeTitle;
        this.gridViewToggle = gridViewToggle;
        this.listViewToggle = listViewToggle;
        this.root = root;
        this.title = title;
    }

    /**
     * The return type is narrowed to PvrRootFrameLayout, so callers get the custom root class
     * without a cast.
     */
    @Override
    
    public PvrRootFrameLayout getRoot() {
        return rootView;
    }

    
    public static FragmentCategorizedChannelsBinding inflate(
             LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because it is
     * dereferenced in that case.
     */
    public static FragmentCategorizedChannelsBinding inflate(
             LayoutInflater inflater,
              ViewGroup parent,
             boolean attachToParent) {
        // The inflater always receives false for attaching. parent, when given, only supplies
        // layout params for the root, and addView below does the attaching. This way the returned
        // view is the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.fragment_categorized_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in the order written and stops at the first null. For example, if
     * categoryTitle and title are both absent, id still holds R.id.categoryTitle when the break
     * runs, so only categoryTitle is named in the message.
     */
    public static FragmentCategorizedChannelsBinding bind( View rootView) {
        int id;
        // This labeled block is the single exit for failures: each null result breaks out of it,
        // and only the success path returns from inside it. The label and the String below share a
        // name without clashing, because Java keeps labels and variables apart.
        missingId: {
            id = R.id.background;
            // The result type of findChildViewById is inferred from this assignment. A view with
            // this id but of another class therefore fails here with a ClassCastException, not
            // with the missing-id exception.
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.categoriesContainer;
            MaskedFrameLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoriesContainer == null) {
                break missingId;
            }

            id = R.id.categoriesContainerWrapper;
            ShadowableFrameLayout categoriesContainerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (categoriesContainerWrapper == null) {
                break missingId;
            }

            id = R.id.categoryChannelsContainer;
            MaskedFrameLayout categoryChannelsContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoryChannelsContainer == null) {
                break missingId;
            }

            id = R.id.categoryChannelsContainerWrapper;
            ShadowableFrameLayout categoryChannelsContainerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (categoryChannelsContainerWrapper == null) {
                break missingId;
            }

            id = R.id.categoryTitle;
            AppCompatTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            id = R.id.content;
            FocusControlConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.displayModeTitle;
            TextView displayModeTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayModeTitle == null) {
                break missingId;
            }

            id = R.id.gridViewToggle;
            AppCompatImageView gridViewToggle = ViewBindings.findChildViewById(rootView, id);
            if (gridViewToggle == null) {
                break missingId;
            }

            id = R.id.listViewToggle;
            AppCompatImageView listViewToggle = ViewBindings.findChildViewById(rootView, id);
            if (listViewToggle == null) {
                break missingId;
            }

            // The root is cast rather than looked up. Because the cast comes before the title
            // lookup, a root of another class throws a ClassCastException before a missing title
            // could be reported.
            PvrRootFrameLayout root = (PvrRootFrameLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentCategorizedChannelsBinding((PvrRootFrameLayout) rootView, background,
                    categoriesContainer, categoriesContainerWrapper, categoryChannelsContainer,
                    categoryChannelsContainerWrapper, categoryTitle, content, displayModeTitle,
                    gridViewToggle, listViewToggle, root, title);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name so that the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
