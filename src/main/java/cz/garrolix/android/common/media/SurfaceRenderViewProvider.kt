package cz.garrolix.android.common.media

import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView

/** The render view a player draws into by default (null where the UI sets its own surface). */
class SurfaceRenderViewProvider(private val surfaceRenderView: SurfaceRenderView?) {
    fun getSurfaceRenderView(): SurfaceRenderView? = surfaceRenderView
}
