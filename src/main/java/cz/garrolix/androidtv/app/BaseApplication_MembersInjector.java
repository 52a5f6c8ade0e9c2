/*
 * Fills five package-visible fields of BaseApplication from providers: the collector API, the
 * device report sensor, the preferences, the android ID string and the blur utility. injectMembers
 * resolves each provider once, in a fixed order, and hands each value to a static setter. Unlike
 * the authenticator service's injector, this one stores resolved values rather than providers.
 */
package cz.garrolix.androidtv.app;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.util.DeviceReportSensor;
import cz.garrolix.android.common.ui.BlurUtil;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<CollectorApi> collectorApiProvider;

  private final Provider<DeviceReportSensor> deviceReportSensorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<String> androidIdProvider;

  private final Provider<BlurUtil> blurUtilProvider;

  public BaseApplication_MembersInjector(Provider<CollectorApi> collectorApiProvider,
      Provider<DeviceReportSensor> deviceReportSensorProvider,
      Provider<Preferences> preferencesProvider, Provider<String> androidIdProvider,
      Provider<BlurUtil> blurUtilProvider) {
    this.collectorApiProvider = collectorApiProvider;
    this.deviceReportSensorProvider = deviceReportSensorProvider;
    this.preferencesProvider = preferencesProvider;
    this.androidIdProvider = androidIdProvider;
    this.blurUtilProvider = blurUtilProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<CollectorApi> collectorApiProvider,
      Provider<DeviceReportSensor> deviceReportSensorProvider,
      Provider<Preferences> preferencesProvider, Provider<String> androidIdProvider,
      Provider<BlurUtil> blurUtilProvider) {
    return new BaseApplication_MembersInjector(collectorApiProvider, deviceReportSensorProvider, preferencesProvider, androidIdProvider, blurUtilProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    injectCollectorApi(instance, collectorApiProvider.get());
    injectDeviceReportSensor(instance, deviceReportSensorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAndroidId(instance, androidIdProvider.get());
    injectBlurUtil(instance, blurUtilProvider.get());
  }

  /**
   * Each static setter overwrites its field without a null check, so a null provider result is
   * stored as is.
   */
  public static void injectCollectorApi(BaseApplication instance, CollectorApi collectorApi) {
    instance.collectorApi = collectorApi;
  }

  public static void injectDeviceReportSensor(BaseApplication instance,
      DeviceReportSensor deviceReportSensor) {
    instance.deviceReportSensor = deviceReportSensor;
  }

  public static void injectPreferences(BaseApplication instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAndroidId(BaseApplication instance,
      @Named("androidId") String androidId) {
    instance.androidId = androidId;
  }

  public static void injectBlurUtil(BaseApplication instance, BlurUtil blurUtil) {
    instance.blurUtil = blurUtil;
  }
}
