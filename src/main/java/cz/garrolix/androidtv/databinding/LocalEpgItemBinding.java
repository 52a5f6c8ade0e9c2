/*
 * Ties the local_epg_item layout to typed fields: inflate builds the view tree from the layout
 * resource, can add it to a parent, and hands the root to bind. bind looks up twelve required
 * children by id in a fixed order and wraps the shadow overlay view in its nested binding. It
 * builds the object only after every lookup succeeds. Otherwise it throws, naming the first id
 * that was not found.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.androidtv.R;

public final class LocalEpgItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and reached only through getRoot, which narrows
   * the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final TextView dateAndTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView edgeText;

  @NonNull
  public final View localEpgLeft;

  @NonNull
  public final View localEpgRight;

  @NonNull
  public final ImageView poster;

  /**
   * Holds the nested binding built from the shadow_overlay view, not the raw view itself.
   */
  @NonNull
  public final CardShadowOverlayBinding shadowOverlay;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleFrame;

  @NonNull
  public final ImageView watchingNow;

  /**
   * Private, so instances come only from bind after every lookup has passed; it stores the
   * references as given and checks nothing itself.
   */
  private LocalEpgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentFrame, @NonNull TextView dateAndTime,
      @NonNull TextView description, @NonNull TextView duration, @NonNull TextView edgeText,
      @NonNull View localEpgLeft, @NonNull View localEpgRight, @NonNull ImageView poster,
      @NonNull CardShadowOverlayBinding shadowOverlay, @NonNull TextView title,
      @NonNull View titleFrame, @NonNull ImageView watchingNow) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.dateAndTime = dateAndTime;
    this.description = description;
    this.duration = duration;
    this.edgeText = edgeText;
    this.localEpgLeft = localEpgLeft;
    this.localEpgRight = localEpgRight;
    this.poster = poster;
    this.shadowOverlay = shadowOverlay;
    this.title = title;
    this.titleFrame = titleFrame;
    this.watchingNow = watchingNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalEpgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to resolve
    // against and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalEpgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.local_epg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalEpgItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it was searching
    // for, so the code after the block reports exactly that view. For example, if poster is
    // absent, contentFrame through localEpgRight have passed, id equals R.id.poster, and the
    // message names that resource.
    missingId: {
      id = R.id.contentFrame;
      ConstraintLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.dateAndTime;
      TextView dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.edgeText;
      TextView edgeText = ViewBindings.findChildViewById(rootView, id);
      if (edgeText == null) {
        break missingId;
      }

      id = R.id.localEpgLeft;
      View localEpgLeft = ViewBindings.findChildViewById(rootView, id);
      if (localEpgLeft == null) {
        break missingId;
      }

      id = R.id.localEpgRight;
      View localEpgRight = ViewBindings.findChildViewById(rootView, id);
      if (localEpgRight == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.shadow_overlay;
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
        break missingId;
      }
      // The overlay is wrapped in its own binding here, before title, titleFrame and watchingNow
      // are checked, so anything that nested bind throws surfaces ahead of a missing later view.
      CardShadowOverlayBinding binding_shadowOverlay = CardShadowOverlayBinding.bind(shadowOverlay);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleFrame;
      View titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.watchingNow;
      ImageView watchingNow = ViewBindings.findChildViewById(rootView, id);
      if (watchingNow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException.
      return new LocalEpgItemBinding((ConstraintLayout) rootView, contentFrame, dateAndTime,
          description, duration, edgeText, localEpgLeft, localEpgRight, poster,
          binding_shadowOverlay, title, titleFrame, watchingNow);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
