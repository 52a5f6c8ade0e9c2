/*
 * Wraps the inflated epg_calendar_grid layout, whose root is itself a RecyclerView. bind casts the
 * root once and stores it as both rootView and calendarGridView, so the binding has no child views
 * to look up.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

/**
 * ViewBinding for layout epg_calendar_grid.
 */
@SuppressWarnings("unused")
public final class EpgCalendarGridBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same object as rootView. Both fields refer to the layout's root.
     */
    @NonNull
    public final RecyclerView calendarGridView;

    private EpgCalendarGridBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView calendarGridView) {
        this.rootView = rootView;
        this.calendarGridView = calendarGridView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgCalendarGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpgCalendarGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the RecyclerView root rather than the parent, because attaching is done
        // separately by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.epg_calendar_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpgCalendarGridBinding bind(@NonNull View rootView) {
        // A cast of null would succeed and leave both fields null. This check makes a null root
        // fail immediately instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException here.
        RecyclerView calendarGridView = (RecyclerView) rootView;
        return new EpgCalendarGridBinding(calendarGridView, calendarGridView);
    }
}
