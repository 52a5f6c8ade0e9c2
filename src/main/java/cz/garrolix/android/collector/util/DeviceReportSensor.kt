/*
 * Periodically builds a map of memory figures, plus optional CPU usage and temperature, and sends
 * it as a DEVICE_STATUS flow. Starting posts a self-rescheduling runnable on the main looper, and
 * stopping removes it. The CPU reading keeps the previous /proc/stat totals between reports, so it
 * can compute a share over each interval.
 */
package cz.garrolix.android.collector.util

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.Flow
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * While the app is in the foreground, reports the device status ("device_status" flow) every [reportInterval] ms:
 * memory, and, where the device allows reading them, CPU usage and temperature.
 */
@Singleton
class DeviceReportSensor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val collectorApi: CollectorApi
) {
    var reportInterval: Long = DEFAULT_REPORT_INTERVAL_MS
    var includeTemperature: Boolean = false
    var includeCpuUsage: Boolean = false

    /**
     * Uses the main looper, so report and the /proc reads run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isReporting = false
    private var lastCpuTimes: Pair<Long, Long>? = null

    private val reportRunnable = object : Runnable {
        override fun run() {
            report()
            // Rescheduled after report returns, so a changed reportInterval takes effect from the
            // next cycle.
            handler.postDelayed(this, reportInterval)
        }
    }

    fun startDeviceStatusReporting() {
        // Without this guard, a second start would post the runnable twice and report at double
        // rate.
        if (isReporting) return
        isReporting = true
        handler.post(reportRunnable)
    }

    fun stopDeviceStatusReporting() {
        isReporting = false
        handler.removeCallbacks(reportRunnable)
    }

    private fun report() {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
        val runtime = Runtime.getRuntime()
        // app_heap_used is the allocated heap minus its free part; for example, 64 MB total and 20
        // MB free gives 44 MB.
        val data = mutableMapOf<String, Any?>(
            "mem_available" to memoryInfo.availMem,
            "mem_total" to memoryInfo.totalMem,
            "mem_low" to memoryInfo.lowMemory,
            "app_heap_used" to runtime.totalMemory() - runtime.freeMemory(),
            "app_heap_max" to runtime.maxMemory()
        )
        if (includeCpuUsage) data["cpu_usage"] = readCpuUsage()
        if (includeTemperature) data["temperature"] = readTemperature()
        collectorApi.processMessage(Flow(Flow.DEVICE_STATUS, data))
    }

    /**
     * Share (0–1) of CPU time spent busy since the previous report, from /proc/stat; null when unreadable.
     */
    private fun readCpuUsage(): Double? = runCatching {
        val fields = File("/proc/stat").useLines { it.first() }.split(Regex("\\s+")).drop(1).mapNotNull { it.toLongOrNull() }
        // Idle time is the sum of the fourth and fifth numbers after the cpu label, and missing
        // numbers count as 0. Example: readings of 100 0 50 800 50 and then 160 0 90 900 50 give
        // totals of 1000 and 1200 and idle times of 850 and 950, so usage is 1 - 100/200 = 0.5.
        // The first call has no previous snapshot and returns null.
        val idle = fields.getOrElse(3) { 0 } + fields.getOrElse(4) { 0 }
        val total = fields.sum()
        val previous = lastCpuTimes
        lastCpuTimes = total to idle
        previous?.let { (previousTotal, previousIdle) ->
            val totalDiff = total - previousTotal
            if (totalDiff > 0) 1.0 - (idle - previousIdle).toDouble() / totalDiff else null
        }
    }.getOrNull()

    /**
     * The first thermal zone's temperature in °C; null when unreadable.
     */
    private fun readTemperature(): Double? = runCatching {
        // Values above 1000 are read as millidegrees, so 45000 becomes 45.0, while 45 stays 45.0.
        File("/sys/class/thermal/thermal_zone0/temp").readText().trim().toDouble().let { if (it > 1000) it / 1000 else it }
    }.getOrNull()

    companion object {
        private const val DEFAULT_REPORT_INTERVAL_MS = 30_000L
    }
}
