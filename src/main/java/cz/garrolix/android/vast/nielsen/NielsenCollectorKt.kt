/*
 * Holds the regex that captures an e-mail's local part before any '+' tag, and its domain.
 */
@file:JvmName("NielsenCollectorKt")

package cz.garrolix.android.vast.nielsen

import kotlin.text.Regex

internal val regexRemovePlusMailVariants = Regex("^([^+]+)(?:\\+.+)?@(.+)\$")
