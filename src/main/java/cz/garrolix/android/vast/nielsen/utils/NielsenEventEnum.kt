/*
 * Names the eight audience-measurement events: start, a progress point, the three quartiles,
 * completion, and view start and end.
 */
package cz.garrolix.android.vast.nielsen.utils

/**
 * Audience measurement events. Mapped to AdScriptEventEnum by ordinal, so the order must stay
 * that of the AdScript client.
 */
enum class NielsenEventEnum {
    START,
    PROGRESS1,
    FIRSTQUARTILE,
    MIDPOINT,
    THIRDQUARTILE,
    COMPLETE,
    VIEWSTART,
    VIEWEND,
}
