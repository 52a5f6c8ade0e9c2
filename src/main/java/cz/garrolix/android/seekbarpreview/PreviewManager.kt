/*
 * Connects the player's seek preview to image loading. connect hands over the views, and
 * loadPreview, called by the layout while seeking, asks thumbnailUrlProvider for the position's
 * URL and loads it with Glide. disconnect cancels the load and drops the views, so the singleton
 * keeps no view alive.
 */
package cz.garrolix.android.seekbarpreview

import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import cz.garrolix.android.seekbarpreview.library.PreviewLoader
import cz.garrolix.android.seekbarpreview.library.PreviewSeekLayout
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The seek preview of the player: shows the preview frame while seeking and loads the thumbnail of
 * the position (from the thumbnail URL source of the playback, when it has one).
 */
@Singleton
class PreviewManager @Inject constructor() : PreviewLoader {

    private var imageView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var previewLayout: PreviewSeekLayout? = null

    /** Gives the thumbnail URL of a position (ms), or null; set by the player for its playback. */
    var thumbnailUrlProvider: ((Long) -> String?)? = null

    fun connect(imageView: ImageView, progressBar: ProgressBar, previewLayout: PreviewSeekLayout) {
        this.imageView = imageView
        this.progressBar = progressBar
        this.previewLayout = previewLayout
    }

    fun disconnect() {
        // Any failure from Glide while clearing is swallowed, so the references below are always
        // dropped.
        imageView?.let { runCatching { Glide.with(it).clear(it) } }
        imageView = null
        progressBar = null
        previewLayout = null
    }

    fun showPreview() {
        previewLayout?.showPreview()
    }

    fun hidePreview() {
        previewLayout?.hidePreview()
    }

    override fun loadPreview(currentPosition: Long, max: Long) {
        val image = imageView ?: return
        val url = thumbnailUrlProvider?.invoke(currentPosition)
        // With no URL, the spinner shows and the old frame is cleared, so a stale thumbnail never
        // stands for a new position.
        if (url == null) {
            progressBar?.visibility = android.view.View.VISIBLE
            image.setImageDrawable(null)
            return
        }
        progressBar?.visibility = android.view.View.GONE
        Glide.with(image).load(url).into(image)
    }
}
