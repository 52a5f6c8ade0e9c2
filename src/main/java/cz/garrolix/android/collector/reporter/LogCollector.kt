/*
 * Static reporting entry point. init stores the CollectorApi and the app version in the object's
 * fields, and every send method wraps its data in a Flow of a fixed type. Until init runs, queued
 * sends are silently dropped and the immediate sends only invoke their callback.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.Flow
import cz.garrolix.android.collector.model.flowType.AppInfo
import cz.garrolix.android.collector.model.flowType.HomeScreenPlay
import cz.garrolix.android.collector.model.flowType.SuggestionClick

/**
 * Reports flows from places without injection; [init] must be called first (the application does it).
 */
object LogCollector {

    private var collectorApi: CollectorApi? = null
    private var appVersion: String? = null

    fun init(collectorApi: CollectorApi, appVersion: String) {
        this.collectorApi = collectorApi
        this.appVersion = appVersion
    }

    private fun send(flow: Flow) {
        // Only hands the flow to processMessage; unlike sendNow, it does not ask for pending
        // messages to be sent.
        collectorApi?.processMessage(flow)
    }

    fun sendAppInfo(osVersion: String?, model: String?, deviceId: String?, flavor: String?, btRemotePairing: Boolean) {
        send(Flow(Flow.APP_INFO, AppInfo(appVersion, osVersion, model, deviceId, flavor, btRemotePairing)))
    }

    fun sendHomeScreenPlay(data: HomeScreenPlay) {
        send(Flow(Flow.HOME_SCREEN_PLAY, data))
    }

    /**
     * Sent at once; [onSent] runs when the post is done (whatever its outcome).
     */
    fun sendSuggestionClick(data: SuggestionClick, onSent: () -> Unit = {}) {
        sendNow(Flow(Flow.SEARCH_SUGGESTION_CLICK, data), onSent)
    }

    /**
     * Asks the collector to forget the search history; [onSent] runs when the post is done.
     */
    fun clearSearch(onSent: () -> Unit = {}) {
        sendNow(Flow(Flow.SEARCH_CLEAR, null), onSent)
    }

    private fun sendNow(flow: Flow, onSent: () -> Unit) {
        // Without init the callback still runs, so callers waiting on it are never left hanging.
        val api = collectorApi ?: return onSent()
        api.processMessage(flow)
        api.sendPendingMessages { onSent() }
    }
}
