package cz.garrolix.android.vast

import dagger.Module

/**
 * The ad (VAST) layer. Its classes are @Inject classes (VastManager, VastProvider, VastXmlParser,
 * VastEventHandler, ...) and the NielsenCollector is bound by the app's AndroidModule, so this
 * module adds no binding of its own.
 */
@Module
class VastModule
