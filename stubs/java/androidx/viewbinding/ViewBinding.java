// A stand-in for androidx.viewbinding:viewbinding (ViewBinding), which no registry serves.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated view binding: gives the root view of the layout it was inflated from. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
