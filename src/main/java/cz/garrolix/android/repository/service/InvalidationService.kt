/*
 * Singleton holding one empty-message bus shared by everyone who injects it.
 */
package cz.garrolix.android.repository.service

import cz.garrolix.android.common.rx.RxBusEmptyMessage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells screens that the data they show changed on the server (e.g. after a content action), so they reload.
 */
@Singleton
class InvalidationService @Inject constructor() {

    /**
     * Posted when the home screen rows changed.
     */
    val homeScreenInvalidation: RxBusEmptyMessage = RxBusEmptyMessage()
        /**
         * The JvmName avoids a JVM clash with getHomeScreenInvalidation() below, which returns the
         * same instance.
         */
        @JvmName("homeScreenInvalidationMessage") get

    fun getHomeScreenInvalidation(): RxBusEmptyMessage = homeScreenInvalidation
}
