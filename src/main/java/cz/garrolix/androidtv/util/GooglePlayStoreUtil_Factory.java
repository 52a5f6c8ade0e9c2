/*
 * Builds GooglePlayStoreUtil objects for Dagger's Factory interface from three injected providers:
 * a Context, a PackageManager and a String passed on as packageNameRelease. create() only wraps
 * the providers. get() resolves each provider when it is called and hands the values to
 * newInstance(), the one place where the GooglePlayStoreUtil constructor is called.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayStoreUtil_Factory implements Factory<GooglePlayStoreUtil> {
  private final Provider<Context> contextProvider;
  private final Provider<PackageManager> packageManagerProvider;
  private final Provider<String> packageNameReleaseProvider;

  public GooglePlayStoreUtil_Factory(
      Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<String> packageNameReleaseProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.packageNameReleaseProvider = packageNameReleaseProvider;
  }

  @Override
  public GooglePlayStoreUtil get() {
    // Resolves the three providers in constructor-argument order on every call, so each get()
    // builds a new GooglePlayStoreUtil.
    return newInstance(
        contextProvider.get(), packageManagerProvider.get(), packageNameReleaseProvider.get());
  }

  public static GooglePlayStoreUtil_Factory create(
      Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<String> packageNameReleaseProvider) {
    return new GooglePlayStoreUtil_Factory(
        contextProvider, packageManagerProvider, packageNameReleaseProvider);
  }

  public static GooglePlayStoreUtil newInstance(
      Context context, PackageManager packageManager, String packageNameRelease) {
    return new GooglePlayStoreUtil(context, packageManager, packageNameRelease);
  }
}
