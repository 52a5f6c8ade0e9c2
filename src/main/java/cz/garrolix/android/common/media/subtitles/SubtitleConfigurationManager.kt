/*
 * Keeps at most one SubtitleView between connectView and release, and update restyles it for a
 * screen height that defaults to the system display height; update does nothing while no view is
 * connected.
 */
package cz.garrolix.android.common.media.subtitles

import android.content.res.Resources
import androidx.media3.ui.SubtitleView
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SubtitleConfigurationManager @Inject constructor(
    private val subtitleStyleable: SubtitleStyleable,
) {
    private var view: SubtitleView? = null

    fun update(screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels) {
        view?.style(screenHeight, subtitleStyleable)
    }

    fun connectView(view: SubtitleView) {
        this.view = view
    }

    fun release() {
        this.view = null
    }
}
