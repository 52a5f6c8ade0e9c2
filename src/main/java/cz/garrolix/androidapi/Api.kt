/*
 * Builds OkHttp requests for a streaming back end, hands each one to ApiRequestExecutor and
 * returns the Rx Observable it yields. Most public methods call mainApiRequest or vodApiRequest,
 * which put the current apiUrl in front of the api or vod-api segment. Both then call rawRequest,
 * which appends the non-null parameters as an encoded query string and makes the request a POST
 * only when a body is given. Each method picks one executor call and often maps the parsed
 * response down to one field, such as isOk or a list. apiUrl, unit and onlyAccessibleVODs are
 * mutable and are read each time a request is built, so a change applies from the next call on.
 */
package cz.garrolix.androidapi

import android.os.Build

import cz.garrolix.android.common.extensions.mapIfTrue
import cz.garrolix.android.common.extensions.toInt
import cz.garrolix.android.common.extensions.withEndSlash
import cz.garrolix.android.common.translations.TranslationBulk
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.common.util.lowerCaseUsingDefaultLocale
import cz.garrolix.android.entities.AppConfig
import cz.garrolix.android.entities.Playlist
import cz.garrolix.android.entities.Status
import cz.garrolix.android.entities.StreamQuality
import cz.garrolix.android.entities.Time
import cz.garrolix.android.entities.drm.DrmRegistration
import cz.garrolix.android.entities.drm.RegisterForDrm
import cz.garrolix.android.entities.eventdetail.response.EpgEventWithSeries
import cz.garrolix.android.entities.homescreen.CategoryList
import cz.garrolix.android.entities.homescreen.recommendations.Recommendation
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.entities.login.FinishPairing
import cz.garrolix.android.entities.login.PairingState
import cz.garrolix.android.entities.login.StartPairing
import cz.garrolix.android.entities.login.WebLoginToken
import cz.garrolix.android.entities.marketing_messages.Heartbeat
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.entities.mdb.MdbTitleInfo
import cz.garrolix.android.entities.pairing.PairDeviceResponse
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.TimeShift
import cz.garrolix.android.entities.profile.ForgottenPinResponse
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileFull
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.entities.profile.UserProfilesResponse
import cz.garrolix.android.entities.pvr.Pvr
import cz.garrolix.android.entities.pvr.Pvr2Response
import cz.garrolix.android.entities.pvr.PvrInfo
import cz.garrolix.android.entities.shopping.ShoppingItem
import cz.garrolix.android.entities.shopping.ShoppingOrderStatus
import cz.garrolix.android.entities.timeddata.TimedData
import cz.garrolix.android.entities.userinfo.ActivatedServiceInfo
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.entities.userinfo.VoucherInfo
import cz.garrolix.android.entities.vod.VodCategory
import cz.garrolix.android.entities.vod.VodCategoryGroup
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodDatabase
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEntryFull
import cz.garrolix.android.entities.vod.VodEvent
import cz.garrolix.android.entities.vod.VodEventStream
import cz.garrolix.androidapi.model.AddShoppingOrderItemResponse
import cz.garrolix.androidapi.model.BackdropSize
import cz.garrolix.androidapi.model.Capability
import cz.garrolix.androidapi.model.ChannelEpgResponse
import cz.garrolix.androidapi.model.CreateRuleResponse
import cz.garrolix.androidapi.model.DefaultProfileImagesResponse
import cz.garrolix.androidapi.model.DeviceLoginResponse
import cz.garrolix.androidapi.model.EpgResponse
import cz.garrolix.androidapi.model.IsPinValidResponse
import cz.garrolix.androidapi.model.MarketingMessagesResponse
import cz.garrolix.androidapi.model.PosterSize
import cz.garrolix.androidapi.model.ProfileIdResponse
import cz.garrolix.androidapi.model.RecordEventResponse
import cz.garrolix.androidapi.model.RegisterDevice
import cz.garrolix.androidapi.model.ReportProblemResponse
import cz.garrolix.androidapi.model.SearchEpgResponse
import cz.garrolix.androidapi.model.StreamQualitiesResponse
import cz.garrolix.androidapi.model.TranslationBody
import cz.garrolix.androidapi.model.UnregisterDevice
import cz.garrolix.androidapi.model.UserProfileTypesResponse
import cz.garrolix.androidapi.model.VodCategoryEntriesResponse
import cz.garrolix.androidapi.model.VodCategoryFilter
import cz.garrolix.androidapi.model.VodCategoryGroupsResponse
import cz.garrolix.androidapi.model.VodFilterResponse
import cz.garrolix.androidapi.request.ApiRequestExecutor
import cz.garrolix.androidapi.util.PostBodyHelper

import io.reactivex.Observable

import java.net.URLEncoder

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.joda.time.DateTime

/**
 * One shared instance holds the request settings. apiUrl, unit and onlyAccessibleVODs are var, and
 * every builder method reads them when it is called rather than caching them, so reassigning one
 * changes all later requests but none already built. customizationId comes in as a Provider, and
 * getAppConfig calls get() on it on each call.
 */
