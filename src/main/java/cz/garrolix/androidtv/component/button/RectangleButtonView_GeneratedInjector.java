/*
 * Declares one method that injects dependencies into a given RectangleButtonView.
 */
package cz.garrolix.androidtv.component.button;

public interface RectangleButtonView_GeneratedInjector {
  void injectRectangleButtonView(RectangleButtonView rectangleButtonView);
}
