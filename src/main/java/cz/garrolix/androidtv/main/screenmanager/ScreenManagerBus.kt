/*
 * Holds one shared message channel per navigation request or event. Senders post on a field and
 * subscribers of that field react, as ScreenManager posts exitAttemptMessage when back cannot be
 * handled.
 */
package cz.garrolix.androidtv.main.screenmanager

import cz.garrolix.android.common.rx.RxBusEmptyMessage
import cz.garrolix.android.common.rx.RxBusMessage
import cz.garrolix.androidtv.main.menu.MenuSection

import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, every injected user shares these same channels.
 */
@Singleton
class ScreenManagerBus @Inject constructor() {

    val changeMenuSectionMessage = RxBusMessage<MenuSection>()

    val changeMenuSectionTypeMessage = RxBusMessage<MenuSection.Type>()

    val changeScreenMessage = RxBusMessage<Screen<*>>()

    val goHomeMessage = RxBusEmptyMessage()

    val goBackMessage = RxBusEmptyMessage()

    val replaceActivityMessage = RxBusMessage<ReplaceActivityData>()

    val showStreamContainerMessage = RxBusMessage<Boolean>()

    val exitAttemptMessage = RxBusEmptyMessage()
}
