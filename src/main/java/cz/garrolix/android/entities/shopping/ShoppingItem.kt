package cz.garrolix.android.entities.shopping

import com.squareup.moshi.JsonClass
/**
 * Body ("service") of shopping-item-detail: an item that can be ordered.
 */
@JsonClass(generateAdapter = true)
class ShoppingItem(
    val id: Long,
    val name: String? = null,
    val description: String? = null,
    val price: String? = null,
    val image: String? = null
)
