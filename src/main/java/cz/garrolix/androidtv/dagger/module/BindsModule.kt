/*
 * Binds three interfaces to concrete classes, so injecting an interface yields its implementation.
 * The methods are abstract because Dagger wires the parameter straight through, which requires
 * each implementation class to be injectable itself.
 */
package cz.garrolix.androidtv.dagger.module

import cz.garrolix.android.common.media.subtitles.SubtitleStyleable
import cz.garrolix.android.entities.playable.PlayableLiveDataProvider
import cz.garrolix.android.repository.epg.PlayableLiveDataProviderImpl
import cz.garrolix.android.repository.epg2.Epg2Repository
import cz.garrolix.android.repository.epg2.Epg2RepositoryImpl
import cz.garrolix.androidtv.playback.subtitle.SubtitleStyleableImpl

import dagger.Binds
import dagger.Module

@Module
internal abstract class BindsModule {

  @Binds
  abstract fun bindEpg2Repository(epg2RepositoryImpl: Epg2RepositoryImpl): Epg2Repository

  @Binds
  abstract fun bindPlayableLiveDataProvider(impl: PlayableLiveDataProviderImpl): PlayableLiveDataProvider

  @Binds
  abstract fun bindSubtitleStyleable(subtitleStyleableImpl: SubtitleStyleableImpl): SubtitleStyleable
}
