@file:JvmName("ScreenManagerKt")

package cz.garrolix.androidtv.main.screenmanager

import androidx.annotation.IdRes
import cz.garrolix.androidtv.R

/**
 * Identifier of the Screen container.
 */
@IdRes
internal const val CONTAINER_ID: Int = R.id.screen_container
