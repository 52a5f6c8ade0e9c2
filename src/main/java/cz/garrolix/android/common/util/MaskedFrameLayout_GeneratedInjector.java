/*
 * Hilt_MaskedFrameLayout.inject() casts the view's component to this type and calls it once per
 * view.
 */
package cz.garrolix.android.common.util;

/**
 * Entry point the component implements so it can fill this view's injected fields.
 */
public interface MaskedFrameLayout_GeneratedInjector {
  void injectMaskedFrameLayout(MaskedFrameLayout maskedFrameLayout);
}
