/*
 * Lets an ad stand where a PlayBase is expected; its url is always null.
 */
package cz.garrolix.android.entities.ad

import cz.garrolix.android.entities.playbase.PlayBase

/**
 * The play base of a client-side ad: an ad has no API stream of its own (its media URL comes from the VAST data).
 */
class AdPlayBase : PlayBase {
    override val url: String? = null
}
