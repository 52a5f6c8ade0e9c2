package cz.garrolix.android.vast.xml.wrappers

import cz.garrolix.android.vast.model.VastContext
import cz.garrolix.android.vast.model.VastEvent
import cz.garrolix.android.vast.model.VastTransition
import org.joda.time.Duration

/**
 * A wrapper ad of the event VAST: it points to the client ads ([vastAdTagURI]) that may replace
 * the inline ad [inLineAdId] ("preroll" for the pre-roll), with the wrapper's tracking events,
 * skip budget, transition jingle and programme context.
 */
data class ClientVastModelWrapper(
    val inLineAdId: String,
    val vastAdTagURI: String?,
    val skipOffset: Duration?,
    val eventsWrapper: List<VastEvent>,
    val transitionWrapper: VastTransition?,
    val contextWrapper: VastContext?,
    val ignoreMode: String?,
)
