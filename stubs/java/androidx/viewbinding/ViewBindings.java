// A stand-in for androidx.viewbinding:viewbinding (ViewBindings), which no registry serves.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Lookups used by the generated *Binding.bind(View) methods. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first descendant of rootView's children with the given id. rootView itself is not
     * matched (a layout's root id is bound from rootView directly); a rootView that is not a
     * ViewGroup has no children, so the result is null.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
