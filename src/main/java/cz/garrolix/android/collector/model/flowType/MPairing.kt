package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonClass

/**
 * "functions/mpairing" flow: a device of the account was paired, renamed or removed from this app.
 */
@JsonClass(generateAdapter = true)
data class MPairing(
    val type: String,
    val target_id: Long? = null,
    val target_type: String? = null,
    val code: String? = null,
    val status_code: String? = null
)
