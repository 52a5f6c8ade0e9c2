/*
 * Holds typed references to the views of the search screen layout, so fragment code can reach them
 * without repeated lookups. Callers either inflate R.layout.fragment_search through one of the
 * inflate overloads, which both end in bind, or call bind directly on a view that is already
 * inflated. bind resolves every required child by ID in a fixed order and builds the binding only
 * if all of them are present; otherwise it throws, naming the first ID it could not find. Every
 * reference is final and set once in the private constructor, so a binding keeps pointing at the
 * view tree it was bound to.
 */
package cz.garrolix.androidtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cz.garrolix.androidtv.R;
import cz.garrolix.androidtv.component.leanback.FocusControlConstraintLayout;
import cz.garrolix.androidtv.pvr.PvrRootFrameLayout;

/**
 * Implements ViewBinding so generic code can reach the root view through getRoot; the binding only
 * points into a tree that the caller attaches to and detaches from a hierarchy.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Same object as the public root field; typed as PvrRootFrameLayout because bind casts the root
   * view to that type before storing it.
   */
  @NonNull
  private final PvrRootFrameLayout rootView;

  @NonNull
  public final AppCompatTextView clearSearchHistoryKey;

  @NonNull
  public final FocusControlConstraintLayout content;

  @NonNull
  public final View infoStateBackground;

  @NonNull
  public final ImageView infoStateIcon;

  @NonNull
  public final TextView infoStateText;

  @NonNull
  public final FrameLayout keyboardKeysContainer;

  @NonNull
  public final View noResultsStateBackground;

  @NonNull
  public final ImageView noResultsStateIcon;

  @NonNull
  public final TextView noResultsStateText;

  @NonNull
  public final AppCompatImageView removeAllKey;

  @NonNull
  public final AppCompatImageView removeKey;

  /**
   * Not looked up by ID: bind fills it with the root view itself, cast to PvrRootFrameLayout, so
   * this field and getRoot return the same instance.
   */
  @NonNull
  public final PvrRootFrameLayout root;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FrameLayout searchResults;

  @NonNull
  public final View searchResultsLeftGradient;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final View searchTextEndShadow;

  @NonNull
  public final View searchTextStartShadow;

  @NonNull
  public final AppCompatImageView spaceKey;

  @NonNull
  public final FrameLayout suggestions;

  @NonNull
  public final View suggestionsBottomGradient;

  @NonNull
  public final View suggestionsTopGradient;

  @NonNull
  public final ImageView voiceSearchIcon;

  @NonNull
  public final LottieAnimationView voiceSearchIconAnimated;

  @NonNull
  public final View voiceSearchKey;

  @NonNull
  public final TextView voiceSearchText;

  /**
   * Private so that instances come only from bind, which has already rejected any null view; the
   * constructor stores its arguments without checks of its own.
   */
  private FragmentSearchBinding(@NonNull PvrRootFrameLayout rootView,
      @NonNull AppCompatTextView clearSearchHistoryKey,
      @NonNull FocusControlConstraintLayout content, @NonNull View infoStateBackground,
      @NonNull ImageView infoStateIcon, @NonNull TextView infoStateText,
      @NonNull FrameLayout keyboardKeysContainer, @NonNull View noResultsStateBackground,
      @NonNull ImageView noResultsStateIcon, @NonNull TextView noResultsStateText,
      @NonNull AppCompatImageView removeAllKey, @NonNull AppCompatImageView removeKey,
      @NonNull PvrRootFrameLayout root, @NonNull ImageView searchIcon,
      @NonNull FrameLayout searchResults, @NonNull View searchResultsLeftGradient,
      @NonNull EditText searchText, @NonNull View searchTextEndShadow,
      @NonNull View searchTextStartShadow, @NonNull AppCompatImageView spaceKey,
      @NonNull FrameLayout suggestions, @NonNull View suggestionsBottomGradient,
      @NonNull View suggestionsTopGradient, @NonNull ImageView voiceSearchIcon,
      @NonNull LottieAnimationView voiceSearchIconAnimated, @NonNull View voiceSearchKey,
      @NonNull TextView voiceSearchText) {
    this.rootView = rootView;
    this.clearSearchHistoryKey = clearSearchHistoryKey;
    this.content = content;
    this.infoStateBackground = infoStateBackground;
    this.infoStateIcon = infoStateIcon;
    this.infoStateText = infoStateText;
    this.keyboardKeysContainer = keyboardKeysContainer;
    this.noResultsStateBackground = noResultsStateBackground;
    this.noResultsStateIcon = noResultsStateIcon;
    this.noResultsStateText = noResultsStateText;
    this.removeAllKey = removeAllKey;
    this.removeKey = removeKey;
    this.root = root;
    this.searchIcon = searchIcon;
    this.searchResults = searchResults;
    this.searchResultsLeftGradient = searchResultsLeftGradient;
    this.searchText = searchText;
    this.searchTextEndShadow = searchTextEndShadow;
    this.searchTextStartShadow = searchTextStartShadow;
    this.spaceKey = spaceKey;
    this.suggestions = suggestions;
    this.suggestionsBottomGradient = suggestionsBottomGradient;
    this.suggestionsTopGradient = suggestionsTopGradient;
    this.voiceSearchIcon = voiceSearchIcon;
    this.voiceSearchIconAnimated = voiceSearchIconAnimated;
    this.voiceSearchKey = voiceSearchKey;
    this.voiceSearchText = voiceSearchText;
  }

  @Override
  @NonNull
  public PvrRootFrameLayout getRoot() {
    // Returns the view that was passed to bind, which for the inflate paths is the freshly
    // inflated layout root and not the parent.
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false for attachToRoot lets the inflater build layout params from the
    // parent without attaching, so bind still receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; each step assigns it before searching, so after a break it
    // still names the view that was absent.
    int id;
    // Labeled block: a missing view breaks out to the error path below, while success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.clearSearchHistoryKey;
      // findChildViewById searches the children of rootView rather than rootView itself, and its
      // generic result is cast to the declared type, so a view with the right ID but a different
      // class fails with ClassCastException instead of the missing-ID error.
      AppCompatTextView clearSearchHistoryKey = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchHistoryKey == null) {
        break missingId;
      }

      id = R.id.content;
      FocusControlConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.infoStateBackground;
      View infoStateBackground = ViewBindings.findChildViewById(rootView, id);
      if (infoStateBackground == null) {
        break missingId;
      }

      id = R.id.infoStateIcon;
      ImageView infoStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoStateIcon == null) {
        break missingId;
      }

      id = R.id.infoStateText;
      TextView infoStateText = ViewBindings.findChildViewById(rootView, id);
      if (infoStateText == null) {
        break missingId;
      }

      id = R.id.keyboardKeysContainer;
      FrameLayout keyboardKeysContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardKeysContainer == null) {
        break missingId;
      }

      id = R.id.noResultsStateBackground;
      View noResultsStateBackground = ViewBindings.findChildViewById(rootView, id);
      if (noResultsStateBackground == null) {
        break missingId;
      }

      id = R.id.noResultsStateIcon;
      ImageView noResultsStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (noResultsStateIcon == null) {
        break missingId;
      }

      id = R.id.noResultsStateText;
      TextView noResultsStateText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsStateText == null) {
        break missingId;
      }

      id = R.id.removeAllKey;
      AppCompatImageView removeAllKey = ViewBindings.findChildViewById(rootView, id);
      if (removeAllKey == null) {
        break missingId;
      }

      id = R.id.removeKey;
      AppCompatImageView removeKey = ViewBindings.findChildViewById(rootView, id);
      if (removeKey == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if bind is given a view of
      // another type, but only after every earlier lookup has succeeded.
      PvrRootFrameLayout root = (PvrRootFrameLayout) rootView;

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchResults;
      FrameLayout searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.searchResultsLeftGradient;
      View searchResultsLeftGradient = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsLeftGradient == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.searchTextEndShadow;
      View searchTextEndShadow = ViewBindings.findChildViewById(rootView, id);
      if (searchTextEndShadow == null) {
        break missingId;
      }

      id = R.id.searchTextStartShadow;
      View searchTextStartShadow = ViewBindings.findChildViewById(rootView, id);
      if (searchTextStartShadow == null) {
        break missingId;
      }

      id = R.id.spaceKey;
      AppCompatImageView spaceKey = ViewBindings.findChildViewById(rootView, id);
      if (spaceKey == null) {
        break missingId;
      }

      id = R.id.suggestions;
      FrameLayout suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.suggestionsBottomGradient;
      View suggestionsBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsBottomGradient == null) {
        break missingId;
      }

      id = R.id.suggestionsTopGradient;
      View suggestionsTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsTopGradient == null) {
        break missingId;
      }

      id = R.id.voiceSearchIcon;
      ImageView voiceSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchIcon == null) {
        break missingId;
      }

      id = R.id.voiceSearchIconAnimated;
      LottieAnimationView voiceSearchIconAnimated = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchIconAnimated == null) {
        break missingId;
      }

      id = R.id.voiceSearchKey;
      View voiceSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchKey == null) {
        break missingId;
      }

      id = R.id.voiceSearchText;
      TextView voiceSearchText = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is passed twice, once for the private
      // getRoot value and once for the public root field.
      return new FragmentSearchBinding((PvrRootFrameLayout) rootView, clearSearchHistoryKey,
          content, infoStateBackground, infoStateIcon, infoStateText, keyboardKeysContainer,
          noResultsStateBackground, noResultsStateIcon, noResultsStateText, removeAllKey, removeKey,
          root, searchIcon, searchResults, searchResultsLeftGradient, searchText,
          searchTextEndShadow, searchTextStartShadow, spaceKey, suggestions,
          suggestionsBottomGradient, suggestionsTopGradient, voiceSearchIcon,
          voiceSearchIconAnimated, voiceSearchKey, voiceSearchText);
    }
    // Example: if both searchText and voiceSearchText are absent, the break at searchText comes
    // first with id still set to R.id.searchText, so only that name is reported, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so the failure points at the layout entry
    // rather than at a later null dereference in the fragment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
