/*
 * Blurs a bitmap and returns a new one, choosing the path by API level: on Android 12 and later it
 * records the bitmap into a render node carrying a blur effect, renders that node through a
 * HardwareRenderer into an ImageReader surface, and wraps the resulting hardware buffer as a
 * bitmap; on older versions it hands the bitmap to Dali. The renderer, node and effect are created
 * lazily once and kept in fields, with one ImageReader cached per bitmap size, so later calls
 * reuse them until release() closes them. Both paths run on the default dispatcher and can return
 * null.
 */
package cz.garrolix.android.common.ui

import android.graphics.Bitmap
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.media.ImageReader
import android.os.Build
import androidx.annotation.RequiresApi
import at.favre.lib.dali.Dali
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation with:
 * - Android 12+: [android.graphics.RenderEffect.createBlurEffect]
 * - below: [Dali]
 */
@Singleton
class BlurUtil @Inject constructor(
    private val dali: Dali
) {

    /**
     * Keyed by width and height through data class equality; entries are removed only by
     * release().
     */
    private val imageReaderMap: MutableMap<ImageReaderDimensions, ImageReader> = mutableMapOf()

    private var renderNode: RenderNode? = null

    private var renderEffect: RenderEffect? = null

    private var hardwareRenderer: HardwareRenderer? = null

    /**
     * Version S is Android 12, the first level with RenderEffect.createBlurEffect.
     */
    suspend fun blur(bitmap: Bitmap): Bitmap? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurAndroid(bitmap)
        } else {
            blurDali(bitmap)
        }
    }

    private suspend fun blurDali(bitmap: Bitmap): Bitmap? {
        return withContext(Dispatchers.Default) {
            // Any exception thrown by Dali becomes a null result instead of reaching the caller.
            return@withContext runCatching {
                return@runCatching dali.load(bitmap)
                    .blurRadius(BLUR_RADIUS)
                    .getAsBitmap()
            }.getOrNull()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun blurAndroid(bitmap: Bitmap): Bitmap? {
        return withContext(Dispatchers.Default) {
            val dimensions = ImageReaderDimensions(
                width = bitmap.width,
                height = bitmap.height
            )

            // The shared renderer is pointed at this call's reader every time, because bitmaps of
            // different sizes use different readers.
            val imageReader = getImageReader(dimensions)
            val renderer = getHardwareRenderer()
            val node = getRenderNode()

            renderer.setSurface(imageReader.surface)
            renderer.setContentRoot(node)

            // Position node within the renderer
            node.setPosition(0, 0, imageReader.width, imageReader.height)
            // The effect applies to everything the node draws, so the recorded bitmap comes out
            // blurred, with mirrored pixels filling the blur near the edges.
            node.setRenderEffect(getRenderEffect())

            val canvas = node.beginRecording()
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            node.endRecording()

            // Render and read results
            val request = renderer.createRenderRequest()
            // Waiting for present makes sure the frame has reached the reader's surface before
            // acquireNextImage reads it.
            request.setWaitForPresent(true)
            request.syncAndDraw()

            // Render result to Bitmap and get as result
            // The bitmap from wrapHardwareBuffer keeps its own reference to the buffer, so the
            // local handle and the image are closed on every path, a null wrap included; with
            // maxImages of 1 the reader cannot hand out another image until this one is closed.
            val image = imageReader.acquireNextImage() ?: return@withContext null
            return@withContext image.use {
                it.hardwareBuffer?.use { hardwareBuffer -> Bitmap.wrapHardwareBuffer(hardwareBuffer, null) }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun getImageReader(
        dimensions: ImageReaderDimensions
    ): ImageReader {
        // For example, two 100x200 bitmaps share one reader, while a 200x100 bitmap gets a second
        // one.
        return imageReaderMap[dimensions] ?: createImageReader(dimensions).apply {
            imageReaderMap[dimensions] = this
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun createImageReader(
        dimensions: ImageReaderDimensions
    ): ImageReader {
        return withContext(Dispatchers.Default) {
            // One image at a time is enough for one frame per call; the GPU usage flags let the
            // renderer draw into the buffer and let the buffer be wrapped as a hardware bitmap.
            ImageReader.newInstance(
                dimensions.width,
                dimensions.height,
                PixelFormat.RGBA_8888,
                1,
                HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun getRenderNode(): RenderNode {
        return renderNode ?: createRenderNode().apply {
            renderNode = this
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun createRenderNode(): RenderNode {
        return withContext(Dispatchers.Default) {
            RenderNode("BlurEffect")
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun getRenderEffect(): RenderEffect {
        return renderEffect ?: createRenderEffect().apply {
            renderEffect = this
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun createRenderEffect(): RenderEffect {
        return withContext(Dispatchers.Default) {
            // Blurs 24 pixels on both axes.
            RenderEffect.createBlurEffect(
                BLUR_RADIUS.toFloat(),
                BLUR_RADIUS.toFloat(),
                Shader.TileMode.MIRROR
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun getHardwareRenderer(): HardwareRenderer {
        return hardwareRenderer ?: createHardwareRenderer().apply {
            hardwareRenderer = this
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private suspend fun createHardwareRenderer(): HardwareRenderer {
        return withContext(Dispatchers.Default) {
            HardwareRenderer()
        }
    }

    fun release() {
        // Below Android 12 no GPU objects are ever created, so there is nothing to free.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        imageReaderMap.values.forEach { it.close() }
        imageReaderMap.clear()
        // The node and renderer are nulled so the next blur builds new ones; the render effect is
        // left cached and reused.
        renderNode?.discardDisplayList()
        renderNode = null
        hardwareRenderer?.destroy()
        hardwareRenderer = null
    }

    private data class ImageReaderDimensions(
        val width: Int,
        val height: Int
    )

    private companion object {
        /**
         * Shared by both the Dali and the RenderEffect paths.
         */
        const val BLUR_RADIUS = 24
    }
}
