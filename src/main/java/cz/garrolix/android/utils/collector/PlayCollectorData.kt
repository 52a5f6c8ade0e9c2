/*
 * Parcelable records of where a playback was started, passed to the player for reporting. A source
 * start can wrap the home-screen record of the item that led to it. updatePlayAction writes the
 * chosen play action into whichever home-screen record is present, changing it in place.
 */
package cz.garrolix.android.utils.collector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a playback was started from, carried along to the player so the start can be reported
 * (the "ui/source_play" and "ui/homescreen_play" collector flows).
 */
sealed class PlayCollectorData : Parcelable {

    @Parcelize
    data class SourcePlayCollectorData(
        val source: SourcePlay,
        /** The content (event, recording, VOD) started. */
        val eventId: String? = null,
        val showId: Long? = null,
        val recommendationId: String? = null,
        val channelCategoryId: String? = null,
        val homeScreenPlayCollectorData: HomeScreenPlayCollectorData? = null,
    ) : PlayCollectorData()

    /** The home screen item and row that started the playback, and the action chosen. */
    @Parcelize
    data class HomeScreenPlayCollectorData(
        val uuid: String,
        val categoryUuid: String,
        val position: Int,
        val categoryPosition: Int,
        var collectorPlayActionId: String?,
    ) : PlayCollectorData()
}

/** The play action the user chose (on a detail screen), reported with a home screen start. */
fun PlayCollectorData.updatePlayAction(collectorPlayActionId: String?) {
    // For a source start, only the nested home-screen record holds the action, and nothing changes
    // when it is null. Because the field is a var, every holder of the object sees the change, and
    // its equals and hashCode change too.
    when (this) {
        is PlayCollectorData.SourcePlayCollectorData ->
            homeScreenPlayCollectorData?.collectorPlayActionId = collectorPlayActionId
        is PlayCollectorData.HomeScreenPlayCollectorData ->
            this.collectorPlayActionId = collectorPlayActionId
    }
}

/**
 * Enum form: stores the action's id, for example PLAY_LIVE as "play_live".
 */
fun PlayCollectorData.updatePlayAction(collectorPlayAction: CollectorPlayAction) =
    updatePlayAction(collectorPlayAction.id)

/** Screens a playback can be started from, by their collector id. */
enum class SourcePlay(val id: String) {
    // Reports use id, not the constant name, so a constant can be renamed without changing what is
    // sent.
    HOME_SCREEN("home_screen"),
    CHANNEL_LIST("channel_list"),
    LOCAL_CHANNEL_LIST("local_channel_list"),
    EPG("epg"),
    LOCAL_EPG("local_epg"),
    PVR("pvr"),
    VOD("vod"),
    SEARCH("search"),
    RECOMMENDATION("recommendation"),
    SIMILAR_SHOW("similar_show"),
    MARKETING_MESSAGE("marketing_message"),
    BOOKMARK("bookmark"),
    LINK("link"),
    PLAYER("player"),
    PLAYER_NUMBER("player_number"),
}

/** Play actions of a detail screen, by their collector id. */
enum class CollectorPlayAction(val id: String) {
    PLAY("play"),
    PLAY_LIVE("play_live"),
    PLAY_FROM_BEGINNING("play_from_beginning"),
    CONTINUE_PLAYING("continue_playing"),
    PLAY_FIRST_EPISODE("play_first_episode"),
    CONTINUE_PLAYING_SERIES("continue_playing_series"),
    NOTIFY("notify"),
}
