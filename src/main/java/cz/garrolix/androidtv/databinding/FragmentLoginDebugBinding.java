/*
 * Binds the debug login layout, a ScrollView holding a checkbox, two text fields and a save
 * button, to typed fields. inflate loads R.layout.fragment_login_debug and passes the root to
 * bind. bind resolves the four children by id, stops at the first one that is absent, and
 * otherwise returns a holder whose getRoot is the ScrollView.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class FragmentLoginDebugBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox displayPersonigoIds;

  @NonNull
  public final EditText pinExpirationS;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText webPairingDelayS;

  private FragmentLoginDebugBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox displayPersonigoIds, @NonNull EditText pinExpirationS,
      @NonNull Button saveButton, @NonNull EditText webPairingDelayS) {
    this.rootView = rootView;
    this.displayPersonigoIds = displayPersonigoIds;
    this.pinExpirationS = pinExpirationS;
    this.saveButton = saveButton;
    this.webPairingDelayS = webPairingDelayS;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginDebugBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order inside the labeled block, and id always holds the id being
    // searched, so the error after the block reports exactly the view that broke the chain.
    missingId: {
      id = R.id.displayPersonigoIds;
      CheckBox displayPersonigoIds = ViewBindings.findChildViewById(rootView, id);
      if (displayPersonigoIds == null) {
        break missingId;
      }

      id = R.id.pinExpirationS;
      EditText pinExpirationS = ViewBindings.findChildViewById(rootView, id);
      if (pinExpirationS == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.webPairingDelayS;
      EditText webPairingDelayS = ViewBindings.findChildViewById(rootView, id);
      if (webPairingDelayS == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; another root type throws
      // ClassCastException here even when all four children exist.
      return new FragmentLoginDebugBinding((ScrollView) rootView, displayPersonigoIds,
          pinExpirationS, saveButton, webPairingDelayS);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as package:id/saveButton when the button is absent, so the message is usable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
