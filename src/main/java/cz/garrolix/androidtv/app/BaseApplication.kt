/*
 * Sets up app-wide logging, crash and error reporting, and device telemetry after Hilt injects its
 * fields. onCreate stops early in a ProcessPhoenix restart process. Otherwise it configures the
 * collector from preferences, initializes LogCollector and sends app info, and plants at most one
 * Timber tree. It then installs Sentry and the Rx error handler. Finally it registers two
 * AppLifecycleTracker instances: one for minimization and one that drives device status reporting.
 */
package cz.garrolix.androidtv.app

import android.os.Build
import android.util.Log
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.reporter.LogCollector
import cz.garrolix.android.collector.util.DeviceReportSensor
import cz.garrolix.android.common.rx.RxDefaultErrorHandler
import cz.garrolix.android.common.ui.BlurUtil
import cz.garrolix.android.common.util.CrashlyticsTree
import cz.garrolix.android.common.util.ProcessPhoenix
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.utils.AppLifecycleTracker
import cz.garrolix.androidtv.misc.areGoogleServicesEnabled
import cz.garrolix.androidtv.util.SentryUtil
import cz.garrolix.androidtv.util.TimberDebugTree
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * Represents the base application of the Sledování TV app.
 * It is annotated with @HiltAndroidApp, which generates the Hilt dependency injection component
 * and its base classes as per the Hilt documentation.
 */
@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication() {
    @Inject
    lateinit var blurUtil: BlurUtil

    @Inject
    lateinit var deviceReportSensor: DeviceReportSensor

    @Inject
    lateinit var collectorApi: CollectorApi

    @Inject
    lateinit var preferences: Preferences

    @Inject
    @field:Named("androidId")
    lateinit var androidId: String

    // this is a custom implementation of ActivityLifecycleCallbacks to keep track of app minimization
    var appMinimizedTracker = AppLifecycleTracker()

    override fun onCreate() {
        // This call must stay first, because Hilt's generated base class injects the lateinit
        // fields here and reading them earlier would throw.
        super.onCreate()

        Log.d("BaseApplication", "onCreate")

        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return
        }

        // The preference is in seconds and is converted to milliseconds, so 60 becomes 60000. Both
        // the delay and the period come from this same preference, and both are set before
        // LogCollector.init receives collectorApi.
        collectorApi.reportDelayMs = preferences.debugCollectorReportPeriodS * 1000
        collectorApi.reportPeriodMs = preferences.debugCollectorReportPeriodS * 1000
        LogCollector.init(collectorApi, "1.106.155-androidtv")
        LogCollector.sendAppInfo(
            Build.VERSION.RELEASE,
            Build.MODEL,
            androidId,
            "atvNordic",
            ThisDevice.Device().includeSdmcBtRemotePairingInfo
        )
        // At most one tree is planted: the debug tree when debug logs are on, otherwise the
        // Crashlytics tree, and only when Google services are enabled. In the remaining case
        // Timber has no tree.
        if (preferences.debugLogs) {
            Timber.plant(TimberDebugTree())
        } else {
            if (areGoogleServicesEnabled()) {
                Timber.plant(CrashlyticsTree())
            }
        }
        SentryUtil.set(this)
        RxDefaultErrorHandler.setup()
        configureDeviceStatusReporting()
        registerActivityLifecycleCallbacks(appMinimizedTracker)
    }

    /**
     * The interval and the device-dependent flags are set before the tracker is registered, so the
     * sensor is already configured when the first foreground event starts reporting. Going to the
     * background stops reporting and releases blurUtil.
     */
    private fun configureDeviceStatusReporting() {
        val appInBackgroundTracker = AppLifecycleTracker()
        deviceReportSensor.reportInterval = DEVICE_STATUS_REPORT_INTERVAL_MS
        deviceReportSensor.includeTemperature = ThisDevice.Device().collectorIncludeTemperature
        deviceReportSensor.includeCpuUsage = ThisDevice.Device().canReadCpuUsage
        appInBackgroundTracker.setAppInForegroundListener {
            deviceReportSensor.startDeviceStatusReporting()
        }
        appInBackgroundTracker.setAppInBackgroundListener {
            deviceReportSensor.stopDeviceStatusReporting()
            blurUtil.release()
        }
        registerActivityLifecycleCallbacks(appInBackgroundTracker)
    }

    /**
     * Forwards every uncaught exception, unchanged, to the injected handler and adds no behavior
     * of its own.
     */
    class CrashHandler @Inject constructor(private val defaultUEH: Thread.UncaughtExceptionHandler) :
        Thread.UncaughtExceptionHandler {

        override fun uncaughtException(thread: Thread, ex: Throwable) {
            defaultUEH.uncaughtException(thread, ex)
        }
    }
}
