/*
 * Declares the one method a Dagger component uses to fill a LoginWizardActivity's injected fields.
 */
package cz.garrolix.androidtv.wizard;

public interface LoginWizardActivity_GeneratedInjector {
  void injectLoginWizardActivity(LoginWizardActivity loginWizardActivity);
}
