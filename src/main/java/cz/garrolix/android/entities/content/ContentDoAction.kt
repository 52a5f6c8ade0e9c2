package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonClass
/**
 * Answer of doAction: whether it succeeded, the action the API answers with (a MESSAGE action carries text for
 * the user) and ids of the nodes whose data changed (to refresh).
 */
@JsonClass(generateAdapter = true)
data class ContentDoAction(
    val success: Boolean? = null,
    val action: ContentAction? = null,
    val invalidated: List<String>? = null
)

/**
 * The text of the answer's MESSAGE action, if it has one: its "message" argument, else its title.
 */
fun ContentDoAction.getMessage(): String? =
    action?.takeIf { it.type == ActionType.MESSAGE }?.let { message ->
        message.arguments?.firstOrNull { it.name == "message" }?.value ?: message.title
    }
