/*
 * Holds typed references to the save button and title of an inflated channel_sort_title layout,
 * whose root is a FrameLayout. The inflate overloads inflate the layout and delegate to bind. bind
 * looks up both children by id and throws a NullPointerException naming the first one missing.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * ViewBinding for layout channel_sort_title.
 */
@SuppressWarnings("unused")
public final class ChannelSortTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from the resource id save_button, whose name differs from this field's name.
     */
    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView title;

    private ChannelSortTitleBinding(@NonNull FrameLayout rootView, @NonNull Button saveButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelSortTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelSortTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout root. Attaching, if requested, goes
        // through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.channel_sort_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelSortTitleBinding bind(@NonNull View rootView) {
        int id;
        // The block exits on the first null lookup. save_button is checked before title, so it is
        // the one reported when both are absent.
        missingId: {
            id = R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root that is not a
            // FrameLayout surfaces here as ClassCastException.
            return new ChannelSortTitleBinding((FrameLayout) rootView, saveButton, title);
        }
        // Names the failed id through its resource name, so the exception message identifies the
        // view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
