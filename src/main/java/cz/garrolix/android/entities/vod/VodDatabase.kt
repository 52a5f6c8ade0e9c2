/*
 * Each catalogue constant holds the dbName string set in its declaration.
 */
package cz.garrolix.android.entities.vod

/**
 * The VOD catalogues; [dbName] is the "view" the VOD API knows it by.
 */
enum class VodDatabase(val dbName: String) {
    VOD("vod"),
    HBO_OD("hbo")
}
