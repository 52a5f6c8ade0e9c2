/*
 * Shares the container id that BaseButtonsFragment places child button fragments into.
 */
@file:JvmName("BaseButtonsFragmentKt")

package cz.garrolix.androidtv.dialog

import cz.garrolix.androidtv.R

internal val buttonsContainerId = R.id.buttonsContainer
