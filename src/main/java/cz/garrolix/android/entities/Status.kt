/*
 * Result envelope that every API call checks before its payload is used.
 */
package cz.garrolix.android.entities

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The envelope of every HTTP API answer: "status" 1 for success, otherwise 0 with the error code
 * in "error" and the server's text for the user in "errorMsg".
 */
@JsonClass(generateAdapter = true)
class Status(
    val status: Int = 0,
    val error: String? = null,
    @Json(name = "errorMsg") val errorDetail: String? = null
) {
    /**
     * Only exactly 1 counts; a missing "status" defaults to 0 and so reads as failure.
     */
    val isSuccess: Boolean
        get() = status == 1

    val isOk: Boolean
        get() = isSuccess
}
