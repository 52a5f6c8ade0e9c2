/*
 * Supplies a FragmentManager by fetching a FragmentActivity from its provider and passing it to
 * the ActivityModule method that builds the manager. The constructor and create() only store the
 * module and the provider. The activity is fetched again on each get(), and the static method can
 * be called directly when an activity is already at hand.
 */
package cz.garrolix.androidtv.dagger.module;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFragmentManager$app_tv_atvNordicReleaseFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ActivityModule_ProvideFragmentManager$app_tv_atvNordicReleaseFactory(
      ActivityModule module, Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager$app_tv_atvNordicRelease(module, activityProvider.get());
  }

  public static ActivityModule_ProvideFragmentManager$app_tv_atvNordicReleaseFactory create(
      ActivityModule module, Provider<FragmentActivity> activityProvider) {
    return new ActivityModule_ProvideFragmentManager$app_tv_atvNordicReleaseFactory(
        module, activityProvider);
  }

  public static FragmentManager provideFragmentManager$app_tv_atvNordicRelease(
      ActivityModule instance, FragmentActivity activity) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // no null manager reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager$app_tv_atvNordicRelease(activity));
  }
}
