/*
 * Fetches VAST XML with OkHttp on the IO dispatcher and hands the parsed tree to VastXmlParser.
 * For an event, wrapper ads are reduced to ClientVastModelWrapper values, which the parser
 * combines with the inline ads. For a main ad, its tag is loaded, and its inline ads, ordered by
 * sequence and paired with descriptions, become client ads. Failed requests and exceptions are
 * logged.
 */
package cz.garrolix.android.vast.provider

import cz.garrolix.android.vast.TransitionJingle
import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import cz.garrolix.android.vast.model.VastContext
import cz.garrolix.android.vast.model.VastTransition
import cz.garrolix.android.vast.model.XmlAdWithMetaData
import cz.garrolix.android.vast.xml.VastXmlParser
import cz.garrolix.android.vast.xml.XmlAd
import cz.garrolix.android.vast.xml.XmlExtension
import cz.garrolix.android.vast.xml.XmlVast
import cz.garrolix.android.vast.xml.wrappers.ClientVastModelWrapper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Loads VAST documents over HTTP and turns them into the app's ad models: the main ads of an event
 * (inline ads with their wrappers) and the client ads a wrapper points to.
 */
@Singleton
class VastProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val parser: VastXmlParser
) {

    /** Main ads of the event VAST at [xmlUrl]; null when it cannot be loaded or parsed. */
    suspend fun getAds(xmlUrl: String): List<VastAd>? {
        val xmlVast = loadVast(xmlUrl) ?: return null
        // A VAST with no Ad elements gives no wrappers rather than failing.
        val wrappers = xmlVast.ads.orEmpty()
            .filter { it.wrapper != null }
            .mapNotNull { createWrapper(it) }
        return parser.parse(xmlVast, wrappers)
    }

    /** Client ads that may be played in place of [mainAd], from its wrapper's ad tag. */
    suspend fun getClientAds(mainAd: VastAd): List<VastClientAd> {
        val tagUri = mainAd.vastAdTagUri ?: return emptyList()
        // Unlike getAds, a failure here gives an empty list, not null.
        val xmlVast = loadVast(tagUri) ?: return emptyList()
        val clientAds = xmlVast.ads.orEmpty()
            .filter { it.inLine != null }
            .sortedBy { it.sequence ?: Int.MAX_VALUE }
            .map { ad ->
                XmlAdWithMetaData(
                    ad = ad,
                    trackingEvents = emptyList(),
                    description = findDescription(ad)
                )
            }
        return parser.createClientAds(mainAd, clientAds)
    }

    fun getTransitionJingle(mainAd: VastAd): TransitionJingle = parser.createTransitionJingle(mainAd)

    /**
     * Takes the Description of the first extension of type description. It falls back to the
     * InLine Description when that extension is absent or has none. The text is trimmed before
     * parsing.
     */
    private fun findDescription(ad: XmlAd) =
        (ad.inLine?.extensions?.extensions.orEmpty().firstOrNull { it.type == "description" }?.description
            ?: ad.inLine?.description)
            ?.let { parser.parseDescription(it.trim()) }

    private fun createWrapper(xmlAd: XmlAd): ClientVastModelWrapper? {
        val wrapper = xmlAd.wrapper ?: return null
        val extensions = wrapper.extensions?.extensions.orEmpty()
        // The id comes from the first extension with an InLineAdId, else from the Ad's id. With
        // neither, the wrapper is skipped.
        val inLineAdId = extensions.firstNotNullOfOrNull { it.inLineAdId } ?: xmlAd.id ?: return null
        // Only the first creative's linear skip offset is read.
        val skipOffset = wrapper.creatives?.creatives?.firstOrNull()?.linear?.skipOffset
            ?.let { parser.parseDuration(it) }
        return ClientVastModelWrapper(
            inLineAdId = inLineAdId,
            vastAdTagURI = wrapper.vastAdTagUri?.trim(),
            skipOffset = skipOffset,
            eventsWrapper = parser.parseWrapperEvents(xmlAd),
            transitionWrapper = extensions.firstNotNullOfOrNull { it.toTransition() },
            contextWrapper = extensions.firstNotNullOfOrNull { it.toContext() },
            ignoreMode = extensions.firstNotNullOfOrNull { it.ignoreMode?.trim() }
        )
    }

    private fun XmlExtension.toTransition(): VastTransition? {
        val transition = transition ?: return null
        // A blank or missing URL means no transition. A missing or unparseable duration becomes 0
        // ms.
        val url = transition.url?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val durationMs = transition.duration?.let { parser.parseDuration(it)?.millis } ?: 0L
        return VastTransition(url, durationMs)
    }

    private fun XmlExtension.toContext(): VastContext? {
        val context = context ?: return null
        return VastContext(context.crossId, context.channelId, context.program, context.title)
    }

    private suspend fun loadVast(url: String): XmlVast? = withContext(Dispatchers.IO) {
        runCatching {
            // execute blocks, hence the IO dispatcher; use closes the response on every path.
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    Timber.d("#VAST load failed: ${response.code} $url")
                    // A non-2xx response gives null after its status code is logged.
                    return@use null
                }
                // A missing body yields null. Any exception from the call or from parsing is
                // logged and also yields null.
                response.body?.string()?.let { parser.parseRawString(it) }
            }
        }.onFailure { Timber.d(it, "#VAST load failed: $url") }.getOrNull()
    }
}
