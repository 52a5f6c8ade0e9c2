/*
 * Binds the fragment_channel_sort layout: its FrameLayout root and the RecyclerView with the id
 * channel_grid become final fields. inflate builds the tree and calls bind. bind either returns a
 * binding holding both views or throws a NullPointerException that names channel_grid.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * A view binding class for the layout fragment_channel_sort.xml.
 */
public final class FragmentChannelSortBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final RecyclerView channelGrid;

    private FragmentChannelSortBinding(
            FrameLayout rootView,
            RecyclerView channelGrid) {
        this.rootView = rootView;
        this.channelGrid = channelGrid;
    }

    @Override
    
    public FrameLayout getRoot() {
        return rootView;
    }

    
    public static FragmentChannelSortBinding inflate(
             LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static FragmentChannelSortBinding inflate(
             LayoutInflater inflater,
              ViewGroup parent,
             boolean attachToParent) {
        // false keeps the inflater from attaching, so this returns the layout root. parent only
        // lends layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_channel_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChannelSortBinding bind( View rootView) {
        int id;
        missingId: {
            id = R.id.channel_grid;
            // A view with this id that is not a RecyclerView fails at this assignment with a
            // ClassCastException, not with the missing-id exception.
            RecyclerView channelGrid = ViewBindings.findChildViewById(rootView, id);
            if (channelGrid == null) {
                break missingId;
            }

            return new FragmentChannelSortBinding((FrameLayout) rootView, channelGrid);
        }
        // channel_grid is the only lookup, so id here is always R.id.channel_grid.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
