package cz.garrolix.androidtv.login.screens

import cz.garrolix.android.repository.service.FinishPairingResult
import cz.garrolix.androidtv.BuildConfig
import cz.garrolix.androidtv.app.THIS_DEVICE_CUSTOMIZATION_INFO

/**
 * Box login is offered only when the device customization enables it and the build defines an app
 * ID; a null APP_ID turns it off.
 */
private val IS_BOX_LOGIN_AVAILABLE = THIS_DEVICE_CUSTOMIZATION_INFO.boxLogin && BuildConfig.APP_ID != null

/**
 * Signing errors keep their own type, and every other pairing failure collapses into Other.
 */
internal fun FinishPairingResult.Error.toBoxLoginError() = if (isSigningError()) BoxLoginErrorType.Signing
else BoxLoginErrorType.Other
