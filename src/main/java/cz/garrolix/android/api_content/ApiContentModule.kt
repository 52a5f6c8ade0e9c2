/*
 * Hilt binds one ApiExecutor for the whole app; it creates no OkHttpClient of its own and takes
 * the one bound elsewhere in the singleton graph.
 */
package cz.garrolix.android.api_content

import cz.garrolix.android.api_content.executor.ApiExecutor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Bindings of the content API: the executor that sends its GraphQL requests over the shared
 * OkHttpClient.
 */
@Module
@InstallIn(SingletonComponent::class)
class ApiContentModule {

    @Provides
    @Singleton
    fun provideApiExecutor(okHttpClient: OkHttpClient): ApiExecutor = ApiExecutor(okHttpClient)
}
