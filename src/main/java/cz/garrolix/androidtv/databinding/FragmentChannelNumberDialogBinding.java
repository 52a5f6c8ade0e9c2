/*
 * Binds the fragment_channel_number_dialog layout, whose FrameLayout root must contain an EditText
 * with the id input. inflate creates the tree and calls bind. bind either returns a binding
 * holding the root and input, or throws a NullPointerException that names input.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

/**
 * A view binding class for the layout fragment_channel_number_dialog.xml.
 */
public final class FragmentChannelNumberDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final EditText input;

    private FragmentChannelNumberDialogBinding(
            FrameLayout rootView,
            EditText input) {
        this.rootView = rootView;
        this.input = input;
    }

    @Override
    
    public FrameLayout getRoot() {
        return rootView;
    }

    
    public static FragmentChannelNumberDialogBinding inflate(
             LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static FragmentChannelNumberDialogBinding inflate(
             LayoutInflater inflater,
              ViewGroup parent,
             boolean attachToParent) {
        // Attaching is left to addView, so the returned view is the layout root. parent, when
        // given, only provides layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_channel_number_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is only one lookup, so whenever the break runs, id holds R.id.input and the message
     * always names input.
     */
    public static FragmentChannelNumberDialogBinding bind( View rootView) {
        int id;
        missingId: {
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            // The root is cast only after input is found, so a missing input is reported before a
            // root of the wrong class would throw a ClassCastException.
            return new FragmentChannelNumberDialogBinding((FrameLayout) rootView, input);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
