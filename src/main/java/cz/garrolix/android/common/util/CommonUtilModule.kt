package cz.garrolix.android.common.util

import dagger.Module

/**
 * Utilities of the shared layer. They are all @Inject classes (PinInfo, PinBus, TimeInfo,
 * ConnectionRegainedObserverFactory, ...), so this module adds no binding of its own.
 */
@Module
class CommonUtilModule
