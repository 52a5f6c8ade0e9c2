/*
 * Keys under which AccountUtil stores the device id and password as account user data.
 */
@file:JvmName("AccountUtilKt")

package cz.garrolix.androidtv.util

internal const val ARG_DEVICE_ID = "deviceId"
internal const val ARG_PASSWORD = "cz.garrolix.account.ARG_PASSWORD"
