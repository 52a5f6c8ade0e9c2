/*
 * Runs the TV player screen. It inflates the layout, sizes the player surface and its
 * picture-in-picture box from the display, and hands the surfaces to PlaybackViewModel and the
 * subtitle manager. LiveData from the view model then drives the view: the surface source switches
 * between video, radio artwork or a surface format reset, loading and error events toggle the
 * overlays, and the URL fills a debug text. The binding lives only from onCreateView to
 * onDestroyView, so each callback reaches it through null checks.
 */
package cz.garrolix.androidtv.playback

import android.graphics.PixelFormat
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.UnitTransformation
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.media.PlayResultError
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.PlaybackError
import cz.garrolix.android.common.media.subtitles.SubtitleConfigurationManager
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.videoinfo.BandwidthInfo
import cz.garrolix.android.videoinfo.BandwidthInfoFormatter
import cz.garrolix.android.videoinfo.BandwidthInfoListener
import cz.garrolix.android.videoinfo.VideoInfoFormatter
import cz.garrolix.androidtv.databinding.FragmentPlaybackBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.wasabeef.glide.transformations.BlurTransformation
import timber.log.Timber

/**
 * Divisor for the picture-in-picture size, truncated to whole pixels; for example 1920 / 3.2 = 600
 * and 1080 / 3.2 = 337.5, which becomes 337.
 */
private const val DIVIDE_FACTOR = 3.2

@AndroidEntryPoint
class PlaybackFragment: Hilt_PlaybackFragment() {

    private val viewModel: PlaybackViewModel by viewModels()
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var vastManager: VastManager
    @Inject lateinit var mediaController: MediaController
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var videoInfoFormatter: VideoInfoFormatter
    @Inject lateinit var bandwidthInfoFormatter: BandwidthInfoFormatter
    @Inject lateinit var subtitleConfigurationManager: SubtitleConfigurationManager

    /**
     * Non-null only between onCreateView and onDestroyView; code outside onCreateView uses safe
     * calls so that late events do nothing once the view is gone.
     */
    private var binding: FragmentPlaybackBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaybackBinding.inflate(inflater, container, false)

        // The picture-in-picture sizes come from the current display metrics, each divided by
        // DIVIDE_FACTOR.
        val metrics = DisplayMetrics().also {
            requireActivity().windowManager.defaultDisplay.getMetrics(it)
        }
        val screenWidth = metrics.heightPixels
        val screenHeight = metrics.widthPixels
        val pipHeight = (screenWidth / DIVIDE_FACTOR).toInt()
        val pipWidth = (screenHeight / DIVIDE_FACTOR).toInt()
        binding!!.playerSurfaceView.setDimensions(screenWidth, screenHeight, pipHeight, pipWidth)

        // The surfaces are registered as soon as they exist, before the observers in onViewCreated
        // start delivering data that needs them.
        viewModel.registerSurfaces(binding!!.playerSurfaceView, binding!!.subtitleView)
        subtitleConfigurationManager.connectView(binding!!.subtitleView)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("PlaybackFragment createdView")
        super.onViewCreated(view, savedInstanceState)

        binding?.vastOverlayView?.setup(vastManager, binding?.playerSurfaceView)
        observeData()
        setupDebugOverlay()
        viewModel.registerMediaControllerListener()

