/*
 * Fixed-capacity LIFO stack of reusable instances, guarded by one lock. acquire pops the most
 * recently released instance, or returns null when the pool is empty. release pushes an instance
 * unless the pool is full, and destroy empties the pool.
 */
package cz.garrolix.androidtv.epg.layer

import androidx.core.util.Pools

class EpgLayerPool<T : Any>(capacity: Int) : Pools.Pool<T> {

    /**
     * The backing array holds Any because a generic T array cannot be created. acquire casts
     * elements back to T.
     */
    private val pool = arrayOfNulls<Any>(capacity)
    private var poolSize = 0
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            if (poolSize <= 0) {
                return null
            }
            val lastPooledIndex = poolSize - 1
            val instance = pool[lastPooledIndex]
            pool[lastPooledIndex] = null
            poolSize--
            @Suppress("UNCHECKED_CAST")
            return instance as T
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            // Releasing an instance that is already pooled throws. The check compares identities,
            // not equals, and scans only the filled slots.
            if (isInPool(instance)) {
                throw IllegalStateException("Already in the pool!")
            }
            if (poolSize < pool.size) {
                pool[poolSize] = instance
                poolSize++
                return true
            }
            // When the pool is full, including at capacity 0, the instance is not stored and the
            // caller gets false.
            return false
        }
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until poolSize) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    fun destroy() {
        synchronized(lock) {
            // The slots are nulled so that pooled instances can be garbage collected. The range is
            // fixed when the loop starts, so every filled slot is cleared.
            for (i in 0 until poolSize) {
                pool[i] = null
                poolSize = 0
            }
        }
    }
}
