/*
 * Declares the one method through which a MiddleView gets its dependencies.
 */
package cz.garrolix.androidtv.channel.list.item;

public interface MiddleView_GeneratedInjector {
  void injectMiddleView(MiddleView middleView);
}
