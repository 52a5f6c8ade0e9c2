/*
 * Supplies an Optional<SignDataWithFunction> by passing the TimeInfo from its provider to
 * UtilModule.provideSignDataWithFunction. get() resolves TimeInfo on each call and then delegates
 * to the static helper.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.common.model.optional.Optional;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.androidapi.util.signing.SignDataWithFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideSignDataWithFunctionFactory implements Factory<Optional<SignDataWithFunction>> {
  private final UtilModule module;

  private final Provider<TimeInfo> timeInfoProvider;

  public UtilModule_ProvideSignDataWithFunctionFactory(UtilModule module,
      Provider<TimeInfo> timeInfoProvider) {
    this.module = module;
    this.timeInfoProvider = timeInfoProvider;
  }

  @Override
  public Optional<SignDataWithFunction> get() {
    return provideSignDataWithFunction(module, timeInfoProvider.get());
  }

  public static UtilModule_ProvideSignDataWithFunctionFactory create(UtilModule module,
      Provider<TimeInfo> timeInfoProvider) {
    return new UtilModule_ProvideSignDataWithFunctionFactory(module, timeInfoProvider);
  }

  public static Optional<SignDataWithFunction> provideSignDataWithFunction(UtilModule instance,
      TimeInfo timeInfo) {
    // The not-null check covers only the Optional wrapper itself, not whether it holds a value.
    // Consumers still have to handle an Optional without a SignDataWithFunction, but never a null
    // Optional.
    return Preconditions.checkNotNullFromProvides(instance.provideSignDataWithFunction(timeInfo));
  }
}
