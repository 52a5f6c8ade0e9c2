/*
 * Wraps an inflated epg_channel layout, a LinearLayout root with a container frame, a logo image
 * and a number text. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the three children by id in order. Only when all are found does it cast the root and
 * build the binding; otherwise it throws a NullPointerException naming the first missing id.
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
 * ViewBinding for layout epg_channel.
 */
@SuppressWarnings("unused")
public final class EpgChannelBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts it to LinearLayout only after every child lookup has
     * succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView number;

    /**
     * Private, so only bind creates instances, with all references checked for null.
     */
    private EpgChannelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView logo, @NonNull TextView number) {
        this.rootView = rootView;
        this.container = container;
        this.logo = logo;
        this.number = number;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpgChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the channel root, which bind
        // searches. With attachToParent true, the root is added through addView, which throws on a
        // null parent.
        View root = inflater.inflate(R.layout.epg_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpgChannelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order container, logo, number, and the first null leaves the block.
        // For example, if logo and number are both absent, id holds R.id.logo and the message
        // names logo.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all three
            // lookups.
            return new EpgChannelBinding((LinearLayout) rootView, container, logo, number);
        }
        // Converts the remembered id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
