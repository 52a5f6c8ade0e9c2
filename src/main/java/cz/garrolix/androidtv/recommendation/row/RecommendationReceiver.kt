package cz.garrolix.androidtv.recommendation.row

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cz.garrolix.androidtv.app.RecommendationSupportType
import cz.garrolix.androidtv.app.ThisDevice
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Receive boot broadcast and schedule loading of recommendations
 * with an inexact repeating alarm.
 */
class RecommendationReceiver: BroadcastReceiver() {

    /**
     * Runs for every broadcast this receiver gets, but only a completed boot schedules updates.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("#RecommendationReceiver onReceive(${intent.action})")

        // do nothing if this is new android based device
        if (ThisDevice.Device().recommendationSupportType != RecommendationSupportType.OLD) {
            return
        }

        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            scheduleRecommendationUpdate(context)
        }
    }

    // -------------------------------------------------------------------------------- //

    companion object {
        private const val INITIAL_DELAY_IMMEDIATE_MS = 15000L

        /**
         * Schedule repeating recommendation update for old android TV devices
         */
        @JvmStatic
        fun scheduleRecommendationUpdate(context: Context) {
            // cancel scheduling for new android based device
            if (ThisDevice.Device().recommendationSupportType != RecommendationSupportType.OLD) {
                return
            }

            Timber.d("#RecommendationReceiver reschedule!")

            // schedule new recommendations
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val recommendationIntent = Intent(context, RecommendationService::class.java)
            // Request code 0 and the same service intent give the same PendingIntent on every
            // call, so the cancel below clears any alarm set earlier and no duplicate alarm builds
            // up.
            val alarmIntent = PendingIntent.getService(context, 0, recommendationIntent, 0)

            // we can schedule inexact alarm every quarter hour
            alarmManager.cancel(alarmIntent)
            // The trigger time is measured in elapsed time since boot. 15000 ms means about 15 s
            // after boot. If that moment has already passed, the first run comes soon. After that
            // it repeats roughly every 15 minutes and can wake the device.
            alarmManager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                INITIAL_DELAY_IMMEDIATE_MS, AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                alarmIntent)
        }
    }
}
