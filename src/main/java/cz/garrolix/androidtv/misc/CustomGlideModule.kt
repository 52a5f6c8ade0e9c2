/*
 * Configures Glide's network loading for the whole app. When Glide initialises this module,
 * registerComponents takes the OkHttpClient bound in the singleton graph and registers it as the
 * only loader that turns GlideUrl models into InputStreams.
 */
package cz.garrolix.androidtv.misc

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * Glide's application module. Glide creates it itself, so it reaches the singleton graph through
 * an entry point and loads images with the app's OkHttpClient, proxy settings included.
 */
@GlideModule
class CustomGlideModule : AppGlideModule() {

    /**
     * Installed in SingletonComponent, so the client returned is the application-wide instance and
     * not a per-screen one.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CustomGlideModuleEntryPoint { fun okHttpClient(): OkHttpClient }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // fromApplication goes through the application context, so any Context passed by Glide is
        // enough to reach the singleton graph.
        val entryPoint = EntryPointAccessors.fromApplication(context, CustomGlideModuleEntryPoint::class.java)
        // replace removes Glide's default loaders for GlideUrl to InputStream, so every URL image
        // request goes through this OkHttp client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(entryPoint.okHttpClient()))
    }

    // Modules come from the generated index only, not from manifest meta-data.
    override fun isManifestParsingEnabled(): Boolean = false
}
