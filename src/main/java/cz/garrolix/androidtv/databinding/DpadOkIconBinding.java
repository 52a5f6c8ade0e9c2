/*
 * Wraps the inflated dpad_ok_icon layout and gives access only to its FrameLayout root. bind looks
 * up no children, so it fails only when the passed root is null or not a FrameLayout.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.androidtv.R;

/**
 * ViewBinding for layout dpad_ok_icon.
 */
@SuppressWarnings("unused")
public final class DpadOkIconBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so instances exist only through bind.
     */
    private DpadOkIconBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DpadOkIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DpadOkIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so bind receives the icon's root rather than the parent.
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dpad_ok_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DpadOkIconBinding bind(@NonNull View rootView) {
        // The cast below lets null through, so this check keeps a binding from ever holding a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException here.
        return new DpadOkIconBinding((FrameLayout) rootView);
    }
}
