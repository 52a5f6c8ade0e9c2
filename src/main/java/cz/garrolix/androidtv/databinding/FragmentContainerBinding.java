/*
 * Binds the fragment_container layout, whose root is itself a FragmentContainerView, so there are
 * no children to look up. bind checks the root for null and casts it, and the result fills both
 * rootView and fragmentContainerView with the same instance.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

/**
 * A view binding class for the layout fragment_container.xml.
 */
public final class FragmentContainerBinding implements ViewBinding {

    private final FragmentContainerView rootView;

    /**
     * Same object as getRoot(). Both come from the single cast of the root in bind.
     */
    public final FragmentContainerView fragmentContainerView;

    private FragmentContainerBinding(
            FragmentContainerView rootView,
            FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    
    public FragmentContainerView getRoot() {
        return rootView;
    }

    
    public static FragmentContainerBinding inflate(
             LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static FragmentContainerBinding inflate(
             LayoutInflater inflater,
              ViewGroup parent,
             boolean attachToParent) {
        // The inflater never attaches, so the returned view is the container itself. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContainerBinding bind( View rootView) {
        // In Java a cast of null succeeds, so without this check a null root would yield a binding
        // that holds nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with a ClassCastException, which is the only other
        // way bind can fail.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

        return new FragmentContainerBinding((FragmentContainerView) rootView,
                fragmentContainerView);
    }
}
