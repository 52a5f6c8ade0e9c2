/*
 * Registers JobScheduler jobs. The single channel-sync job for SyncChannelJobService is scheduled
 * only on devices with the NEW recommendation support type. Each provider channel also gets a
 * data-sync job for SyncDataJobService, fired by content changes under that channel's URI. Every
 * schedule cancels the job with the same id first, so repeated calls replace the job rather than
 * add to it.
 */
package cz.garrolix.androidtv.recommendation.channel

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import androidx.tvprovider.media.tv.TvContractCompat
import cz.garrolix.androidtv.app.RecommendationSupportType
import cz.garrolix.androidtv.app.ThisDevice
import timber.log.Timber

class SyncJobUtil {
    companion object {
        /**
         * Keeps per-channel job ids apart from CHANNEL_SYNC_JOB_ID. For example, channel id 7
         * becomes job id 1007.
         */
        private const val PROGRAM_SYNC_OFFSET_ID_BASE = 1000

        private const val CHANNEL_SYNC_JOB_ID = 1

        private fun getJobIdForChannelId(channelId: Long): Int {
            return PROGRAM_SYNC_OFFSET_ID_BASE + channelId.toInt()
        }

        fun scheduleChannelDataSync(context: Context, channelIntentExtra: String, channelId: Long) {
            Timber.d("#Channels scheduled data sync for channel $channelIntentExtra")
            val jobId = getJobIdForChannelId(channelId)
            val componentName = ComponentName(context, SyncDataJobService::class.java)
            // Descendant notification makes changes to URIs below the channel URI trigger the job
            // as well.
            val triggerUri = JobInfo.TriggerContentUri(TvContractCompat.buildChannelUri(channelId), JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS)
            val extras = PersistableBundle()
            // The channel type and id travel to SyncDataJobService in the job's extras.
            extras.putString("extra_channel_type", channelIntentExtra)
            extras.putLong(TvContractCompat.EXTRA_CHANNEL_ID, channelId)
            val builder = JobInfo.Builder(jobId, componentName)
                    .addTriggerContentUri(triggerUri)
                    .setTriggerContentMaxDelay(0L)
                    .setTriggerContentUpdateDelay(0L)
                    .setExtras(extras)
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancel(jobId)
            jobScheduler.schedule(builder.build())
        }

        /**
         * Does nothing for any support type other than NEW.
         */
        fun scheduleDataSync(context: Context) {
            val type = ThisDevice.Device().recommendationSupportType
            if (type == RecommendationSupportType.NEW) {
                val componentName = ComponentName(context, SyncChannelJobService::class.java)
                val builder = JobInfo.Builder(CHANNEL_SYNC_JOB_ID, componentName)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                jobScheduler.cancel(CHANNEL_SYNC_JOB_ID)
                jobScheduler.schedule(builder.build())
            }
        }
    }
}
