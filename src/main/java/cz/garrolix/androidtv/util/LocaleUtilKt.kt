/*
 * Resolves which language code the app uses, from an app setting, an override or the device
 * locale.
 */
@file:JvmName("LocaleUtilKt")

package cz.garrolix.androidtv.util

import android.os.Build

import cz.garrolix.android.common.util.MiscUtils

import java.util.Locale

fun getDesiredLanguageCode(appLanguage: String): String =
        if ("default" == appLanguage) {
            deviceLanguage
        } else appLanguage

private val deviceLanguage: String
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Locale.getDefault(
            Locale.Category.DISPLAY).language else Locale.getDefault().language

var customLang: String? = null

val currentLanguage: String
    get() {
        val custom = customLang
        // A set customLang overrides the system language.
        return custom ?: MiscUtils.getSystemLanguageIso639()
    }

const val POLISH = "pl"
const val SLOVAK = "sk"
const val PORTUGUESE = "pt"
