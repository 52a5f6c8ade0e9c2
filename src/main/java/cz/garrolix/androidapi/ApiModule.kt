/*
 * Provides a single ApiRequestExecutor for the whole app, built from the injected session, signer,
 * handlers and parser plus the fixed retry settings. The same ApiHandlers singleton therefore
 * reaches every request.
 */
package cz.garrolix.androidapi

import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.androidapi.request.ApiRequestExecutor
import cz.garrolix.androidapi.request.ApiRequestSigner
import cz.garrolix.androidapi.request.ApiSession
import cz.garrolix.androidapi.request.RawRequestExecutor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApiModule {

    /**
     * One executor for all API calls: a failed request (network error, not an API error) is retried twice, after
     * 1 s and 2 s.
     */
    @Provides
    @Singleton
    fun provideApiRequestExecutor(
        rawExecutor: RawRequestExecutor,
        session: ApiSession,
        requestSigner: ApiRequestSigner,
        apiHandlers: ApiHandlers,
        parser: MoshiParser
    ): ApiRequestExecutor = ApiRequestExecutor(
        rawExecutor,
        session,
        requestSigner,
        apiHandlers,
        parser,
        INITIAL_RETRY_MS,
        RETRY_ATTEMPTS
    )

    /**
     * The executor takes these two values positionally, delay first and attempt count second;
     * swapping them would mix up the retry behaviour.
     */
    companion object {
        private const val INITIAL_RETRY_MS = 1000L
        private const val RETRY_ATTEMPTS = 2
    }
}
