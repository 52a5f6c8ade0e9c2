/*
 * An injectable set of flavor customizations that overrides nothing, so every wizard text comes
 * from the base class's translated defaults.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import cz.garrolix.android.common.translations.StringProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DefaultFlavorCustomizations @Inject constructor(
    @ApplicationContext private val appContext: Context,
    stringProvider: StringProvider
) : FlavorCustomizations(appContext, stringProvider)
