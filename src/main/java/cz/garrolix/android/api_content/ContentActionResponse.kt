package cz.garrolix.android.api_content

import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.content.ContentDoAction

/**
 * The "data" object of an action response; doAction is the root field of ActionMutation.
 */
@JsonClass(generateAdapter = true)
data class ContentActionResponse(
    val doAction: ContentDoAction?
)

/** Result of ActionMutation. */
val ContentActionDataResponse.doActionContent: ContentDoAction?
    get() = data?.doAction
