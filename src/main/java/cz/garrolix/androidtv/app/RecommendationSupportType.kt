/*
 * Enumerates three recommendation support levels: none, old and new.
 */
package cz.garrolix.androidtv.app

enum class RecommendationSupportType {
    NONE, OLD, NEW
}
