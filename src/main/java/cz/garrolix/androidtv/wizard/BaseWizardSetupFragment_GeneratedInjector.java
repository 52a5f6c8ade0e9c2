/*
 * Declares the one method a Dagger component uses to fill a BaseWizardSetupFragment's injected
 * fields.
 */
package cz.garrolix.androidtv.wizard;

public interface BaseWizardSetupFragment_GeneratedInjector {
  void injectBaseWizardSetupFragment(BaseWizardSetupFragment baseWizardSetupFragment);
}
