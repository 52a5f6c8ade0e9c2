/*
 * Declares one method that injects dependencies into a given LabeledPosterView.
 */
package cz.garrolix.androidtv.component.card;

public interface LabeledPosterView_GeneratedInjector {
  void injectLabeledPosterView(LabeledPosterView labeledPosterView);
}
