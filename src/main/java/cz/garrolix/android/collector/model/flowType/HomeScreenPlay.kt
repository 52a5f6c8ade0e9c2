/*
 * Collector payload for a playback started from a home-screen row, with snake_case JSON names,
 * plus a one-to-one copy from PlayCollectorData's home-screen variant.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.android.utils.collector.PlayCollectorData

/**
 * "ui/homescreen_play" flow: which home screen item (and in which row, at which places) started a playback.
 */
@JsonClass(generateAdapter = true)
data class HomeScreenPlay(
    val uuid: String,
    @Json(name = "category_uuid") val categoryUuid: String,
    val position: Int,
    @Json(name = "category_position") val categoryPosition: Int,
    @Json(name = "play_action") val playAction: String?
)

/**
 * collectorPlayActionId becomes play_action; the other four fields keep their names and values.
 */
fun PlayCollectorData.HomeScreenPlayCollectorData.toHomeScreenPlay() = HomeScreenPlay(
    uuid = uuid,
    categoryUuid = categoryUuid,
    position = position,
    categoryPosition = categoryPosition,
    playAction = collectorPlayActionId
)
