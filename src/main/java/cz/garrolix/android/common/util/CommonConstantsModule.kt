package cz.garrolix.android.common.util

import dagger.Module

/**
 * Constants of the shared layer. Every constant it reads is bound by the app's ConstantsModule
 * and PreferencesModule, so this module adds no binding of its own.
 */
@Module
class CommonConstantsModule
