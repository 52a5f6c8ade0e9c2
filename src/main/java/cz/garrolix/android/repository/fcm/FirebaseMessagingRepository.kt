package cz.garrolix.android.repository.fcm

import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.common.extensions.awaitIoIgnoreErrors
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.Api

import dagger.Reusable

import javax.inject.Inject

/**
 * Repository used for push notifications
 */
@Reusable
class FirebaseMessagingRepository @Inject constructor(
        private val api: Api,
        private val preferences: Preferences,
        private val accountInfo: AccountInfo
) : Repository {

    /**
     * Register FCM token of this device to backend, otherwise retry on next start
     */
    suspend fun tryRegisterCurrentFcmToken() {
        // A missing token, a device id that is not a number, or a failed call all lead to a retry
        // on next start.
        preferences.fcmToken?.let { token ->
            accountInfo.deviceId?.toLongOrNull()?.let { deviceId ->
                if (api.registerFcmToken(deviceId, token).firstOrError().awaitIoIgnoreErrors()?.isSuccess == true)
                    preferences.pushNotificationsEnabled = true
                else
                    trySendNotificationTokenOnNextStart()
            } ?: trySendNotificationTokenOnNextStart()
        } ?: trySendNotificationTokenOnNextStart()
    }

    /**
     * Unregister FCM token of the given device from backend
     */
    suspend fun tryUnregisterCurrentFcmToken(deviceId: Long) {
        // On failure the enabled flag stays as it was and no retry is scheduled.
        if (api.unregisterFcmToken(deviceId).firstOrError().awaitIoIgnoreErrors()?.isSuccess == true)
            preferences.pushNotificationsEnabled = false
    }

    /**
     * Send notification token on next app start
     */
    private fun trySendNotificationTokenOnNextStart() {
        // Resetting the intro notification request makes the next start ask again, which triggers
        // another registration.
        preferences.resetIntroNotificationRequest()
    }

    /**
     * Nothing is cached
     */
    override fun clearCache() {
    }
}
