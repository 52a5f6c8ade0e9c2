// Hand-written in the shape hilt-android-compiler 2.50 generates (this build runs no Hilt processor).
package cz.garrolix.androidtv.profile.forgotten_methods.info;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;
import java.lang.SuppressWarnings;

/**
 * Base class of the @dagger.hilt.android.AndroidEntryPoint (or @HiltAndroidApp) annotated class, which names it as its supertype.
 */
public abstract class Hilt_ForgottenMethodInfoFragment extends BaseForgottenMethodsLayoutFragment {
  /**
   * Wraps the host context from the first attach onwards and is never cleared; getContext returns
   * it and onAttach(Activity) checks it.
   */
  private ContextWrapper componentContext;

  /**
   * Set once, when the wrapper is first created, from that same host context.
   */
  private boolean disableGetContextFix;

  /**
   * Lets inject act once per instance, although each of the two attach callbacks calls it.
   */
  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach goes first; before it, super.getContext() has no host to wrap.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper exists, its Activity must be the new one; otherwise an IllegalStateException
    // stops the reattach.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Note: The LayoutInflater provided by this componentContext may be different from super Fragment's because we getting it from base context instead of cloning from the super Fragment's LayoutInflater.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach, this returns null as Fragment does, unless the flag from creation is set,
    // which keeps the old wrapper coming back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a wrapper that includes this fragment, so the shared layout
    // inflated by the base class sees it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    // Flag first, then the injector, so any nested or repeated call returns without injecting
    // again.
    if (!injected) {
      injected = true;
      ((ForgottenMethodInfoFragment_GeneratedInjector) this.generatedComponent()).injectForgottenMethodInfoFragment(UnsafeCasts.<ForgottenMethodInfoFragment>unsafeCast(this));
    }
  }
}
