/*
 * Binds the views of an inflated cookie_layout, a FrameLayout whose root is exposed both through
 * getRoot and as the cookie field. Inflating always goes through bind. bind requires background,
 * largeIcon, smallIcon and title to exist below the root, checked in that order, and throws a
 * NullPointerException naming the first absent id.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * ViewBinding for layout cookie_layout.
 */
@SuppressWarnings("unused")
public final class CookieLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout background;

    /**
     * Same object as rootView, taken from the root rather than looked up as a child.
     */
    @NonNull
    public final FrameLayout cookie;

    @NonNull
    public final ImageView largeIcon;

    @NonNull
    public final ImageView smallIcon;

    @NonNull
    public final TextView title;

    /**
     * Private, so every instance comes from bind with all references already checked for null.
     */
    private CookieLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
            @NonNull FrameLayout cookie, @NonNull ImageView largeIcon, @NonNull ImageView smallIcon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.cookie = cookie;
        this.largeIcon = largeIcon;
        this.smallIcon = smallIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookieLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the returned view is the layout root that bind expects.
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.cookie_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookieLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means one lookup returned null. For example, if largeIcon is missing,
        // id still equals R.id.largeIcon when the break happens, and smallIcon and title are never
        // looked up.
        missingId: {
            id = R.id.background;
            FrameLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // findChildViewById does not match the root itself, so cookie comes from a cast of the
            // root. A root of another type throws ClassCastException at this point.
            FrameLayout cookie = (FrameLayout) rootView;

            id = R.id.largeIcon;
            ImageView largeIcon = ViewBindings.findChildViewById(rootView, id);
            if (largeIcon == null) {
                break missingId;
            }

            id = R.id.smallIcon;
            ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
            if (smallIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CookieLayoutBinding((FrameLayout) rootView, background, cookie, largeIcon,
                    smallIcon, title);
        }
        // Builds the message from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
