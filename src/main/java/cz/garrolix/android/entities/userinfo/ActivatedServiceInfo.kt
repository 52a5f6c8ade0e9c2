package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.JsonClass
/**
 * Body ("info") of activate-voucher: the service the voucher activated and until when.
 */
@JsonClass(generateAdapter = true)
class ActivatedServiceInfo(
    val name: String? = null,
    val validTo: String? = null
)
