/*
 * Declares one method that injects dependencies into a given RectangleButtonsFragment.
 */
package cz.garrolix.androidtv.component.button;

public interface RectangleButtonsFragment_GeneratedInjector {
  void injectRectangleButtonsFragment(RectangleButtonsFragment rectangleButtonsFragment);
}
