package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.JsonClass
/**
 * Body ("info") of voucher-info: what a voucher would activate.
 */
@JsonClass(generateAdapter = true)
class VoucherInfo(
    val name: String? = null,
    val description: String? = null,
    val duration: String? = null
)
