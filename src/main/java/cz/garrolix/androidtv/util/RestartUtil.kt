package cz.garrolix.androidtv.util

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.CollectorPostCallback
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.util.ProcessPhoenix
import cz.garrolix.androidtv.entry.EntryActivity
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

@Reusable
class RestartUtil @Inject constructor(
    @ApplicationContext private val context: Context,
    private val collectorApi: CollectorApi,
    private val mediaControllerProvider: Provider<MediaController>,
) {

    /**
     * Restarts the application.
     *
     * When [flushCollector] is set, all remaining events from the [CollectorApi] are sent
     * before the restart is performed.
     */
    fun restart(flushCollector: Boolean = true) {
        // The response value is not checked, so the restart runs whenever this callback is
        // invoked.
        val callback = CollectorPostCallback {
            Timber.d("Restarting app")

            // Make sure all data is flushed from the PreferenceManager
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // commit writes synchronously, so pending preference writes reach disk before the
            // process is replaced.
            prefs.edit().commit()

            // Release the Media Controller
            if (MediaController.INSTANCE_CREATED) {
                // The flag is checked first so the provider is not asked to create a new player
                // just to release it.
                mediaControllerProvider.get().releasePlayer()
                MediaController.INSTANCE_CREATED = false
            }

            // Perform the app restart
            val nextIntent = Intent(context, EntryActivity::class.java)
            // The process is restarted, so nothing after this call should be relied on.
            ProcessPhoenix.triggerRebirth(context, nextIntent)
        }

        if (flushCollector) {
            collectorApi.sendPendingMessages(callback)
        } else {
            callback.response(true)
        }
    }

}
