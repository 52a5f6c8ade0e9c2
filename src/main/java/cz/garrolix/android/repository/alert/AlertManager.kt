/*
 * Checks the user info for a new alert on the IO scheduler and delivers the result on the main
 * thread, where lastAlert is compared and updated. The alert is then published through a
 * StateFlow. Each check first disposes the previous one, so only the latest check's answer is
 * applied.
 */
package cz.garrolix.android.repository.alert

import cz.garrolix.android.entities.userinfo.Alert
import cz.garrolix.androidapi.Api
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Server alerts: [checkAlerts] reads the user info afresh (get-user-info) and an alert it carries that was
 * not shown yet is emitted by [getAlertsFlow]. The alerts feature is switched on by a (debug) preference.
 */
@Singleton
class AlertManager @Inject constructor(
    private val api: Api,
    @Named("prefDebugEnableAlertsFeature") private val isAlertsFeatureEnabled: Provider<Boolean>
) {

    /**
     * As a StateFlow, it hands its current value to every new collector, so the latest alert is
     * replayed on collect.
     */
    private val alerts = MutableStateFlow<Alert?>(null)
    private val disposables = CompositeDisposable()
    private var lastAlert: Alert? = null

    /**
     * Emits each new alert once (null before the first).
     */
    fun getAlertsFlow(): Flow<Alert?> = alerts

    fun checkAlerts() {
        // The preference is read at each check, so switching it takes effect on the next call.
        if (!isAlertsFeatureEnabled.get()) return

        disposables.clear()
        disposables.add(
            api.getUserInfo()
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userInfo ->
                    val alert = userInfo.alert
                    if (alert != null && alert != lastAlert) {
                        lastAlert = alert
                        alerts.value = alert
                    }
                }, { Timber.e(it, "Alert check failed") })
        )
    }
}
