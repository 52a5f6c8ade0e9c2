/*
 * Batches usage flows in memory and posts them as one JSON array from a single background thread,
 * driven by a timer on a main-looper Handler. Setting collector or queuing a flow arms the timer.
 * Each tick sends what is queued and re-arms for reportPeriodMs, and the cycle stops once
 * collector is null or disabled. A failed post puts its batch back at the head of the queue.
 */
package cz.garrolix.android.collector

import android.os.Handler
import android.os.Looper
import cz.garrolix.android.collector.model.CollectorInfo
import cz.garrolix.android.collector.model.Flow
import cz.garrolix.android.entities.parser.MoshiParser
import java.io.IOException
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * The app's usage reporting: flows (app info, watching, pairing, searches, …) are queued with their time and
 * posted in batches to the collector endpoint of the account, every [reportPeriodMs] (first after
 * [reportDelayMs]). Nothing is sent while no collector is set or it is disabled; the queue is then kept.
 */
@Singleton
class CollectorApi @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val moshiParser: MoshiParser
) {

    var collector: CollectorInfo? = null
        /**
         * Every assignment, even of the same value, tries to arm the timer; it stays idle when the
         * new collector is null or disabled.
         */
        @JvmName("collectorValue") set(value) {
            field = value
            scheduleReport()
        }

    var reportDelayMs: Int = DEFAULT_REPORT_PERIOD_MS
    var reportPeriodMs: Int = DEFAULT_REPORT_PERIOD_MS

    /**
     * Reached from callers' threads, the main looper and the executor, so every access is inside
     * synchronized(pending).
     */
    private val pending = mutableListOf<Flow>()
    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()
    private var isReportScheduled = false

    private val reportRunnable = Runnable {
        // The flag is cleared before rescheduling; otherwise scheduleReport would find it set and
        // the cycle would stop.
        isReportScheduled = false
        sendPendingMessages()
        scheduleReport(reportPeriodMs.toLong())
    }

    fun setCollector(collectorInfo: CollectorInfo) {
        collector = collectorInfo
    }

    /**
     * Queues [flow], stamped with the device time.
     */
    fun processMessage(flow: Flow) {
        flow.deviceTime = System.currentTimeMillis()
        flow.time = flow.deviceTime / 1000
        synchronized(pending) { pending += flow }
        scheduleReport()
    }

    @JvmOverloads
    fun sendPendingMessages(callback: CollectorPostCallback? = null) {
        val info = collector
        val url = info?.takeIf { it.enabled }?.let { it.httpsEndpoint ?: it.httpEndpoint }?.toHttpUrlOrNull()
        // The queue is emptied only when there is somewhere to send, so with no usable collector
        // flows keep piling up until one is set.
        val batch = synchronized(pending) { pending.toList().also { if (url != null) pending.clear() } }
        if (url == null || batch.isEmpty()) {
            callback?.response(true)
            return
        }
        executor.execute {
            val success = post(info, url.newBuilder().apply {
                info.app?.let { addQueryParameter("app", it) }
                info.clientId?.let { addQueryParameter("clientId", it) }
            }.build().toString(), batch)
            // Failure requeues the batch at index 0, ahead of flows queued during the post, which
            // keeps the original order.
            if (!success) synchronized(pending) { pending.addAll(0, batch) }
            // Post results reach the callback on the main thread, while the nothing-to-send case
            // above answers on the caller's thread.
            callback?.let { handler.post { it.response(success) } }
        }
    }

    private fun post(info: CollectorInfo, url: String, batch: List<Flow>): Boolean {
        val body = "[" + batch.joinToString(",") { moshiParser.parse(it, Flow::class.java) } + "]"
        val request = Request.Builder()
            .url(url)
            .apply { info.secret?.let { header("X-Collector-Secret", it) } }
            .post(body.toRequestBody(JSON))
            .build()
        return try {
            // use closes the response; only a 2xx status counts as success, and an IOException is
            // logged and reported as false.
            okHttpClient.newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            Timber.d(e, "Collector post failed")
            false
        }
    }

    /**
     * Stops the periodic report (e.g. when the app goes away); queued flows stay.
     */
    fun cancelSendingReport() {
        handler.removeCallbacks(reportRunnable)
        isReportScheduled = false
    }

    private fun scheduleReport(delayMs: Long = reportDelayMs.toLong()) {
        if (isReportScheduled || collector?.enabled != true) return
        isReportScheduled = true
        handler.postDelayed(reportRunnable, delayMs)
    }

    companion object {
        private const val DEFAULT_REPORT_PERIOD_MS = 60_000
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