@Singleton
class Api @Inject constructor(
        private val requestExecutor: ApiRequestExecutor,
        @Named("deviceType") private val deviceType: String,
        @Named("apiUrl") var apiUrl: String,
        @Named("unit") var unit: String,
        @Named("onlyAccessibleVODs") var onlyAccessibleVODs: Int,
        @Named("versionNameWithoutSuffix") val versionNameWithoutSuffix: String,
        @Named("customizationId") val customizationIdProvider: Provider<String>,
        @Named("languageCode") val languageCode: String,
        @Named("appConfigSystemName") val appConfigSystemName: String,
        private val moshiParser: MoshiParser
) {
    /**
     * Path segments and the media type used to build every URL and JSON body in this class.
     */
    companion object {
        const val MAIN_API_SUFFIX = "api"
        const val VOD_API_SUFFIX = "vod-api"
        /**
         * JSON request bodies use this media type: getTranslations, registerFcmToken and
         * unregisterFcmToken.
         */
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * Joins the base URL with the api segment and the endpoint path. The prefix is recomputed from
     * apiUrl on every call, so a reassigned apiUrl takes effect immediately.
     */
    private fun mainApiRequest(url: String, parameters: List<Pair<String, Any?>> = emptyList(), postBody: RequestBody? = null) =
            rawRequest("${apiUrl.withEndSlash()}$MAIN_API_SUFFIX/$url", parameters, postBody)

    /**
     * Same as mainApiRequest but under the vod-api segment; all VOD catalogue and stream calls
     * below go through this.
     */
    private fun vodApiRequest(url: String, parameters: List<Pair<String, Any?>> = emptyList(), postBody: RequestBody? = null) =
            rawRequest("${apiUrl.withEndSlash()}$VOD_API_SUFFIX/$url", parameters, postBody)

    /**
     * Builds the final OkHttp Request. Only values are URL-encoded, never keys, and a null value
     * drops the whole pair. OkHttp's url() throws IllegalArgumentException on a malformed URL, and
     * this happens while the request is built, before any Observable exists, so callers see a
     * thrown exception rather than an onError.
     */
    private fun rawRequest(url: String, parameters: List<Pair<String, Any?>> = emptyList(), postBody: RequestBody? = null): Request {
        // The '?' is chosen from the list size before nulls are filtered out, so a list whose
        // values are all null still gives a URL that ends in a bare '?'.
        val getParameters = if (parameters.isNotEmpty()) "?" else ""

        // Each value goes through toString() and then URLEncoder with UTF-8. For example "name" to
        // "a b=c" becomes name=a+b%3Dc, a Boolean becomes true or false, and a Long becomes its
        // digits.
        val getString = getParameters + parameters
                .filter { it.second != null }
                .joinToString("&") { "${it.first}=${URLEncoder.encode(it.second.toString(), "UTF-8")}" }
        val urlString = url + getString

        val requestBuilder = Request.Builder().url(urlString)
        // Without a body the builder keeps OkHttp's default GET. A body switches the request to
        // POST while the query string is still kept.
        postBody?.let { requestBuilder.post(it) }

        return requestBuilder.build()
    }

    /**
     * Drops null entries and comma-joins the rest. For example ("events", null) gives "events".
     * When every entry is null the result is an empty string, which is not null, so rawRequest
     * still sends the key with an empty value.
     */
    private fun detailParams(vararg details: String?) = details.filterNotNull().joinToString(",")


    /*
     * ======================================
     * Pairing
     * ======================================
     */
    fun startPairing(product: String?, serial: String?): Observable<StartPairing> {
        // Starts pairing without authentication. A null product or serial is left out of the query
        // rather than sent empty.
        val request = mainApiRequest("start-pairing", listOf(
                "type" to deviceType,
                "product" to product,
                "serial" to serial
        ))
        return requestExecutor.execute(request, StartPairing::class.java)
    }

    fun pairingState(deviceId: String?, password: String?): Observable<PairingState> {
        // Polls pairing progress with the device credentials; it uses the plain execute path like
        // the other pre-login calls.
        val request = mainApiRequest("pairing-state", listOf(
                "deviceId" to deviceId,
                "password" to password
        ))
        return requestExecutor.execute(request, PairingState::class.java)
    }

    fun finishPairingMac(mac: String, product: String?, serial: String?): Observable<FinishPairing> {
        // The MAC is normalised once, and that same value is both the pin parameter and the second
        // argument to executeSigned. Both must keep using fixedMac so the query and the signing
        // input agree.
        val fixedMac = MiscUtils.fixMacAddress(mac)
        val request = mainApiRequest("finish-pairing", listOf(
                "pinType" to "mac",
                "type" to deviceType,
                "pin" to fixedMac,
                "serial" to serial,
                "product" to product
        ))
        return requestExecutor.executeSigned(request, fixedMac, FinishPairing::class.java)
    }

    /*
    * ======================================
    * OAuth parings
    * ======================================
    */
    @JvmOverloads
    fun webLoginUsingToken(targetUrl: String? = null): Observable<WebLoginToken> {
        // With a null targetUrl the only parameter is filtered out, so the URL ends in a bare '?'.
        // @JvmOverloads gives Java callers a no-argument overload for that case.
        val request = mainApiRequest("web-login-token", listOf(
                "url" to targetUrl
        ))
        return requestExecutor.execute(request, WebLoginToken::class.java)
    }

    /**
     * Uses the same create-pairing endpoint as createPairing, but identifies the user through
     * accessService, userRemoteId and accessToken instead of username and password. showEmail is
     * always 1, and product and unit come from MiscUtils and the current unit field.
     */
    fun createOAuthPairing(service: String?, userRemoteId: String?, accessToken: String?, serial: String?, checkLimit: Boolean) =
            mainApiRequest("create-pairing", listOf(
                    "accessService" to service,
                    "userRemoteId" to userRemoteId,
                    "accessToken" to accessToken,
                    "type" to deviceType,
                    "serial" to serial,
                    "product" to MiscUtils.productName,
                    "unit" to unit,
                    "checkLimit" to checkLimit.toInt(),
                    "showEmail" to 1
            )).let { requestExecutor.execute(it, DevicePairing::class.java) }


    /*
     * ======================================
     * Authentication
     * ======================================
     */
    fun createPairing(login: String?, password: String?, serial: String?, checkLimit: Boolean?): Observable<DevicePairing> {
        // Password-based pairing. lang and product are read from MiscUtils at call time, and
        // checkLimit is converted with the toInt extension before being sent.
        val request = mainApiRequest("create-pairing", listOf(
                "username" to login,
                "password" to password,
                "type" to deviceType,
                "serial" to serial,
                "lang" to MiscUtils.systemLanguageIso639,
                "product" to MiscUtils.productName,
                "unit" to unit,
                "checkLimit" to checkLimit.toInt()
        ))

        return requestExecutor.execute(request, DevicePairing::class.java)
    }

    /**
     * Returns false without any network call when either credential is null. That result has the
     * same shape as a server refusal, so callers cannot tell the two cases apart.
     */
    fun deletePairing(deviceId: String?, password: String?): Observable<Boolean> {
        deviceId ?: return Observable.just(false)
        password ?: return Observable.just(false)

        val deletePairingRequest = mainApiRequest("delete-pairing", listOf(
                "deviceId" to deviceId,
                "password" to password,
                "unit" to unit
        ))
        // Only the Status flag is kept; any other content of the response is discarded.
        return requestExecutor.execute(deletePairingRequest, Status::class.java)
                .map { it.isOk }
    }

    fun deviceLogin(deviceId: String?, password: String?, version: String?, capabilities: Set<Capability>): Observable<String> {
        // Capabilities are sent as a comma list of their value strings, for example two
        // capabilities give "a,b". An empty set still sends capabilities with an empty value.
        val request = mainApiRequest("device-login", listOf(
                "deviceId" to deviceId,
                "password" to password,
                "version" to version,
                "lang" to MiscUtils.systemLanguageIso639,
                "unit" to unit,
                "capabilities" to capabilities.joinToString(",") { it.value }
        ))

        // The response is reduced to its token string, which is the only thing callers get back
        // from login.
        return requestExecutor.execute(request, DeviceLoginResponse::class.java)
                .map { it.token }
    }

    fun linkAccount(service: String?, authToken: String?): Observable<Boolean> {
        // Links an external service account using the service name and its token, sent
        // unauthenticated through execute.
        val request = mainApiRequest("link-account", listOf(
                "accessService" to service,
                "accessToken" to authToken
        ))
        return requestExecutor.execute(request, Status::class.java)
                .map { it.isOk }
    }


    /*
     * ======================================
     * PVR
     * ======================================
     */
    fun getPvr(drmType: String?): Observable<Pvr> {
        // Requests the second version of the recording list with a fixed detail set. The wrapper
        // response is unwrapped to its pvr field.
        val request = mainApiRequest("get-pvr2", listOf(
                "drm" to drmType,
                "detail" to detailParams("description", "score", "poster", "backdrop", "genres", "mdbTitleId", "rating")
        ))
        return requestExecutor.executeAuth(request, Pvr2Response::class.java)
                .map { it.pvr }
    }

    fun getPvrInfo(): Observable<PvrInfo> {
        // An empty parameter list adds no '?', so the URL is just the endpoint path.
        val request = mainApiRequest("get-pvr-info", listOf())
        return requestExecutor.executeAuth(request, PvrInfo::class.java)
    }

    fun recordEventAndGetId(eventId: String?) : Observable<String> {
        // Schedules recording of one EPG event, and the caller receives only the created rule id.
        val request = mainApiRequest("record-event", listOf(
                "eventId" to eventId
        ))
        return requestExecutor.executeAuth(request, RecordEventResponse::class.java)
                .map { it.ruleId }
    }

    fun createRuleByMdb(channelId: String, mdbTitleId: Long): Observable<Long> {
        // Creates a series rule for an MDB title on one channel. type is always "series", and the
        // result is the new rule's numeric id.
        val request = mainApiRequest("create-rule-mdb", listOf(
                "channel" to channelId,
                "mdbTitleId" to mdbTitleId,
                "type" to "series"
        ))
        return requestExecutor.executeAuth(request, CreateRuleResponse::class.java)
                .map { it.ruleId }
    }

    fun activateRule(ruleId: Long): Observable<Boolean> {
        // The following record and rule calls share one shape: one or two ids in, and the Status
        // reduced to isOk out.
        val request = mainApiRequest("activate-rule", listOf(
                "ruleId" to ruleId
        ))

        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    fun deleteRecord(recordId: Long): Observable<Boolean> {
        val request = mainApiRequest("delete-record", listOf(
                "recordId" to recordId
        ))

        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    fun deleteRule(ruleId: Long, cascadeDelete: Boolean): Observable<Boolean> {
        // cascade is sent as the Int produced by toInt from the Boolean flag.
        val request = mainApiRequest("delete-rule", listOf(
                "ruleId" to ruleId,
                "cascade" to cascadeDelete.toInt()
        ))

        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    fun prolongRecord(recordId: Long): Observable<Boolean> {
        val request = mainApiRequest("prolong-record", listOf(
                "recordId" to recordId
        ))

        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    fun prolongRule(ruleId: Long): Observable<Boolean> {
        val request = mainApiRequest("prolong-rule", listOf(
                "ruleId" to ruleId
        ))

        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    fun deleteMdbRecords(channelId: String, mdbTitleId: Long): Observable<Boolean> {
        // Here the title id goes under the key mdbId, while getMdbTitleInfo sends it as titleId;
        // each endpoint needs its own key.
        val request = mainApiRequest("delete-mdb-records", listOf(
                "channel" to channelId,
                "mdbId" to mdbTitleId
        ))

        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }


    fun getMdbTitleInfo(channelId: String, mdbTitleId: Long): Observable<MdbTitleInfo> {
        // Fetches title metadata for a channel and parses the whole response as MdbTitleInfo with
        // no unwrapping.
        val request = mainApiRequest("mdb-title", listOf(
                "titleId" to mdbTitleId,
                "channel" to channelId,
                "detail" to detailParams("description", "score", "poster", "backdrop", "genres", "mdbIdTitle", "rating")
        ))
        return requestExecutor.executeAuth(request, MdbTitleInfo::class.java)
    }

    /*
     * ======================================
     * HomeScreen
     * ======================================
     */
    fun getCategoryList(): Observable<CategoryList> {
        // No parameters, so no query string is added.
        val request = mainApiRequest("show-category-list", listOf(
        ))
        return requestExecutor.executeAuth(request, CategoryList::class.java)
    }

    fun getRecommendation(category: String, includeEvents: Boolean, includeSubcategories: Boolean,
                          posterSize: PosterSize?, backdropSize: BackdropSize?, eventCount: Int,
                          disableTopShows: Boolean): Observable<Recommendation> {
        // Each flag adds its keyword only when true: both true gives "events,subcategories", and
        // both false gives an empty but still sent detail value.
        val detail = detailParams(
                if (includeEvents) "events" else null,
                if (includeSubcategories) "subcategories" else null
        )

        // A null poster or backdrop size drops that key. disableTopShows is sent under the
        // singular key disableTopShow as true or false, and eventCount is always sent, zero
        // included.
        val request = mainApiRequest("show-category", listOf(
                "category" to category,
                "detail" to detail,
                "posterSize" to posterSize?.size,
                "backdropSize" to backdropSize?.size,
                "eventCount" to eventCount,
                "disableTopShow" to disableTopShows
        ))
        return requestExecutor.executeAuth(request, Recommendation::class.java)
    }

    /*
     * ======================================
     * EPG
     * ======================================
     */
    fun getEpgEvent(eventId: String?, backdropSize: BackdropSize?, posterSize: PosterSize?, includeDetail: Boolean = true): Observable<Program> {
        // With includeDetail false the detail key is dropped entirely instead of being sent empty.
        val detail = detailParams("people", "origins", "rating")

        val request = mainApiRequest("epg-event", listOf(
                "eventId" to eventId,
                "backdropSize" to backdropSize?.size,
                "detail" to if (includeDetail) detail else null,
                "posterSize" to posterSize?.size,
                "allowOrder" to true
        ))
        // The extra "event" argument to executeAuth is what separates this from
        // getEpgEventWithSeriesInfo, which calls the same endpoint without it and parses into a
        // different type.
        return requestExecutor.executeAuth(request, Program::class.java, "event")
    }

    fun getEpgEventWithSeriesInfo(eventId: String?, backdropSize: BackdropSize?, posterSize: PosterSize?): Observable<EpgEventWithSeries> {
        // Adds series to the detail set so the response can fill EpgEventWithSeries.
        val detail = detailParams("series", "people", "origins", "rating")

        val request = mainApiRequest("epg-event", listOf(
                "eventId" to eventId,
                "backdropSize" to backdropSize?.size,
                "detail" to detail,
                "posterSize" to posterSize?.size,
                "allowOrder" to true
        ))
        return requestExecutor.executeAuth(request, EpgEventWithSeries::class.java)
    }

    fun getAdjacentPrograms(channelId: String, eventId: String, previousCount: Int, nextCount: Int): Observable<List<Program>> {
        val detail = detailParams("description", "score", "poster", "backdrop", "genres", "rating")

        // Asks for previousCount events before and nextCount after the given event, with middle
        // fixed at 0.
        val request = mainApiRequest("channel-epg", listOf(
                "channel" to channelId,
                "eventId" to eventId,
                "before" to previousCount,
                "after" to nextCount,
                "middle" to 0,
                "detail" to detail,
                "allowOrder" to true
        ))
        // Each channel's programme list is collected and then flattened in channel order. For
        // example two channels with 2 and 3 programmes give one list of 5.
        return requestExecutor.executeAuth(request, ChannelEpgResponse::class.java)
                .map { response -> response.channels.map { it.programme } }
                .map { it.flatten() }
    }

    fun searchEpg(query: String?, includeDetails: Boolean): Observable<List<Program>> {
        // A null query or one shorter than 2 characters gives an empty list without a request. For
        // example "a" returns an empty list at once and "ab" is sent.
        if (query == null || query.length < 2) {
            return Observable.just(emptyList())
        }

        val detail = detailParams("poster", "description")
        // Search always covers all three source kinds joined as "tv,radio,pvr". Only detail
        // depends on includeDetails.
        val type = detailParams("tv", "radio", "pvr")

        val request = mainApiRequest("epg-search", listOf(
                "query" to query,
                "detail" to if (includeDetails) detail else null,
                "type" to type,
                "allowOrder" to true
        ))
        return requestExecutor.executeAuth(request, SearchEpgResponse::class.java)
                .map { response -> response.channels.map { it.programme } }
                .map { it.flatten() }
    }

    fun getEpgWindow(startTime: DateTime, durationMinutes: Int, includeDetail: Boolean, posterSize: PosterSize?, backdropSize: BackdropSize?, channels: List<Channel>?): Observable<Map<String, List<Program>>> {
        val detail = detailParams("description", "score", "poster", "backdrop", "genres", "rating")

        // A null or empty channel list leaves out the channels key so no channel filter is sent;
        // otherwise channel names, not ids, are comma-joined.
        val channelNames = channels
                ?.takeIf { it.isNotEmpty() }
                ?.joinToString(",") { it.name }

        // Joda formats the start time in the DateTime's own zone with minute precision, so callers
        // control the zone through the DateTime they pass.
        val request = mainApiRequest("epg", listOf(
                "time" to startTime.toString("yyyy-MM-dd HH:mm"),
                "duration" to durationMinutes,
                "detail" to if (includeDetail) detail else null,
                "posterSize" to posterSize?.size,
                "backdropSize" to backdropSize?.size,
                "channels" to channelNames,
                "allowOrder" to true
        ))
        // The result map is keyed by channel id. If two channels share an id, toMap keeps the
        // later one's events.
        return requestExecutor.executeAuth(request, EpgResponse::class.java)
                .map { response -> response.channels.map { channel -> channel.id to channel.events } }
                .map { it.toMap() }
    }

    /*
     * ======================================
     * Playback
     * ======================================
     */
    private fun executePlaylistRequest(request: Request) : Observable<Playlist> {
        // Shared by getPlaylist and pinLock, both of which parse a Playlist.
        return requestExecutor.executeAuth(request, Playlist::class.java)
    }

    fun getPlaylist(streamQuality: Int?,
                    streamFormat: String?,
                    radioStreamFormat: String?,
                    logoSize: Int?,
                    whiteLogo: Boolean,
                    capabilities: Set<Capability>,
                    channelType: Channel.ChannelType?,
                    drmType: String?,
                    isChromecast: Boolean,
                    enableSubtitles: Boolean
    ): Observable<Playlist> {
        // force is always true. type is the enum's toString() lowercased with the default locale,
        // and a null channelType leaves type out. subtitles goes through toInt. cast is built with
        // mapIfTrue from PlayerMapper.CAST_VALUE.
        val request = mainApiRequest("playlist", listOf(
                "quality" to streamQuality,
                "force" to true,
                "format" to streamFormat,
                "radioFormat" to radioStreamFormat,
                "logosize" to logoSize,
                "whitelogo" to whiteLogo,
                "capabilities" to capabilities.joinToString(",") { it.value },
                "type" to channelType?.toString()?.lowerCaseUsingDefaultLocale(),
                "drm" to drmType,
                "cast" to isChromecast.mapIfTrue { PlayerMapper.CAST_VALUE },
                "subtitles" to enableSubtitles.toInt()
        ))

        return executePlaylistRequest(request)
    }

    fun getTimeShift(eventId: String, format: String, radioFormat: String,
                     drmType: String?, capabilities: Set<Capability>,
                     quality: Int?, isChromecast: Boolean, overrun: Boolean): Observable<TimeShift> {
        // Timeshift stream for a live EPG event. overrun is converted with toInt, while a null
        // drmType or quality is simply omitted.
        val request = mainApiRequest("event-timeshift", listOf(
                "format" to format,
                "radioFormat" to radioFormat,
                "eventId" to eventId,
                "drm" to drmType,
                "capabilities" to capabilities.joinToString(",") { it.value },
                "quality" to quality,
                "overrun" to overrun.toInt(),
                "cast" to isChromecast.mapIfTrue { PlayerMapper.CAST_VALUE }
        ))

        return requestExecutor.executeAuth(request, TimeShift::class.java)
    }

    fun getRecordTimeShift(recordId: Long, format: String, radioFormat: String,
                           drmType: String?, capabilities: Set<Capability>,
                           quality: Int?, isChromecast: Boolean): Observable<TimeShift> {
        // Same request shape as getTimeShift but keyed by recordId, with no overrun parameter.
        val request = mainApiRequest("record-timeshift", listOf(
                "format" to format,
                "radioFormat" to radioFormat,
                "recordId" to recordId,
                "drm" to drmType,
                "capabilities" to capabilities.joinToString(",") { it.value },
                "quality" to quality,
                "cast" to isChromecast.mapIfTrue { PlayerMapper.CAST_VALUE }
        ))

        return requestExecutor.executeAuth(request, TimeShift::class.java)
    }

    fun sendChannelSort(channels: List<Channel>, channelType: Channel.ChannelType, profileId: Long): Observable<Boolean> {
        // The channel order travels in a POST body built by PostBodyHelper, not in the query
        // string.
        val postBody = PostBodyHelper.buildChannelSortPostBody(channels, channelType, profileId)

        // With no parameters the URL has no query string, and the body makes this a POST.
        val request = mainApiRequest("set-channel-sort", postBody = postBody)

        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    fun getTimedData(url: String): Observable<TimedData> {
        // The URL is used as given, without the api prefix, and goes to the dedicated timed-data
        // path of the executor instead of a typed parse.
        val request = rawRequest(url)

        return requestExecutor.executeTimeDataRequest(request)
    }

    fun getStreamQualities(): Observable<List<StreamQuality>> {
        // Only the qualities list is returned to callers.
        val request = mainApiRequest("get-stream-qualities", listOf())

        return requestExecutor.executeAuth(request, StreamQualitiesResponse::class.java)
                .map { it.qualities }
    }

    /*
     * ======================================
     * PIN
     * ======================================
     */
    fun pinLock(): Observable<Playlist> {
        // Locking returns a fresh Playlist through the shared playlist path, not a Status.
        // useAppApi is always 1.
        val request = mainApiRequest("pin-lock", listOf(
                "useAppApi" to 1
        ))

        return executePlaylistRequest(request)
    }

    fun pinUnlock(pin: String): Observable<Boolean> {
        // noData is always true and useAppApi always 1; only the Status flag is returned.
        val request = mainApiRequest("pin-unlock", listOf(
                "pin" to pin,
                "noData" to true,
                "useAppApi" to 1
        ))
        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    /**
     * Defines new pin in API. The oldPin parameter is optional; when it is null, newPin is sent
     * in its place.
     *
     * -> If we want to perform the check for correctness of the old pin, we call verifyPin fun
     * beforehand and work with the response.
     * -> If we, for some reason, don't want to perform the check for old pin, we call just setPin
     * fun. Thus use with care.
     */
    fun setPin(newPin: String, oldPin: String? = null): Observable<Boolean> {
        // The elvis operator is what sends newPin as oldPin when no old pin is given.
        val request = mainApiRequest("set-pin", listOf(
                "oldPin" to (oldPin ?: newPin),
                "newPin" to newPin
        ))

        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    fun verifyPin(pin: String): Observable<Boolean> {
        // The result is the server's isValid flag, kept separate from the request's success
        // status.
        val request = mainApiRequest("verify-pin", listOf(
                "pin" to pin
        ))

        return requestExecutor.executeAuth(request, IsPinValidResponse::class.java)
                .map { it.isValid }
    }


    /*
     * ======================================
     * VOD
     * ======================================
     */

    private fun VodCategoryEntriesResponse.enhance(database: VodDatabase): VodCategoryEntriesResponse {
        // Stamps the requested database onto every category and every entry value after parsing.
        // The object is changed in place and returned so it can sit inside a map step.
        categories.forEach { it.database = database }
        // entries is a map, so the loop walks its entry set and updates each value.
        entries.entries.forEach { it.value.database = database }
        return this
    }

    private fun VodEntryFull.enhance(database: VodDatabase): VodEntryFull {
        // Only the wrapped vodEntry gets the database; the rest of the full entry is left as
        // parsed.
        vodEntry.database = database
        return this
    }

    /**
     * For series episodes, categories and entries inherit the series' database, and every entry
     * also gets parent set to the series id so it can be traced back to it.
     */
    private fun VodCategoryEntriesResponse.enhance(series: VodEntry): VodCategoryEntriesResponse {
        categories.forEach { it.database = series.database }
        entries.entries.forEach {
            with(it.value) {
                database = series.database
                parent = series.id
            }
        }
        return this
    }

    fun getVodCategoryGroups(view: String?): Observable<List<VodCategoryGroup>> {
        // A null view drops the key and sends the request with a bare '?'.
        val request = vodApiRequest("get-category-groups", listOf(
                "view" to view
        ))
        return requestExecutor.executeAuth(request, VodCategoryGroupsResponse::class.java)
                .map { it.groups }
    }

    fun getAllVodCategories(database: VodDatabase, categoryGroupId: Long?, filterCategory: String? = null): Observable<List<VodCategory>> {
        // Sends entries=0 and keeps only the categories from the response, while the WithEntries
        // variant sends -1 and keeps structure. A null group id or filterCategory is left out.
        val request = vodApiRequest("get-category-entries", listOf(
                "view" to database.dbName,
                "categoryGroups" to categoryGroupId,
                "entries" to 0,
                "categories" to filterCategory,
                "includeLocked" to true,
                "onlyAccessible" to onlyAccessibleVODs
        ))
        // enhance must run before categories are read, so that every returned category carries the
        // database passed in.
        return requestExecutor.executeAuth(request, VodCategoryEntriesResponse::class.java)
                .map { it.enhance(database) }
                .map { it.categories }
    }

    fun getAllVodCategoriesWithEntries(database: VodDatabase, categoryGroupId: Long?): Observable<List<VodCategoryWithEntries>> {
        // Same request as getAllVodCategories except entries=-1 and no category filter; the
        // stamped response is reduced to its structure.
        val request = vodApiRequest("get-category-entries", listOf(
                "view" to database.dbName,
                "categoryGroups" to categoryGroupId,
                "entries" to -1,
                "includeLocked" to true,
                "onlyAccessible" to onlyAccessibleVODs
        ))
        return requestExecutor.executeAuth(request, VodCategoryEntriesResponse::class.java)
                .map { it.enhance(database) }
                .map { it.structure }
    }

    fun getVodSeries(vodEntry: VodEntry): Observable<List<VodCategoryWithEntries>> {
        // An entry without categories returns an empty list and sends no request.
        if (!vodEntry.hasCategories) return Observable.just(emptyList())

        // Asks for the entries under one VOD entry in that entry's own database view.
        val request = vodApiRequest("get-category-entries", listOf(
                "view" to vodEntry.database.dbName,
                "entries" to -1,
                "entryId" to vodEntry.id,
                "includeLocked" to true,
                "onlyAccessible" to onlyAccessibleVODs
        ))
        // enhance(vodEntry) both copies the database and sets each child's parent to vodEntry.id.
        return requestExecutor.executeAuth(request, VodCategoryEntriesResponse::class.java)
                .map { it.enhance(vodEntry) }
                .map { it.structure }
    }

    fun getVodEntries(posterSize: PosterSize?, vararg vodCategory: VodCategory): Observable<List<VodEntry>> {
        // An empty vararg gives an error Observable instead of a thrown exception, so the failure
        // arrives through onError.
        if (vodCategory.isEmpty()) return Observable.error(IllegalArgumentException("Please provide at least one category"))

        // Category names are comma-joined. No view is sent here, unlike the other
        // get-category-entries calls.
        val request = vodApiRequest("get-category-entries", listOf(
                "categories" to vodCategory.joinToString(",") { it.name },
                "entries" to -1,
                "posterSize" to posterSize?.size,
                "includeLocked" to true,
                "onlyAccessible" to onlyAccessibleVODs
        ))
        // Only the first category's database is stamped, so if categories from different databases
        // are mixed, every entry gets the first one's database. The structure lists are then
        // flattened into one entry list.
        return requestExecutor.executeAuth(request, VodCategoryEntriesResponse::class.java)
                .map { it.enhance(vodCategory.first().database) }
                .map { it.structure.flatMap { list -> list.entries } }
    }

    fun getVodEntries(filter: VodCategoryFilter): Observable<List<VodEntry>> {
        // All query parameters come from the filter. No enhance step runs, so this method sets no
        // database on the entries.
        val request = vodApiRequest("get-category-entries", filter.toParams())
        return requestExecutor.executeAuth(request, VodCategoryEntriesResponse::class.java)
                .map { it.structure.flatMap { list -> list.entries } }
    }

    fun searchVod(byName: String): Observable<List<VodEntry>> {
        // The whole "name=" string is one value and gets URL-encoded; for example "ab c" is sent
        // as metadata=name%3Dab+c.
        val request = vodApiRequest("filter-entries", listOf(
                "metadata" to "name=$byName"
        ))
        // Each matched event is reduced to its eventId, and that list is the result.
        return requestExecutor.executeAuth(request, VodFilterResponse::class.java)
                .map { response -> response.events.map { it.eventId } }
    }

    fun getVodEntry(entryId: Long, database: VodDatabase, posterSize: PosterSize?): Observable<VodEntryFull> {
        // Requests a fixed detail set for one entry; a null posterSize drops that key.
        val request = vodApiRequest("get-entry", listOf(
                "entryId" to entryId,
                "detail" to detailParams("events", "creators", "order", "related", "comments", "categories"),
                "posterSize" to posterSize?.size
        ))
        // The caller-supplied database is stamped onto the entry.
        return requestExecutor.executeAuth(request, VodEntryFull::class.java)
                .map { it.enhance(database) }
    }

    @Deprecated("Should use continue-watching in the future")
    fun setWatched(eventId: Long, position: Long): Observable<Boolean> {
        // Reports the playback position for one VOD event; the Status is reduced to isOk.
        val request = vodApiRequest("set-watched", listOf(
                "eventId" to eventId,
                "position" to position
        ))
        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    fun addFavoriteEntry(entryId: Long): Observable<Boolean> {
        // Adds one entry to favourites; removeFavoriteEntry below sends the same key to the
        // matching remove endpoint.
        val request = vodApiRequest("add-favorite-entry", listOf(
                "entryId" to entryId
        ))
        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    fun getVodEventStream(event: VodEvent, format: String?, useDrm: Boolean, capabilities: Set<Capability>, quality: Int?, isChromecast: Boolean): Observable<VodEventStream> {
        // A null or empty format is dropped, and quality is sent only when it is zero or more. For
        // example -1 or null leave quality out and 0 is sent. drm is the toInt form of useDrm.
        val request = vodApiRequest("get-event-stream", listOf(
                "eventId" to event.id,
                "format" to format.takeIf { !it.isNullOrEmpty() },
                "drm" to useDrm.toInt(),
                "capabilities" to capabilities.joinToString(",") { it.value },
                "quality" to quality.takeIf { it != null && it >= 0 },
                "cast" to isChromecast.mapIfTrue { PlayerMapper.CAST_VALUE }
        ))

        // The parsed stream object is returned as is.
        return requestExecutor.executeAuth(request, VodEventStream::class.java)
    }

    fun removeFavoriteEntry(entryId: Long): Observable<Boolean> {
        val request = vodApiRequest("remove-favorite-entry", listOf(
                "entryId" to entryId
        ))
        return requestExecutor.executeAuth(request, Status::class.java)
                .map { it.isOk }
    }

    /*
     * ======================================
     * Settings / Account
     * ======================================
     */

    fun getUserInfo(): Observable<UserInfo> {
        // Empty parameter list, so the URL has no query string.
        val request = mainApiRequest("get-user-info", listOf(
        ))
        return requestExecutor.executeAuth(request, UserInfo::class.java)
    }

    fun changeEmail(deviceId: String?, password: String?, newEmail: String?): Observable<Boolean> {
        // Sent through execute with the device credentials in the query rather than executeAuth.
        // Only isOk is returned.
        val request = mainApiRequest("change-email", listOf(
                "deviceId" to deviceId,
                "password" to password,
                "email" to newEmail
        ))
        return requestExecutor.execute(request, Status::class.java)
                .map { it.isOk }
    }

    fun registerForDrmDebug(type: String): Observable<RegisterForDrm> {
        // Registers for DRM of the given type and returns the full RegisterForDrm response.
        val request = mainApiRequest("register-for-drm", listOf(
                "type" to type
        ))
        return requestExecutor.executeAuth(request, RegisterForDrm::class.java)
    }

    fun unregisterFromDrmDebug(): Observable<Boolean> {
        // Takes no parameters and is sent through the plain execute path, reduced to isOk.
        val request = mainApiRequest("unregister-from-drm", listOf(
        ))
        return requestExecutor.execute(request, Status::class.java)
                .map { it.isOk }
    }

    fun resendActivationEmail(deviceId: String?, password: String?): Observable<Boolean> {
        // Like changeEmail, this authenticates with deviceId and password in the query through
        // execute.
        val request = mainApiRequest("resend-activation-email", listOf(
                "deviceId" to deviceId,
                "password" to password
        ))
        return requestExecutor.execute(request, Status::class.java)
                .map { it.isOk }
    }

    fun drmRegistration(type: String): Observable<DrmRegistration> {
        // Returns the full DrmRegistration for the requested type through executeAuth.
        val request = mainApiRequest("drm-registration", listOf(
                "type" to type
        ))
        return requestExecutor.executeAuth(request, DrmRegistration::class.java)
    }

    /*
     * ======================================
     * Profiles
     * ======================================
     */
    fun getProfileTypes() =
            mainApiRequest("user-profile-types")
                    .let { requestExecutor.executeAuth(it, UserProfileTypesResponse::class.java) }
                    .map { it.types }

    /**
     * Returns only the images list. The surrounding profile calls are expression bodies whose
     * return types are inferred from the executor call and the final map.
     */
    fun getDefaultProfileImages() =
            mainApiRequest("get-default-profile-images")
                    .let { requestExecutor.executeAuth(it, DefaultProfileImagesResponse::class.java) }
                    .map { it.images }

    /**
     * Returns the whole UserProfilesResponse, unlike its neighbours which unwrap a field.
     */
    fun getProfiles() =
            mainApiRequest("user-profiles")
                    .let { requestExecutor.executeAuth(it, UserProfilesResponse::class.java) }

    /**
     * Fetches one profile by id as ProfileFull.
     */
    fun getProfile(profileId: Long) =
            mainApiRequest("get-user-profile", listOf(
                    "profile" to profileId
            )).let { requestExecutor.executeAuth(it, ProfileFull::class.java) }

    /**
     * A null isLockedByPin is treated as false, so locked is always sent, and a null avatarId is
     * omitted. Only the new profile's id is returned.
     */
    fun createProfile(name: String, type: ProfileType, avatarId: Long?, isLockedByPin: Boolean?) =
            mainApiRequest("create-user-profile", listOf(
                    "name" to name,
                    "type" to type.id,
                    "avatar" to avatarId,
                    "locked" to (isLockedByPin ?: false).toInt()
            )).let {
                requestExecutor.executeAuth(it, ProfileIdResponse::class.java)
            }.map { it.id }

    /**
     * Every null field is omitted so it stays unchanged, except locked, which turns null into
     * false and is always sent. Editing only the name therefore also sends locked false.
     */
    fun editProfile(profileId: Long, name: String?, willBeDefault: Boolean?, type: ProfileType?, avatarId: Long?, isLockedByPin: Boolean?) =
            mainApiRequest("modify-user-profile", listOf(
                    "profile" to profileId,
                    "name" to name,
                    "default" to willBeDefault,
                    "type" to type?.id,
                    "avatar" to avatarId,
                    "locked" to (isLockedByPin ?: false).toInt()
            )).let { requestExecutor.executeAuth(it, Status::class.java) }
                    .map { it.isOk }

    /**
     * Deletes a profile by id; the Status is reduced to isOk.
     */
    fun deleteProfile(profileId: Long) =
            mainApiRequest("delete-user-profile", listOf(
                    "profile" to profileId
            )).let { requestExecutor.executeAuth(it, Status::class.java) }
                    .map { it.isOk }

    /**
     * Switches the active profile; only isOk reaches the caller.
     */
    fun switchProfile(profileId: Long) =
            mainApiRequest("switch-profile", listOf(
                    "profile" to profileId
            ))
                    .let { requestExecutor.executeAuth(it, Status::class.java) }
                    .map { it.isOk }

    /**
     * Uses the same set-channel-sort endpoint as sendChannelSort, but with the profile picker body
     * from PostBodyHelper.
     */
    fun pickFavoriteChannels(channels: List<Channel>, profileId: Long) =
            mainApiRequest("set-channel-sort",
                    postBody = PostBodyHelper.buildProfileChannelPickerPostBody(channels, profileId))
                    .let { requestExecutor.executeAuth(it, Status::class.java) }
                    .map { it.isOk }


    /*
     * ======================================
     * eShop
     * ======================================
     */

    fun addShoppingOrderItem(itemId: Long) =
            mainApiRequest("shopping-order-add-item", listOf(
                    "itemId" to itemId
            )).let { requestExecutor.executeAuth(it, AddShoppingOrderItemResponse::class.java) }
                    .map { it.orderId }

    /**
     * lang comes from MiscUtils at call time, and "service" is passed as the extra executor
     * argument when parsing ShoppingItem.
     */
    fun getShoppingItemDetail(itemId: Long) =
            mainApiRequest("shopping-item-detail", listOf(
                    "itemId" to itemId,
                    "lang" to MiscUtils.systemLanguageIso639
            )).let {
                requestExecutor.executeAuth(it, ShoppingItem::class.java, "service")
            }

    /**
     * No parameters; parses the current order status directly.
     */
    fun getShoppingOrderStatus() =
            mainApiRequest("shopping-order-status").let {
                requestExecutor.executeAuth(it, ShoppingOrderStatus::class.java)
            }

    /*
     * ======================================
     * Translations
     * ======================================
     */
    fun getTranslations(phrases: List<String>, customization: String, language: String): Observable<TranslationBulk> {
        // The phrase list is put into a TranslationBody, converted with moshiParser.parse and
        // wrapped as a body with the JSON media type.
        val requestBody = moshiParser.parse(TranslationBody(phrases), TranslationBody::class.java)
                .toRequestBody(JSON)

        // The body makes this a POST, while lang, customization and deviceType still go in the
        // query string.
        val request = mainApiRequest("translate-bulk",
                listOf(
                        "lang" to language,
                        "customization" to customization,
                        "deviceType" to deviceType
                ), requestBody)
        // Translations use the plain execute path.
        return requestExecutor.execute(request, TranslationBulk::class.java)
    }

    /*
     * ======================================
     * Ping
     * ======================================
     */

    fun pingUrl(url: String): Observable<String> {
        // Bypasses rawRequest, so the URL is used exactly as given with no prefix or query. An
        // invalid URL makes url() throw here, at call time.
        val request = Request.Builder().url(url).build()
        // The response is requested as a String.
        return requestExecutor.execute(request, String::class.java)
    }


    /*
     * ======================================
     * Time
     * ======================================
     */

    fun getTime() = mainApiRequest("time").let {
        // Server time is fetched through the plain execute path.
        requestExecutor.execute(it, Time::class.java)
    }

    /*
     * ======================================
     * Error reporting
     * ======================================
     */

    fun reportProblem(log: String?, deviceID: String?, appVersion: String?) =
            mainApiRequest("problem-report", listOf(
                    "deviceId" to deviceID,
                    "type" to "crash",
                    "log" to log,
                    "version" to appVersion
            )).let {
                // type is always "crash". The result is reduced to isOk from
                // ReportProblemResponse, and null log, device id or version are simply omitted.
                requestExecutor.execute(it, ReportProblemResponse::class.java)
            }.map { it.isOk }

    /*
     * ======================================
     * App version reporting
     * ======================================
     */

    fun reportVersion(version: String): Observable<String> =
            mainApiRequest("report", listOf(
                    "key" to "version",
                    "value" to version
            )).let { requestExecutor.executeAuth(it) { response -> response.toString() } }

    /**
     * The languageCode parameter shadows the constructor property of the same name, so the value
     * sent here is the argument, not the injected one.
     */
    fun changeSessionLanguage(languageCode: String) =
            mainApiRequest("set-locale", listOf(
                    "lang" to languageCode
            )).let { requestExecutor.executeAuth(it, Status::class.java) }
                    .map { it.isOk }

    /*
     * ======================================
     * Vouchers
     * ======================================
     */

    fun activateVoucher(code: String) =
            mainApiRequest("activate-voucher", listOf(
                    "code" to code
            )).let { requestExecutor.executeAuth(it, ActivatedServiceInfo::class.java, "info") }

    /**
     * Voucher lookup mirrors activateVoucher above: same "info" extra argument and code parameter,
     * parsed as VoucherInfo.
     */
    fun voucherInfo(code: String) =
            mainApiRequest("voucher-info", listOf(
                    "code" to code
            )).let { requestExecutor.executeAuth(it, VoucherInfo::class.java, "info") }

    /*
     *  ===================================================
     *   App config, parameters related to current app build
     *  ===================================================
     */

    fun getAppConfig(): Observable<AppConfig> =
            mainApiRequest("get-app-config", listOf(
                    "deviceType" to deviceType,
                    "appVersion" to versionNameWithoutSuffix,
                    "customization" to customizationIdProvider.get(),
                    "system" to appConfigSystemName,
                    "systemVersion" to Build.VERSION.RELEASE,
                    "lang" to languageCode
            )).let { requestExecutor.execute(it, AppConfig::class.java) }

    /*
     * ===========================
     *  Forgotten login / pin
     * ===========================
     */
    fun applyForgottenMethod(method: String, password: String?) =
            mainApiRequest("forgotten-pin", listOf(
                    "method" to method,
                    "password" to password
            )).let { requestExecutor.executeAuth(it, ForgottenPinResponse::class.java) }

    /*
     * ===========================
     *  Heartbeat
     * ===========================
     */

    fun heartBeat(): Observable<Heartbeat> =
            mainApiRequest("heartbeat").let {
                // Heartbeat takes no parameters and returns the parsed Heartbeat.
                requestExecutor.executeAuth(it, Heartbeat::class.java)
            }

    /*
     * ===========================
     *  Messages
     * ===========================
     */
    fun getMarketingMessages(): Observable<List<MarketingMessage>> =
            mainApiRequest("get-messages").let {
                // Only the messages list is returned.
                requestExecutor.executeAuth(it, MarketingMessagesResponse::class.java)
            }.map { it.messages }

    /*
     * ===========================
     *  Device management
     * ===========================
     */

    fun pairDevice(pin: String): Observable<PairDeviceResponse> =
            mainApiRequest("pair-device", listOf(
                    "pin" to pin
            )).let {
                // The pairing pin is sent in the query and the whole PairDeviceResponse is
                // returned.
                requestExecutor.executeAuth(it, PairDeviceResponse::class.java)
            }

    /**
     * Unlike most Status calls here, the device management methods return the Status itself
     * instead of mapping it to isOk.
     */
    fun editDevice (deviceId: String, name: String): Observable<Status> =
            mainApiRequest("edit-device", listOf(
                    "deviceId" to deviceId,
                    "name" to name
            )).let {
                requestExecutor.executeAuth(it, Status::class.java)
            }

    /**
     * deviceId is a Long, so its toString() digits are sent as is.
     */
    fun removeDevice(deviceId: Long): Observable<Status> =
            mainApiRequest("remove-device", listOf(
                    "deviceId" to deviceId
            )).let {
                requestExecutor.executeAuth(it, Status::class.java)
            }


    /*
     * ===========================
     *  Push message
     * ===========================
     */

    fun registerFcmToken(deviceId: Long, token: String, type: String = "firebase"): Observable<Status> {
        // Wraps the token and its type, which defaults to "firebase", in a RegisterDevice that
        // becomes the JSON body.
        val device = RegisterDevice(token, type)
        val requestBody = moshiParser.parse(device, RegisterDevice::class.java)
                .toRequestBody(JSON)

        // deviceId is placed in the path itself. For example 42 gives
        // api/v1/notification/push/device/42/register. With no parameters and a body this is a
        // POST.
        val request = mainApiRequest("v1/notification/push/device/$deviceId/register",
                postBody = requestBody)
        return requestExecutor.executeAuth(request, Status::class.java)
    }

    fun unregisterFcmToken(deviceId: Long, type: String = "firebase"): Observable<Status> {
        // Only the type goes into the body; the device comes from the path.
        val device = UnregisterDevice(type)
        val requestBody = moshiParser.parse(device, UnregisterDevice::class.java)
                .toRequestBody(JSON)

        // Same path shape as registration, ending in deregister.
        val request = mainApiRequest("v1/notification/push/device/$deviceId/deregister",
                postBody = requestBody)
        return requestExecutor.executeAuth(request, Status::class.java)
    }

}
