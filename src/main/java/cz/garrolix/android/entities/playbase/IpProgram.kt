package cz.garrolix.android.entities.playbase

/**
 * A programme known only by its EPG event id (e.g. from a deep link).
 */
data class IpProgram(val eventId: String) {

    /**
     * Content API id of the event, as [Program.contentId].
     */
    val contentId: String
        get() = "channelEvent:$eventId"
}
