/*
 * Declares the one method Hilt's component uses to fill a GeneralQuestionFragment's injected
 * fields.
 */
package cz.garrolix.androidtv.dialog.general;

public interface GeneralQuestionFragment_GeneratedInjector {
  void injectGeneralQuestionFragment(GeneralQuestionFragment generalQuestionFragment);
}
