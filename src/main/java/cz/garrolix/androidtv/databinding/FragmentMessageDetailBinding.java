/*
 * Holds typed references to the views of the message-detail layout, whose root is a FrameLayout,
 * covering the image, texts, scroll area, gradients and overlay views. inflate builds the tree
 * from the layout resource, optionally adds it to a parent, and passes it to bind. bind searches
 * for each of the fifteen required children by id in field order and calls the private constructor
 * only after all are found. A missing child ends bind with a NullPointerException naming the first
 * absent id, so every field of a returned holder is set.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.marketing_messages.view.MessageButton;

public final class FragmentMessageDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomIndicator;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView detailContainerBottomIndicatorIcon;

  @NonNull
  public final View detailContainerGradientBottom;

  @NonNull
  public final View detailContainerGradientTop;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView imageEmptyIcon;

  @NonNull
  public final TextView imageEmptyText;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final View overlayBackground;

  @NonNull
  public final MessageButton overlayButton;

  @NonNull
  public final ShapeableImageView overlayQrCode;

  @NonNull
  public final TextView overlayTitle;

  /**
   * Not found by id: it is the root view itself cast to FrameLayout, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView title;

  private FragmentMessageDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomIndicator, @NonNull ConstraintLayout content,
      @NonNull ImageView detailContainerBottomIndicatorIcon,
      @NonNull View detailContainerGradientBottom, @NonNull View detailContainerGradientTop,
      @NonNull ShapeableImageView image, @NonNull ImageView imageEmptyIcon,
      @NonNull TextView imageEmptyText, @NonNull AppCompatTextView message,
      @NonNull View overlayBackground, @NonNull MessageButton overlayButton,
      @NonNull ShapeableImageView overlayQrCode, @NonNull TextView overlayTitle,
      @NonNull FrameLayout root, @NonNull ScrollView scrollContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomIndicator = bottomIndicator;
    this.content = content;
    this.detailContainerBottomIndicatorIcon = detailContainerBottomIndicatorIcon;
    this.detailContainerGradientBottom = detailContainerGradientBottom;
    this.detailContainerGradientTop = detailContainerGradientTop;
    this.image = image;
    this.imageEmptyIcon = imageEmptyIcon;
    this.imageEmptyText = imageEmptyText;
    this.message = message;
    this.overlayBackground = overlayBackground;
    this.overlayButton = overlayButton;
    this.overlayQrCode = overlayQrCode;
    this.overlayTitle = overlayTitle;
    this.root = root;
    this.scrollContent = scrollContent;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root then gets no LayoutParams from a
    // parent, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build the root's LayoutParams; attaching is done below
    // with addView. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing the exception comes after the view
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup records its id first, and any null result breaks out of this labeled block to
    // the error path. The first missing view in this order is the one reported; for example, with
    // image and title both absent the message names image.
    missingId: {
      id = R.id.bottomIndicator;
      ConstraintLayout bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.detailContainerBottomIndicatorIcon;
      ImageView detailContainerBottomIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailContainerBottomIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.detailContainerGradientBottom;
      View detailContainerGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailContainerGradientBottom == null) {
        break missingId;
      }

      id = R.id.detailContainerGradientTop;
      View detailContainerGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (detailContainerGradientTop == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageEmptyIcon;
      ImageView imageEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyIcon == null) {
        break missingId;
      }

      id = R.id.imageEmptyText;
      TextView imageEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyText == null) {
        break missingId;
      }

      id = R.id.message;
      // findChildViewById is generic, so the expected class comes from this assignment; a view
      // with this id of another class fails here with ClassCastException rather than being
      // reported as missing.
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.overlayBackground;
      View overlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayBackground == null) {
        break missingId;
      }

      id = R.id.overlayButton;
      MessageButton overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      id = R.id.overlayQrCode;
      ShapeableImageView overlayQrCode = ViewBindings.findChildViewById(rootView, id);
      if (overlayQrCode == null) {
        break missingId;
      }

      id = R.id.overlayTitle;
      TextView overlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayTitle == null) {
        break missingId;
      }

      // Cast of the root view, not a lookup; if the layout root is not a FrameLayout this throws
      // ClassCastException before scrollContent and title are searched.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentMessageDetailBinding((FrameLayout) rootView, bottomIndicator, content,
          detailContainerBottomIndicatorIcon, detailContainerGradientBottom,
          detailContainerGradientTop, image, imageEmptyIcon, imageEmptyText, message,
          overlayBackground, overlayButton, overlayQrCode, overlayTitle, root, scrollContent,
          title);
    }
    // Runs only after a break; getResourceName turns the stored int id into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
