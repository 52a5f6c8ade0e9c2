package cz.garrolix.android.common.extensions

/** 1 for true, 0 for false (as the API expects flags); null stays null (the parameter is left out). */
fun Boolean?.toInt(): Int? = this?.let { if (it) 1 else 0 }

fun Boolean.toFloat(): Float = if (this) 1f else 0f

/** The mapped value when true, null when false (a null query parameter is left out). */
inline fun <T> Boolean.mapIfTrue(mapper: () -> T): T? = if (this) mapper() else null
