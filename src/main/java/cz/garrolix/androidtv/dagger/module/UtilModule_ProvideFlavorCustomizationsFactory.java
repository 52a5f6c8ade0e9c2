/*
 * Chooses the FlavorCustomizations binding by resolving four concrete customization objects and
 * passing all of them to UtilModule.provideFlavorCustomizations, which returns the instance to
 * inject. get() fetches from each of the four providers and then calls the static helper. The
 * helper refuses a null result from the module.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.androidtv.util.DefaultFlavorCustomizations;
import cz.garrolix.androidtv.util.EasyTvFlavorCustomizations;
import cz.garrolix.androidtv.util.FlavorCustomizations;
import cz.garrolix.androidtv.util.OvigoFlavorCustomizations;
import cz.garrolix.androidtv.util.RikPlusFlavorCustomizations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideFlavorCustomizationsFactory implements Factory<FlavorCustomizations> {
  private final UtilModule module;

  /**
   * One of four candidate providers. Each of them is read on every get(), whichever instance the
   * module returns, so each concrete type's own dependencies must be satisfiable in the graph.
   */
  private final Provider<DefaultFlavorCustomizations> defaultFlavorCustomizationsProvider;

  private final Provider<OvigoFlavorCustomizations> ovigoFlavorCustomizationsProvider;

  private final Provider<EasyTvFlavorCustomizations> easyTvFlavorCustomizationsProvider;

  private final Provider<RikPlusFlavorCustomizations> rikPlusFlavorCustomizationsProvider;

  public UtilModule_ProvideFlavorCustomizationsFactory(UtilModule module,
      Provider<DefaultFlavorCustomizations> defaultFlavorCustomizationsProvider,
      Provider<OvigoFlavorCustomizations> ovigoFlavorCustomizationsProvider,
      Provider<EasyTvFlavorCustomizations> easyTvFlavorCustomizationsProvider,
      Provider<RikPlusFlavorCustomizations> rikPlusFlavorCustomizationsProvider) {
    this.module = module;
    this.defaultFlavorCustomizationsProvider = defaultFlavorCustomizationsProvider;
    this.ovigoFlavorCustomizationsProvider = ovigoFlavorCustomizationsProvider;
    this.easyTvFlavorCustomizationsProvider = easyTvFlavorCustomizationsProvider;
    this.rikPlusFlavorCustomizationsProvider = rikPlusFlavorCustomizationsProvider;
  }

  @Override
  public FlavorCustomizations get() {
    // All four get() calls run in argument order before the module is consulted, so an exception
    // while building any candidate aborts the whole call, even one the module would not have
    // picked.
    return provideFlavorCustomizations(module, defaultFlavorCustomizationsProvider.get(), ovigoFlavorCustomizationsProvider.get(), easyTvFlavorCustomizationsProvider.get(), rikPlusFlavorCustomizationsProvider.get());
  }

  public static UtilModule_ProvideFlavorCustomizationsFactory create(UtilModule module,
      Provider<DefaultFlavorCustomizations> defaultFlavorCustomizationsProvider,
      Provider<OvigoFlavorCustomizations> ovigoFlavorCustomizationsProvider,
      Provider<EasyTvFlavorCustomizations> easyTvFlavorCustomizationsProvider,
      Provider<RikPlusFlavorCustomizations> rikPlusFlavorCustomizationsProvider) {
    return new UtilModule_ProvideFlavorCustomizationsFactory(module, defaultFlavorCustomizationsProvider, ovigoFlavorCustomizationsProvider, easyTvFlavorCustomizationsProvider, rikPlusFlavorCustomizationsProvider);
  }

  /**
   * Static form of the selection, for callers that already hold the four instances. The module
   * receives them in the order default, Ovigo, EasyTv, RikPlus, and the parameter order here must
   * match that call.
   */
  public static FlavorCustomizations provideFlavorCustomizations(UtilModule instance,
      DefaultFlavorCustomizations defaultFlavorCustomizations,
      OvigoFlavorCustomizations ovigoFlavorCustomizations,
      EasyTvFlavorCustomizations easyTvFlavorCustomizations,
      RikPlusFlavorCustomizations rikPlusFlavorCustomizations) {
    // A null from the module becomes a NullPointerException here rather than a null
    // FlavorCustomizations injected downstream.
    return Preconditions.checkNotNullFromProvides(instance.provideFlavorCustomizations(defaultFlavorCustomizations, ovigoFlavorCustomizations, easyTvFlavorCustomizations, rikPlusFlavorCustomizations));
  }
}
