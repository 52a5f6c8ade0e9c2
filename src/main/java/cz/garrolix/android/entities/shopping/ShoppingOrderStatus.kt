package cz.garrolix.android.entities.shopping

import com.squareup.moshi.JsonClass
/**
 * Body of shopping-order-status: the open order, if any, and its state.
 */
@JsonClass(generateAdapter = true)
class ShoppingOrderStatus(
    val orderId: Long? = null,
    val state: String? = null,
    val paymentUrl: String? = null
)
