package cz.garrolix.androidtv.util

import android.content.ComponentCallbacks2
import android.content.Context
import com.bumptech.glide.Glide
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.epg.EpgRepository
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Utilities for managing memory. Reacts and manages situation when the operating system wants to release some space.
 */
@Reusable
class MemoryManagement @Inject constructor(
    @ApplicationContext private val context: Context,
    private val baseRepository: BaseRepository,
    private val epgRepository: EpgRepository,
) {
    /**
     * Called when the operating system has determined that it is a good
     * time for a process to trim unneeded memory from its process.
     *
     * Respond to the OS request to release some memory.
     *
     * @param level See [android.content.ComponentCallbacks2]
     */
    fun onTrimMemory(level: Int, disposables: CompositeDisposable) {
        // Hiding the UI is the only trim level that keeps every cache. Every other level clears
        // the caches below.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // The UI was only hidden, nothing is released at this level
            return
        }

        // releasing some cache
        baseRepository.clearTemporaryCache()

        // Clear Glide memory cache.
        Glide.get(context).clearMemory()

        // The EPG purge only starts here and runs in the background. It is tied to the caller's
        // disposables, so disposing them cancels a purge that has not finished.
        Rx.subscribeCompletable(
            epgRepository.purgeMemory(),
            disposables = disposables
        )

        // This log line runs as soon as the purge is started, not when it completes.
        Timber.d("onTrimMemory -> level = $level -> releasing memory")
    }
}
