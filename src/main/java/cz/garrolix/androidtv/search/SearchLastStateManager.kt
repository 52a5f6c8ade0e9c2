package cz.garrolix.androidtv.search

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One instance holds the search session and last query for the whole app, so they outlive the
 * search screen.
 */
@Singleton
class SearchLastStateManager @Inject constructor() {

    companion object {
        /**
         * A session counts as expired once 20 s have passed since its timestamp.
         */
        private const val SEARCH_SESSION_RESET_TIMER_MS = 20_000L
        /**
         * Clears the session after one hour (3,600,000 ms) unless updateSearchSessionIdValidity
         * cancels the timer first.
         */
        private const val SEARCH_SESSION_RESET_TIMER_SCREEN_MS = 3_600_000L
    }

    private var searchSessionId: SearchSessionWrapper? = null

    private var resetSearchSessionIdJob: Job? = null

    var lastSearchedQuery = ""
        set(query) {
            field = query
        }

    /**
     * Update searchSessionId only if new value is not null and the previous value is null.
     */
    fun setSearchSessionId(searchSessionId: String?) {
        Timber.d("#SearchLastStateManager setSearchSessionId")
        // A non-null id never replaces an existing one; a new id is only stored after
        // resetSearchSession clears the old one.
        if (searchSessionId != null && this.searchSessionId == null) {
            this.searchSessionId = SearchSessionWrapper(searchSessionId)
        }
    }

    fun getSearchSessionId(): String? {
        return this.searchSessionId?.id
    }

    /**
     * Check whether difference between current timestamp and the timestamp associated with search session id is less than 20s.
     * In case that the search session is older than 20s, reset the search session. SetTimer for resetting the whole screen.
     */
    fun checkSearchSessionIdValidity() {
        Timber.d("#SearchLastStateManager checkSearchSessionIdValidity")
        searchSessionId?.let { wrapper ->
            // Get the current timestamp and compare it with the timestamp from the searchSessionId
            val currentTimestamp = System.currentTimeMillis()
            // Negative or zero while the session is still inside its 20 s window, e.g. 15 s after
            // its timestamp this gives -5,000.
            val differenceInMilliseconds =
                currentTimestamp - (wrapper.timestamp + SEARCH_SESSION_RESET_TIMER_MS)

            // Check if less than 20,0s have passed between the current timestamp and the searchSessionId timestamp
            val isSearchSessionIdValid = differenceInMilliseconds <= 0

            // if difference is more that 20s reset search session
            if (!isSearchSessionIdValid) {
                resetSearchSession()
            }
            // Runs even after a reset, so an hour-long timer is always started while a session was
            // present at the check.
            setSearchSessionIdScreenResetTimer()
        }
    }

    /**
     * Refreshes the timestamp associated with search session id and cancels the screen reset timer.
     */
    fun updateSearchSessionIdValidity() {
        removeSearchSessionIdScreenResetTimer()
        Timber.d("#SearchLastStateManager updateSearchSessionIdValidity")
        searchSessionId?.let {
            // Rebuilding the wrapper takes a fresh default timestamp, which restarts the 20 s
            // window while keeping the same id.
            searchSessionId = SearchSessionWrapper(it.id)
        }
    }

    private fun setSearchSessionIdScreenResetTimer() {
        // Cancels any earlier job so that only one reset timer is pending at a time.
        removeSearchSessionIdScreenResetTimer()
        // Each call launches on a new MainScope, so the reset runs on the main thread.
        resetSearchSessionIdJob = MainScope().launch {
            delay(SEARCH_SESSION_RESET_TIMER_SCREEN_MS)
            resetSearchSession()
        }
    }

    private fun removeSearchSessionIdScreenResetTimer() {
        resetSearchSessionIdJob?.cancel()
    }

    fun resetSearchSession() {
        Timber.d("#SearchLastStateManager resetSearchSession")
        searchSessionId = null
    }

    fun isLastSearchedQueryEmpty(): Boolean {
        return lastSearchedQuery.isEmpty()
    }

    fun clearState() {
        lastSearchedQuery = ""
    }
}
