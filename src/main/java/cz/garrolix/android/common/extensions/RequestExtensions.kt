package cz.garrolix.android.common.extensions

import okhttp3.Request

/** A copy of the request with the query parameter set (an existing one of that name is replaced). */
fun Request.withUrlParam(param: Pair<String, String>): Request {
    val url = url.newBuilder().setQueryParameter(param.first, param.second).build()
    return newBuilder().url(url).build()
}
