/*
 * Data classes that Moshi turns API answer bodies into, plus the request body for translate-bulk.
 * Each is marked with @JsonClass, so Moshi parses it with a dedicated JsonAdapter instead of
 * reflection. A field with a default takes that default only when its key is absent from the JSON,
 * so a missing list becomes an empty list, while a key that is present but null is rejected.
 * Fields without a default, such as token, ruleId or isValid, must always be present. The nested
 * ChannelProgramme types of ChannelEpgResponse and SearchEpgResponse are separate classes with
 * separate adapters, even though they have the same shape.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import cz.garrolix.android.entities.StreamQuality
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.entities.vod.VodCategoryGroup

/*
 * Bodies of HTTP API answers that only wrap what Api returns. Every answer also carries the Status
 * envelope ("status", "error", "errorDetail"), which ApiRequestExecutor reads first.
 */

/** device-login: the session token. */
@JsonClass(generateAdapter = true)
class DeviceLoginResponse(@Json(name = "PHPSESSID") val token: String)

/** record-event: id of the rule the recording was created by. */
@JsonClass(generateAdapter = true)
class RecordEventResponse(val ruleId: String)

/** create-rule-mdb */
@JsonClass(generateAdapter = true)
class CreateRuleResponse(val ruleId: Long)

/** verify-pin */
@JsonClass(generateAdapter = true)
class IsPinValidResponse(val isValid: Boolean)

/** create-user-profile */
@JsonClass(generateAdapter = true)
class ProfileIdResponse(val id: Long)

/** shopping-order-add-item: null when no order was created. */
@JsonClass(generateAdapter = true)
class AddShoppingOrderItemResponse(val orderId: Long?)

/** problem-report */
@JsonClass(generateAdapter = true)
class ReportProblemResponse(val status: Int = 0) {
    /**
     * True only for status 1. An absent "status" key leaves the default 0, and any other number,
     * such as 2, also gives false.
     */
    val isOk: Boolean
        get() = status == 1
}

/** get-stream-qualities */
@JsonClass(generateAdapter = true)
class StreamQualitiesResponse(val qualities: List<StreamQuality> = emptyList())

/** user-profile-types */
@JsonClass(generateAdapter = true)
class UserProfileTypesResponse(val types: List<ProfileType> = emptyList())

/** get-default-profile-images */
@JsonClass(generateAdapter = true)
class DefaultProfileImagesResponse(val images: List<ProfileAvatar> = emptyList())

/** get-messages */
@JsonClass(generateAdapter = true)
class MarketingMessagesResponse(val messages: List<MarketingMessage> = emptyList())

/** get-category-groups */
@JsonClass(generateAdapter = true)
class VodCategoryGroupsResponse(val groups: List<VodCategoryGroup> = emptyList())

/** Body of translate-bulk: the phrase ids wanted. */
@JsonClass(generateAdapter = true)
class TranslationBody(val phrases: List<String>)

/** channel-epg: programmes around one event, per channel. */
@JsonClass(generateAdapter = true)
class ChannelEpgResponse(val channels: List<ChannelProgramme> = emptyList()) {
    /**
     * This is a separate class from SearchEpgResponse.ChannelProgramme, so editing either one
     * leaves the other and its adapter unchanged.
     */
    @JsonClass(generateAdapter = true)
    class ChannelProgramme(val programme: List<Program> = emptyList())
}

/** epg-search: matches per channel. */
@JsonClass(generateAdapter = true)
class SearchEpgResponse(val channels: List<ChannelProgramme> = emptyList()) {
    @JsonClass(generateAdapter = true)
    class ChannelProgramme(val programme: List<Program> = emptyList())
}

/** epg: the events of a time window per channel id. */
@JsonClass(generateAdapter = true)
class EpgResponse(val channels: List<ChannelEvents> = emptyList()) {
    /**
     * id has no default, so a channel entry without it fails to parse, while a missing events key
     * yields an empty list.
     */
    @JsonClass(generateAdapter = true)
    class ChannelEvents(val id: String, val events: List<Program> = emptyList())
}
