/*
 * Wraps an inflated epg_calendar_day layout, a FrameLayout root holding a single number text view.
 * The inflate overloads inflate the layout and hand the root to bind. bind requires the number
 * child and throws a NullPointerException naming its id when it is absent.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * ViewBinding for layout epg_calendar_day.
 */
@SuppressWarnings("unused")
public final class EpgCalendarDayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Text view found under the root by the id number. It is always non-null once a binding
     * exists.
     */
    @NonNull
    public final TextView number;

    private EpgCalendarDayBinding(@NonNull FrameLayout rootView, @NonNull TextView number) {
        this.rootView = rootView;
        this.number = number;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpgCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root that bind searches. A
        // parent, if given, only supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.epg_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpgCalendarDayBinding bind(@NonNull View rootView) {
        int id;
        // The block is left early only when number is not found, and id then names it for the
        // message below.
        missingId: {
            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a non-FrameLayout root throws
            // ClassCastException here.
            return new EpgCalendarDayBinding((FrameLayout) rootView, number);
        }
        // Reports the missing view by its resource name rather than its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
