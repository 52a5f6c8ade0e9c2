package cz.garrolix.android.common.media;

import android.content.Context;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the process-wide DefaultBandwidthMeter for the application context.
 */
public final class CommonMediaModule_ProvideDefaultBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  private final CommonMediaModule module;

  private final Provider<Context> contextProvider;

  public CommonMediaModule_ProvideDefaultBandwidthMeterFactory(CommonMediaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultBandwidthMeter get() {
    return provideDefaultBandwidthMeter(module, contextProvider.get());
  }

  public static CommonMediaModule_ProvideDefaultBandwidthMeterFactory create(CommonMediaModule module, Provider<Context> contextProvider) {
    return new CommonMediaModule_ProvideDefaultBandwidthMeterFactory(module, contextProvider);
  }

  public static DefaultBandwidthMeter provideDefaultBandwidthMeter(CommonMediaModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultBandwidthMeter(context));
  }
}
