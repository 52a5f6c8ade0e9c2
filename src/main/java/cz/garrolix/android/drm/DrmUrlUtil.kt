/*
 * Merges query parameters by name after parsing both URLs with Uri; the license URL's own
 * parameters are never changed.
 */
package cz.garrolix.android.drm

import android.net.Uri
import javax.inject.Inject

/**
 * License request URL of a DRM stream: the registration's license URL, carrying over the stream
 * URL's query parameters (its token and content id) that the license URL does not set itself.
 */
class DrmUrlUtil @Inject constructor() {

    fun buildLicenseUrl(licenseUrl: String, streamUrl: String): String {
        val license = Uri.parse(licenseUrl)
        val stream = Uri.parse(streamUrl)
        val existing = license.queryParameterNames
        val builder = license.buildUpon()
        // Example: a license URL with token=a and a stream URL with token=b&cid=5 give a license
        // URL with token=a&cid=5. getQueryParameter takes only the first value of a repeated name.
        stream.queryParameterNames
            .filter { it !in existing }
            .forEach { name -> stream.getQueryParameter(name)?.let { builder.appendQueryParameter(name, it) } }
        return builder.build().toString()
    }
}
