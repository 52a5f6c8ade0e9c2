/*
 * Fetches the user's marketing messages from the API without caching. Each subscription to
 * marketingMessages, and so each getUnreadCount, makes a new request. A failed request becomes an
 * empty Optional, so callers never see the error.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * Marketing messages of the user (get-messages), read fresh every time.
 */
@Reusable
class MessageRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) : Repository {

    /**
     * The messages; empty ([Optional.None]) when they could not be loaded.
     */
    val marketingMessages: Single<Optional<List<MarketingMessage>>>
        get() = baseRepository.uncachedSingle(api.getMarketingMessages())
            .map { it.toOptional() }
            .onErrorReturn {
                // After logging, a failure becomes Optional.None, so getUnreadCount then counts 0.
                Timber.e(it, "Marketing messages not loaded")
                Optional.None()
            }

    /**
     * How many messages the user has not read yet.
     */
    fun getUnreadCount(): Single<Int> =
        marketingMessages.map { messages -> messages.getOrNull().orEmpty().count { !it.isRead() } }

    override fun clearCache() {
        // no caching
    }
}
