/*
 * Turns a request to show content details into a screen-change message, or into an error message
 * when the request lacks an id or context. It gathers play-source tracking data into a collector
 * object and wraps it in a detail screen. It then posts that screen on the screen-manager bus,
 * optionally as a lockable screen tied to a playable.
 */
package cz.garrolix.androidtv.detail

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.DetailScreen
import cz.garrolix.androidtv.main.screenmanager.screen.toLockableScreen
import cz.garrolix.androidtv.message.SimpleMessage
import javax.inject.Inject

class DetailResolver @Inject constructor(
        private val screenManagerBus: ScreenManagerBus,
        private val mainRxBus: MainRxBus,
        private val stringProvider: StringProvider,
        private val pinInfo: PinInfo
) {

    fun openDetail(
            contentId: String?,
            detailContext: DetailContext?,
            source: SourcePlay,
            lockablePlayable: Playable? = null,
            mdbTitleId: Long? = null,
            recommendationId: String? = null,
            channelCategoryId: String? = null,
            homeScreenPlay: PlayCollectorData.HomeScreenPlayCollectorData? = null
    ) {
        // If either value is missing, the call stops after showing a translated error message and
        // posts no screen change.
        if (contentId == null || detailContext == null) {
            mainRxBus.showSimpleMessage.post(SimpleMessage.Params(SimpleMessage.Type.ERROR, stringProvider.tr(Translation.ERROR)))
            return
        }
        // Optional ids that are not supplied stay null. They travel with the screen only inside
        // this collector data.
        val data = PlayCollectorData.SourcePlayCollectorData(source, contentId, mdbTitleId, recommendationId, channelCategoryId, homeScreenPlay)
        val screen = DetailScreen(contentId, detailContext, data)
        // With a playable, the screen is converted using pinInfo before posting. Otherwise it is
        // posted as it is. Each call that passes the null check posts exactly one screen.
        if (lockablePlayable != null) {
            screenManagerBus.changeScreenMessage.post(screen.toLockableScreen(lockablePlayable, pinInfo))
        } else {
            screenManagerBus.changeScreenMessage.post(screen)
        }
    }
}