        // Runs after connectView in onCreateView, so the update applies to a subtitle view that is
        // already attached.
        subtitleConfigurationManager.update()
    }

    private fun observeData() {
        // A null source is ignored, and the surface keeps whatever it last showed.
        viewModel.surfaceSource.observe(viewLifecycleOwner) { it?.let { source -> setupSurface(source) } }
        viewModel.onErrorEvent.observe(viewLifecycleOwner) { handleError(it) }
        viewModel.playbackUrl.observe(viewLifecycleOwner) { setPlaybackUrl(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { setLoadingState(it) }
    }

    /**
     * The message text is hidden both when loading starts and when it ends, so an earlier error
     * message does not survive a new loading cycle.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding?.blackOverlay?.isVisible = isLoading
        binding?.messageView?.progressView?.isVisible = isLoading
        binding?.messageView?.messageView?.setGone()
    }

    /**
     * With the preference off, the info layout is hidden and no video or bandwidth listeners are
     * registered at all.
     */
    private fun setupDebugOverlay() {
        binding?.let { binding ->
            val displayDebugInfo = preferences.debugDisplayVideoInfo
            binding.videoInfoTextLayout.isVisible = displayDebugInfo
            if (displayDebugInfo) {
                viewModel.registerVideoInfo(
                    binding.videoInfoTextExo,
                    binding.videoInfoTextCodec
                ) { binding.videoInfoTextCustom.text = videoInfoFormatter.formatVideoInfo(it) }
                viewModel.registerBandwidthInfo(object : BandwidthInfoListener {
                    override fun onBandwidthSample(bandwidthInfo: BandwidthInfo) {
                        binding.videoInfoTextBandwidth.text = bandwidthInfoFormatter.format(
                            bandwidthInfo
                        )
                    }
                })
            }
        }
    }

    /**
     * Returns early if the view has already been destroyed.
     */
    private fun setupSurface(surfaceSource: SurfaceSource) {
        val binding = this.binding ?: return
        when (surfaceSource) {
            is SurfaceSource.Video -> {
                binding.playerSurfaceView.setVisible()
                binding.radioChannelView.setGone()
            }
            is SurfaceSource.Radio -> {
                binding.playerSurfaceView.setGone()
                binding.radioChannelView.setVisible()
                val channel = surfaceSource.channel

                // Failures from Glide.with are caught and logged, so a bad context cannot crash
                // the observer.
                binding.radioLogo.context?.let { context ->
                    runCatching {
                        Glide.with(context)
                    }.onSuccess {
                        it.load(channel.whiteLogoUrl)
                            .into(binding.radioLogo)
                    }.onFailure {
                        Timber.e(it)
                    }
                } ?: kotlin.run { Timber.e("Context is null.") }

                // A dedicated radio background is shown sharp; without one, the channel logo is
                // used instead and blurred, so it can fill the background.
                val (background, blur) = if (channel.radioBackgroundUrl != null) {
                    channel.radioBackgroundUrl to false
                } else {
                    channel.logoUrl to true
                }
                binding.radioBackground.context?.let { context ->
                    runCatching {
                        Glide.with(context)
                    }.onSuccess {
                        val builder = it.load(background)
                        // The else branch applies an identity transformation, so only the logo
                        // fallback is blurred.
                        if (blur) {
                            builder.transform(BlurTransformation())
                        } else {
                            builder.transform(UnitTransformation.get())
                        }.into(binding.radioBackground)
                    }.onFailure {
                        Timber.e(it)
                    }
                } ?: kotlin.run { Timber.e("Context is null.") }
            }
            else -> {
                // Switch the surface format to transparent and then back to opaque.
                binding.playerSurfaceView.holder?.setFormat(PixelFormat.TRANSPARENT)
                binding.playerSurfaceView.holder?.setFormat(PixelFormat.OPAQUE)
            }
        }
    }

    /**
     * A null URL clears the debug text.
     */
    private fun setPlaybackUrl(url: String?) {
        binding?.videoInfoTextUrl?.text = url
    }

    /**
     * Always shows the black overlay and the message and hides the progress view. Detail text is
     * added only for PlaybackError.Init, chosen from the PlayResultError value; other errors set
     * the details to null, which clears any earlier text.
     */
    private fun handleError(playbackError: PlaybackError) {
        binding?.blackOverlay?.setVisible()
        binding?.messageView?.progressView?.setGone()
        binding?.messageView?.messageView?.setVisible()
        val errorDetailsText = if (playbackError is PlaybackError.Init) {
            // This when is used as an expression with no else, so the compiler requires it to
            // cover every PlayResultError value, and adding a value means adding a branch here.
            when(playbackError.playResultFailure.playResultError) {
                PlayResultError.UNSUPPORTED_DRM ->
                    stringProvider.tr(Translation.PROVIDED_DRM_SYSTEM_IS_NOT_SUPPORTED_ON_THE_DEVICE)
                PlayResultError.DRM_REGISTRATION_FAILED,
                PlayResultError.DRM_REGISTRATION_INFO_NOT_AVAILABLE ->
                    stringProvider.tr(Translation.THE_DEVICE_WAS_NOT_REGISTERED_TO_A_DRM_SYSTEM)
            }
        } else {
            null
        }
        binding?.messageView?.details?.text = errorDetailsText
    }

    /**
     * The VAST overlay is released while the binding can still reach it; the binding is then
     * dropped before the view model and the subtitle manager are told, and super runs last.
     */
    override fun onDestroyView() {
        Timber.d("PlaybackFragment destroyedView")
        binding?.vastOverlayView?.release()
        binding = null
        viewModel.onDestroyView()
        subtitleConfigurationManager.release()
        super.onDestroyView()
    }
}
