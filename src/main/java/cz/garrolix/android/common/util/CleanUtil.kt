/*
 * Declares one operation, clean; implementations do the clearing, and callers depend only on this
 * contract.
 */
package cz.garrolix.android.common.util

/** Clears the user's data (caches, database, preferences) on logout or account change. */
interface CleanUtil {
    fun clean()
}
