/*
 * Dagger module supplying Android system services and a few library objects, all taken from the
 * application context. None of the providers has a scope, so Dagger calls the method again for
 * each injection. The string provider and the Nielsen collector receive their implementations as
 * Provider handles, so an implementation is built only when get() is called.
 */
package cz.garrolix.androidtv.dagger.module

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import at.favre.lib.dali.Dali

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.translations.FakeStringProviderImpl
import cz.garrolix.android.repository.translations.StringProviderImpl
import cz.garrolix.android.vast.nielsen.DummyNielsenCollectorImpl
import cz.garrolix.android.vast.nielsen.NielsenCollector
import cz.garrolix.android.vast.nielsen.NielsenCollectorImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import io.noties.markwon.Markwon

import javax.inject.Named
import javax.inject.Provider

@Module
class AndroidModule {

  /**
   * Returns whatever process-wide default handler is installed at the moment of injection.
   */
  @Provides
  fun provideUncaughtExceptionHandler(): Thread.UncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

  /**
   * The "application" qualifier separates this inflater, bound to the application context and so
   * carrying no activity theme, from others.
   */
  @Provides
  @Named("application")
  fun provideLayoutInflater(@ApplicationContext context: Context): LayoutInflater {
    return context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
  }

  @Provides
  fun provideDali(@ApplicationContext context: Context): Dali = Dali.create(context)

  /**
   * Reads the preference on every injection, so a changed flag affects later injections; only the
   * chosen implementation is constructed.
   */
  @Provides
  fun provideStringProvider(
    fakeStringProvider: Provider<FakeStringProviderImpl>,
    stringProvider: Provider<StringProviderImpl>,
    preferences: Preferences
  ): StringProvider {
    return if (preferences.displayPersonigoIds) fakeStringProvider.get() else stringProvider.get()
  }

  @Provides
  fun provideMarkwon(@ApplicationContext appContext: Context): Markwon {
    return Markwon.builder(appContext).build()
  }

  /**
   * Returns the collector obtained from the nielsenCollector provider; it is built only when get()
   * runs.
   */
  @Provides
  fun provideNielsenCollector(
    dummyNielsenCollector: Provider<DummyNielsenCollectorImpl>,
    nielsenCollector: Provider<NielsenCollectorImpl>
  ): NielsenCollector {
    return nielsenCollector.get()
  }

  /**
   * The cast assumes the service exists; getSystemService returning null would make the cast
   * throw.
   */
  @Provides
  fun provideAudioManager(@ApplicationContext appContext: Context): AudioManager =
    appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

  @Provides
  fun providePackageManager(@ApplicationContext appContext: Context): PackageManager = appContext.packageManager

  @Provides
  fun provideInputMethodManager(@ApplicationContext appContext: Context): InputMethodManager =
    appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

  /**
   * Metrics come from application resources, so they follow the application configuration, not a
   * particular activity's.
   */
  @Provides
  fun provideDisplayMetrics(@ApplicationContext appContext: Context): DisplayMetrics = appContext.resources.displayMetrics
}
