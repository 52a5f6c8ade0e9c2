// Hand-written in the shape hilt-android-compiler 2.50 generates (this build runs no Hilt processor).
package cz.garrolix.android.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * Base class of the @dagger.hilt.android.AndroidEntryPoint (or @HiltAndroidApp) annotated class, which names it as its supertype.
 */
public abstract class Hilt_MaskedFrameLayout extends FrameLayout implements GeneratedComponentManagerHolder {
  /**
   * Created on first use, so it already exists when inject() asks for the component during
   * construction.
   */
  private ViewComponentManager componentManager;

  /**
   * Stops a second injection, since every constructor calls inject() and a subclass may call it
   * again.
   */
  private boolean injected;

  public Hilt_MaskedFrameLayout(Context context) {
    super(context);
    // Injection runs inside the super constructor, so injected fields are already set when the
    // subclass's init blocks run.
    inject();
  }

  public Hilt_MaskedFrameLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_MaskedFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  /**
   * The four-argument FrameLayout constructor exists only from API 21.
   */
  @TargetApi(21)
  public Hilt_MaskedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // false: the component takes no fragment bindings, so the view's context need not belong to a
    // fragment.
    return new ViewComponentManager(this, false /* hasFragmentBindings */);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant inject() does nothing. The
      // component is cast to MaskedFrameLayout_GeneratedInjector, and this view is cast unchecked
      // to MaskedFrameLayout.
      injected = true;
      ((MaskedFrameLayout_GeneratedInjector) this.generatedComponent()).injectMaskedFrameLayout(UnsafeCasts.<MaskedFrameLayout>unsafeCast(this));
    }
  }
}
