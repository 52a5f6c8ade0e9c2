/*
 * Wraps the fragment_channel_list layout. bind finds the required children bottom_list, frame,
 * left_list, middle, right_list and top_list under the root and exposes them, with the root, as
 * typed final fields. The two inflate overloads build the tree and hand it to bind. bind throws a
 * NullPointerException naming the first id it cannot find instead of returning a partial binding.
 * The root must be a FocusSearchFrameLayout, and it can be reached through both getRoot() and
 * focusSearchView.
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
import cz.garrolix.androidtv.channel.list.FocusSearchFrameLayout;
import cz.garrolix.androidtv.channel.list.item.MiddleView;

/**
 * A view binding class for the layout fragment_channel_list.xml.
 */
public final class FragmentChannelListBinding implements ViewBinding {

    private final FocusSearchFrameLayout rootView;

    public final RecyclerView bottomList;

    /**
     * Not looked up by id. bind casts the root itself into this field, so it is the same instance
     * that getRoot() returns.
     */
    public final FocusSearchFrameLayout focusSearchView;

    public final FrameLayout frame;

    public final RecyclerView leftList;

    public final MiddleView middle;

    public final RecyclerView rightList;

    public final RecyclerView topList;

    private FragmentChannelListBinding(
            FocusSearchFrameLayout rootView,
            RecyclerView bottomList,
            FocusSearchFrameLayout focusSearchView,
            FrameLayout frame,
            RecyclerView leftList,
            MiddleView middle,
            RecyclerView rightList,
            RecyclerView topList) {
        this.rootView = rootView;
        this.bottomList = bottomList;
        this.focusSearchView = focusSearchView;
        this.frame = frame;
        this.leftList = leftList;
        this.middle = middle;
        this.rightList = rightList;
        this.topList = topList;
    }

    @Override
    
    public FocusSearchFrameLayout getRoot() {
        return rootView;
    }

    
    public static FragmentChannelListBinding inflate(
             LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static FragmentChannelListBinding inflate(
             LayoutInflater inflater,
              ViewGroup parent,
             boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is the layout root
        // and not parent. parent, if non-null, only supplies layout params, and it must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_channel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written, and the first null ends them. For example, if middle and
     * top_list are both missing, id holds R.id.middle at the break and only middle is named.
     */
    public static FragmentChannelListBinding bind( View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_list;
            RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
            if (bottomList == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of another class throws a
            // ClassCastException before frame or any later id is checked.
            FocusSearchFrameLayout focusSearchView = (FocusSearchFrameLayout) rootView;

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.left_list;
            RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
            if (leftList == null) {
                break missingId;
            }

            id = R.id.middle;
            // The result type is inferred here, so a view with this id that is not a MiddleView
            // fails at this assignment with a ClassCastException.
            MiddleView middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }

            id = R.id.right_list;
            RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
            if (rightList == null) {
                break missingId;
            }

            id = R.id.top_list;
            RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
            if (topList == null) {
                break missingId;
            }

            return new FragmentChannelListBinding((FocusSearchFrameLayout) rootView, bottomList,
                    focusSearchView, frame, leftList, middle, rightList, topList);
        }
        // Only reached through a break, at which point id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
