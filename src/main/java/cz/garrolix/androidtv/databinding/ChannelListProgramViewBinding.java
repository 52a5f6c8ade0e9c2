/*
 * Wraps an inflated channel_list_program_view layout and exposes its views as final public fields,
 * so callers skip repeated view lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each required child by resource id in a fixed order, reuses the root
 * itself as frame, and wraps the shadow overlay in a nested CardShadowOverlayBinding. If a
 * required child is missing, bind throws a NullPointerException naming that id and returns no
 * partial binding.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * ViewBinding for layout channel_list_program_view.
 */
@SuppressWarnings("unused")
public final class ChannelListProgramViewBinding implements ViewBinding {
    /**
     * Root of the bound layout, returned by getRoot. bind casts the passed view to FrameLayout, so
     * a root of any other type fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backdrop;

    @NonNull
    public final LinearLayout contentFrame;

    @NonNull
    public final ProgressBar eventProgress;

    @NonNull
    public final TextView eventTitle;

    /**
     * Same object as rootView. bind assigns it from a cast of the root rather than from a child
     * lookup.
     */
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final FrameLayout logoFrame;

    @NonNull
    public final ProgressBar progressFrame;

    /**
     * Holds a nested binding rather than a raw view, so the overlay's own children are reached
     * through its fields.
     */
    @NonNull
    public final CardShadowOverlayBinding shadowOverlay;

    @NonNull
    public final AppCompatTextView time;

    /**
     * Private, so instances come only from bind, which passes an argument here only after its
     * lookup has returned non-null.
     */
    private ChannelListProgramViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView backdrop,
            @NonNull LinearLayout contentFrame, @NonNull ProgressBar eventProgress,
            @NonNull TextView eventTitle, @NonNull FrameLayout frame, @NonNull ImageView logo,
            @NonNull FrameLayout logoFrame, @NonNull ProgressBar progressFrame,
            @NonNull CardShadowOverlayBinding shadowOverlay, @NonNull AppCompatTextView time) {
        this.rootView = rootView;
        this.backdrop = backdrop;
        this.contentFrame = contentFrame;
        this.eventProgress = eventProgress;
        this.eventTitle = eventTitle;
        this.frame = frame;
        this.logo = logo;
        this.logoFrame = logoFrame;
        this.progressFrame = progressFrame;
        this.shadowOverlay = shadowOverlay;
        this.time = time;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelListProgramViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters declared on the layout's root are not applied, and the
        // view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelListProgramViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent while still returning the layout root; with true it would return the parent,
        // and bind would search the wrong view.
        View root = inflater.inflate(R.layout.channel_list_program_view, parent, false);
        // With attachToParent true and parent null, addView throws NullPointerException before any
        // binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelListProgramViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the error path after the block can name the
        // view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, and only a full
        // run reaches the return. Because the order is fixed, when several views are absent the
        // message names the first one checked: with both logo and time missing, it reports logo.
        missingId: {
            id = R.id.backdrop;
            ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
            if (backdrop == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.eventProgress;
            ProgressBar eventProgress = ViewBindings.findChildViewById(rootView, id);
            if (eventProgress == null) {
                break missingId;
            }

            id = R.id.eventTitle;
            TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventTitle == null) {
                break missingId;
            }

            // The root is taken directly because findChildViewById searches only below the root. A
            // root that is not a FrameLayout throws ClassCastException here, after the four
            // earlier lookups have run.
            FrameLayout frame = (FrameLayout) rootView;

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logoFrame;
            FrameLayout logoFrame = ViewBindings.findChildViewById(rootView, id);
            if (logoFrame == null) {
                break missingId;
            }

            id = R.id.progressFrame;
            ProgressBar progressFrame = ViewBindings.findChildViewById(rootView, id);
            if (progressFrame == null) {
                break missingId;
            }

            id = R.id.shadowOverlay;
            // Fetched as a plain View because it is handed to CardShadowOverlayBinding.bind, whose
            // result is stored instead of the raw view. Any exception from that call is not caught
            // here, and the time view is then never checked.
            View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
            if (shadowOverlay == null) {
                break missingId;
            }
            CardShadowOverlayBinding binding_shadowOverlay = CardShadowOverlayBinding.bind(shadowOverlay);

            id = R.id.time;
            AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            return new ChannelListProgramViewBinding((FrameLayout) rootView, backdrop, contentFrame,
                    eventProgress, eventTitle, frame, logo, logoFrame, progressFrame,
                    binding_shadowOverlay, time);
        }
        // Turns the numeric id held in id into its resource name of the form package:type/entry,
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
