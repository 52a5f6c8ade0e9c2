/*
 * Declares the single cache-clearing hook that every repository here implements.
 */
package cz.garrolix.android.repository.base

/**
 * A data source that may keep results in memory; [clearCache] drops them (e.g. on logout or profile switch).
 */
interface Repository {
    fun clearCache()
}
