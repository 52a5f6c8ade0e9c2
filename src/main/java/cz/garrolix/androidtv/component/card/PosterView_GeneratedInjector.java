/*
 * Declares one method that injects dependencies into a given PosterView.
 */
package cz.garrolix.androidtv.component.card;

public interface PosterView_GeneratedInjector {
  void injectPosterView(PosterView posterView);
}
