/*
 * Wraps an inflated channel_sort_card layout, whose root is a LinearLayout, and exposes its views
 * as final public fields. The inflate overloads inflate the layout and pass its root to bind,
 * which checks each required child by id in order and reuses the root itself as frame. If any
 * child is missing, bind throws a NullPointerException naming the first absent id instead of
 * returning a partial binding.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * ViewBinding for layout channel_sort_card.
 */
@SuppressWarnings("unused")
public final class ChannelSortCardBinding implements ViewBinding {
    /**
     * Returned by getRoot and also stored as frame. bind casts the passed view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout channelFrame;

    @NonNull
    public final TextView channelNumber;

    /**
     * Alias of rootView, not a separate child view.
     */
    @NonNull
    public final LinearLayout frame;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final FrameLayout movingHighlightFrame;

    @NonNull
    public final TextView title;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded.
     */
    private ChannelSortCardBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout channelFrame, @NonNull TextView channelNumber,
            @NonNull LinearLayout frame, @NonNull ImageView logo,
            @NonNull FrameLayout movingHighlightFrame, @NonNull TextView title) {
        this.rootView = rootView;
        this.channelFrame = channelFrame;
        this.channelNumber = channelNumber;
        this.frame = frame;
        this.logo = logo;
        this.movingHighlightFrame = movingHighlightFrame;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelSortCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelSortCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the card root rather than
        // the parent, so bind searches the card. A parent is still used for layout params, and any
        // attaching happens through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.channel_sort_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelSortCardBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw while id still holds that lookup's id. With
        // channelNumber and title both missing, the message names channelNumber, because it is
        // checked first.
        missingId: {
            id = R.id.channelFrame;
            FrameLayout channelFrame = ViewBindings.findChildViewById(rootView, id);
            if (channelFrame == null) {
                break missingId;
            }

            id = R.id.channelNumber;
            TextView channelNumber = ViewBindings.findChildViewById(rootView, id);
            if (channelNumber == null) {
                break missingId;
            }

            // Taken from the root, since findChildViewById never matches the root itself. A root
            // that is not a LinearLayout throws ClassCastException here.
            LinearLayout frame = (LinearLayout) rootView;

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.movingHighlightFrame;
            FrameLayout movingHighlightFrame = ViewBindings.findChildViewById(rootView, id);
            if (movingHighlightFrame == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ChannelSortCardBinding((LinearLayout) rootView, channelFrame, channelNumber,
                    frame, logo, movingHighlightFrame, title);
        }
        // Resolves the remembered id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
