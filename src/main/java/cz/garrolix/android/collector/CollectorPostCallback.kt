/*
 * Post outcomes arrive on the main thread; false means the batch was requeued.
 */
package cz.garrolix.android.collector

/**
 * Told when pending collector messages were posted: [response] gets whether the post succeeded (true also when
 * there was nothing to send or no collector is set).
 */
fun interface CollectorPostCallback {
    fun response(success: Boolean)
}
