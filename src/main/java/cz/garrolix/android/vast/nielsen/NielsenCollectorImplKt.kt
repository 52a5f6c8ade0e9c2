/*
 * Holds constants used by the collector: the length reported for live streams and a fixed
 * namespace UUID.
 */
@file:JvmName("NielsenCollectorImplKt")

package cz.garrolix.android.vast.nielsen

import java.util.UUID

internal const val LIVE_DURATION : String = "86400"  // 1 day in seconds

private const val DEBUG_MODE : Boolean = false

val NIELSEN_NAMESPACE: UUID = UUID.fromString("33b58359-a757-44cc-9253-e8adadbf5343")
