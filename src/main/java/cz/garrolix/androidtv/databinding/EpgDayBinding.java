/*
 * Wraps the inflated epg_day layout, whose root is a single TextView. bind casts that root and
 * stores it as both rootView and day, so there are no child lookups and no missing-view error.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

/**
 * ViewBinding for layout epg_day.
 */
@SuppressWarnings("unused")
public final class EpgDayBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Alias of rootView. The whole layout is this one text view.
     */
    @NonNull
    public final TextView day;

    private EpgDayBinding(@NonNull TextView rootView, @NonNull TextView day) {
        this.rootView = rootView;
        this.day = day;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpgDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the TextView root instead of the parent, because attaching is left
        // to addView. A null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.epg_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpgDayBinding bind(@NonNull View rootView) {
        // Keeps the cast below from turning a null root into a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView day = (TextView) rootView;
        return new EpgDayBinding(day, day);
    }
}
