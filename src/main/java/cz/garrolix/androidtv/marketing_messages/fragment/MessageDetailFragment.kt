/*
 * Shows one selected marketing message on TV: a headline, a markdown body, an image and an
 * optional QR-code overlay, with the body in a scroll view placed below the title. Each emission
 * of the view model's selectedMarketingMessage flow is posted to loadMessage. That method waits
 * for the title to lay out, offsets the scroll content by the title's height, renders the markdown
 * off the main thread and starts Glide loads for the image and the QR code. Scroll and
 * global-layout callbacks on the scroll view's tree observer drive the gradients, the bottom
 * indicator, the overlay button state, the title collapse and expand animation, and the snap back
 * to the top. These callbacks share lastScrollY, scrollUpFlag, scrollAnimInProgressFlag and
 * defaultTitleHeightPx, and every helper re-reads binding, which is null outside the view
 * lifecycle.
 */
package cz.garrolix.androidtv.marketing_messages.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import cz.garrolix.android.common.extensions.setMargins
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.onNextLayoutChange
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.dpToPxInt
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentMessageDetailBinding
import cz.garrolix.androidtv.marketing_messages.MarketingMessagesViewModel
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Hilt injects markwon and stringProvider as lateinit fields, so they must not be read before the
 * fragment is attached.
 */
@AndroidEntryPoint
class MessageDetailFragment : Hilt_MessageDetailFragment(),
    ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Scoped to the parent fragment, so this detail shares the selected message and the
     * detail-focus state with whatever else uses that parent's view model.
     */
    private val viewModel: MarketingMessagesViewModel by viewModels({ requireParentFragment() })

    /**
     * Non-null only between onCreateView and onDestroyView; listeners and posted work re-read it
     * and return early when it is null.
     */
    private var binding: FragmentMessageDetailBinding? = null

    /**
     * Set while a title expand or shrink animation runs and cleared in onAnimationEnd or on the
     * no-animation shortcut, so further scroll events cannot start a second animation on top of
     * it.
     */
    private var scrollAnimInProgressFlag: Boolean = false
    /**
     * Lets the snap-to-top in onScrollChanged fire once per upward pass; it is re-armed only when
     * scrollY reaches 0.
     */
    private var scrollUpFlag: Boolean = false
    /**
     * Id of the message that last gained focus, so focus regained on the same message keeps its
     * scroll position.
     */
    private var lastFocusedMessageId: Long? = null
    /**
     * Previous scroll offset, compared with the current one to detect upward movement.
     */
    private var lastScrollY: Int = 0
    /**
     * Title height at its full line count, measured after each load; it is where the expand
     * animation ends and the shrink animation starts.
     */
    private var defaultTitleHeightPx: Float = 0f

    /**
     * Kept so the render for an older message can be cancelled before it overwrites a newer one.
     */
    private var markDownJob: Job? = null

    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentMessageDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return
        // Translations and listeners are in place before observeData starts delivering messages.
        setTranslations(binding)
        setUpMessageListeners(binding)
        setUpScrollViewListeners(binding)
        observeData(binding)
    }

    override fun onDestroyView() {
        // Detaches from the observer the scroll view holds now; the doOnDetach hook in
        // setUpScrollViewListeners covers the window's observer.
        binding?.scrollContent?.viewTreeObserver?.let {
            it.removeOnGlobalLayoutListener(this)
            it.removeOnScrollChangedListener(this)
        }
        // Once this is null, queued posts and late callbacks that re-read the binding stop early.
        binding = null
        super.onDestroyView()
    }

    override fun onScrollChanged() {
        val binding = this.binding ?: return
        val scrollY = binding.scrollContent.scrollY
        // True only while moving up, e.g. lastScrollY 300 and scrollY 120; staying at 0 gives
        // false.
        val scrollOverlayDirection = (lastScrollY > 0 || scrollY > 0) && lastScrollY > scrollY

        val imageHeight: Int = getImageHeight(binding)
        // Offset where the message text begins, e.g. an image of 400 with margin plus a message
        // top padding of 24 gives 424.
        val messageContainerDistance = imageHeight + binding.message.paddingTop

        // The top gradient shows only after the content has scrolled past the image.
        binding.detailContainerGradientTop.isVisible = scrollY > messageContainerDistance
        setBottomGradient()
        updateOverlayButtonFocus()
        setTitleLinesAnimation(binding)
        lastScrollY = scrollY

        // Scrolling up into the image area snaps the content back to the top
        if (!scrollUpFlag && scrollOverlayDirection && scrollY < messageContainerDistance) {
            // The flag is set before fullScroll because the resulting scroll events move upward
            // too and would otherwise re-enter this branch.
            scrollUpFlag = true
            binding.scrollContent.fullScroll(View.FOCUS_UP)
        } else if (scrollY == 0) {
            // Reaching the top re-arms the snap for the next upward pass.
            scrollUpFlag = false
        }
    }

    /**
     * New text, images or margins can change scrollability and the bottom edge without any scroll
     * event, so the gradients and the button state refresh here as well.
     */
    override fun onGlobalLayout() {
        setBottomGradient()
        updateOverlayButtonFocus()
    }

    fun fullyVisible() {
        binding?.root?.alpha = 1f
    }

    fun fullyShadowed() {
        binding?.root?.alpha = 0.5f
    }

    private fun setTranslations(binding: FragmentMessageDetailBinding) {
        binding.overlayTitle.text = stringProvider.translate(Translation.SCAN_QR_CODE)
        binding.overlayButton.setText(stringProvider.translate(Translation.ZOOM_QR_CODE))
        binding.imageEmptyText.text = stringProvider.translate(Translation.PICTURE_CANNOT_BE_LOADED)
    }

    private fun observeData(binding: FragmentMessageDetailBinding) {
        // Each emission is posted to the root view and runs on the main thread after work already
        // queued there; a null wrapper loads an empty detail. Collection stops with the view
        // lifecycle.
        viewModel.selectedMarketingMessage.onEach { marketingMessageWrapper ->
            binding.root.post { loadMessage(binding, marketingMessageWrapper?.message) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun loadMessage(
        binding: FragmentMessageDetailBinding,
        marketingMessage: MarketingMessage?,
    ) {
        // Reset so that the first scroll event of the new message is not compared with the old
        // offset.
        lastScrollY = 0
        // The title is laid out at full lines first, so the height measured below is its expanded
        // height.
        binding.title.maxLines = MAX_TITLE_LINES
        binding.title.setTextOrHide(marketingMessage?.headline)
        // The rest waits for the title's next layout so its height is real; e.g. 3 lines of 40 px
        // push the scroll content down by 120.
        binding.title.onNextLayoutChange {
            val height = binding.title.height
            defaultTitleHeightPx = height.toFloat()
            binding.scrollContent.setMargins(top = height)
            scrollToTop()
            setMessage(binding, marketingMessage?.message)
            setMessageImage(binding, marketingMessage)
            loadOverlay(binding, marketingMessage?.qrCode)
        }
    }

    private fun setMessageImage(
        binding: FragmentMessageDetailBinding,
        marketingMessage: MarketingMessage?
    ) {
        val imageUrl = marketingMessage?.image
        // The placeholder shows only when a message exists but has no image; with no message,
        // neither placeholder nor image is shown.
        val isEmptyImage = marketingMessage != null && imageUrl.isNullOrEmpty()
        toggleEmptyDetailImage(binding, isEmptyImage)

        val context = binding.image.context
        if (context == null) {
            Timber.e("Context is null.")
            return
        }

        // Glide.with can throw for an unusable context; a failure is only logged and leaves the
        // image unchanged.
        runCatching {
            Glide.with(context)
        }.onSuccess {
            it.load(imageUrl).centerCrop().into(binding.image)
        }.onFailure {
            Timber.e(it)
        }
    }

    private fun toggleEmptyDetailImage(
        binding: FragmentMessageDetailBinding,
        emptyImageVisible: Boolean,
    ) {
        binding.imageEmptyIcon.isVisible = emptyImageVisible
        binding.imageEmptyText.isVisible = !emptyImageVisible.not()
    }

    private fun setMessage(binding: FragmentMessageDetailBinding, message: String?) {
        // Cancels any render still running for the previous message.
        markDownJob?.cancel()
        binding.message.isVisible = message.isNullOrEmpty().not()

        if (message.isNullOrEmpty().not()) {
            // Parsing and rendering run on Dispatchers.Default; applying the spans and layout
            // params happens back on lifecycleScope's main dispatcher.
            markDownJob = lifecycleScope.launch {
                val spanned = withContext(Dispatchers.Default) {
                    val markdown = markwon.parse(message!!)
                    markwon.render(markdown)
                }

                markwon.setParsedMarkdown(binding.message, spanned)
                // Reset to wrap content first, so the next measurement reflects the new text
                // rather than a previously stretched height.
                setMessageViewHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT)

                binding.message.onNextLayoutChange {
                    // A short message inside scrollable content is stretched to the viewport plus
                    // the space the title gives up when it collapses, e.g. a 120 px default height
                    // minus a 40 px line height gives 80, so a 600 px viewport yields 680.
                    if (isScrollable() && binding.scrollContent.height > binding.message.height) {
                        val heightDifference = (defaultTitleHeightPx - binding.title.lineHeight)
                            .toInt().takeIf { it > 0 } ?: 0
                        setMessageViewHeight(binding.scrollContent.height + heightDifference)
                    }
                }
            }
        }
    }

    private fun setMessageViewHeight(heightPx: Int) {
        val binding = this.binding ?: return
        // The cast requires the message view to sit in a ConstraintLayout; any other parent throws
        // ClassCastException.
        val marketingMessagesLp = binding.message.layoutParams as ConstraintLayout.LayoutParams
        marketingMessagesLp.height = heightPx
        binding.message.layoutParams = marketingMessagesLp
    }

    private fun loadOverlay(
        binding: FragmentMessageDetailBinding,
        qrCodeUrl: String?
    ) {
        // Without a QR URL the whole overlay group is hidden and nothing is loaded.
        if (qrCodeUrl.isNullOrEmpty()) {
            toggleImageOverlay(binding, false)
            return
        }

        // Square target size passed to override below for decoding the QR image.
        val imageSize =
            binding.overlayQrCode.resources.getDimension(R.dimen.marketing_messages_qr_code).dpToPxInt

        val context = binding.overlayQrCode.context
        if (context == null) {
            Timber.e("Context is null.")
            return
        }

        runCatching {
            Glide.with(context)
        }.onSuccess {
            it.load(qrCodeUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        toggleImageOverlay(binding, false)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        toggleImageOverlay(binding, true)
                        return false
                    }
                })
                .override(imageSize, imageSize)
                .into(binding.overlayQrCode)
        }.onFailure { throwable ->
            Timber.e(throwable)
        }
    }

    /**
     * The four overlay views always share one visibility.
     */
    private fun toggleImageOverlay(binding: FragmentMessageDetailBinding, isVisible: Boolean) {
        listOf(
            binding.overlayTitle,
            binding.overlayQrCode,
            binding.overlayBackground,
            binding.overlayButton,
        ).forEach { it.isVisible = isVisible }
    }

    private fun setUpMessageListeners(binding: FragmentMessageDetailBinding) {
        // Only the first focus gain for a given message id scrolls to the top; refocusing the same
        // message keeps its position.
        binding.content.setOnFocusChangeListener { _, hasFocus ->
            val messageId = viewModel.getSelectedMessageId()
            if (messageId != lastFocusedMessageId && hasFocus) {
                lastFocusedMessageId = messageId
                scrollToTop()
            }
        }

        // A centre key-down while the detail is focused goes to the view model and is consumed;
        // every other key passes through.
        binding.content.setOnKeyListener { _, keyCode, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                val isCenterButton = KeyCode.from(keyCode).isCenter()
                return@setOnKeyListener if (isCenterButton && viewModel.isDetailFocused()) {
                    viewModel.detailConfirmPressed()
                    true
                } else false
            }
            return@setOnKeyListener false
        }
    }

    private fun setUpScrollViewListeners(binding: FragmentMessageDetailBinding) {
        // Focus landing on the scroll view is handed on to content, so content's key listener
        // receives the keys.
        binding.scrollContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.content.requestFocus()
        }

        binding.content.setOnKeyListener { _, keyCode, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                val isDownButton = KeyCode.from(keyCode).isDown()
                // The first Down press at the top scrolls exactly past the image to the message
                // start; later Down presses are not consumed and fall through to other key
                // handling.
                return@setOnKeyListener if (isDownButton && binding.scrollContent.scrollY == 0) {
                    val scrollSize = getImageHeight(binding)
                    binding.scrollContent.smoothScrollTo(0, scrollSize)
                    true
                } else false
            }
            return@setOnKeyListener false
        }

        // Removing before adding keeps a single registration if this setup runs again on the same
        // observer.
        binding.scrollContent.viewTreeObserver.apply {
            removeOnGlobalLayoutListener(this@MessageDetailFragment)
            addOnGlobalLayoutListener(this@MessageDetailFragment)
            removeOnScrollChangedListener(this@MessageDetailFragment)
            addOnScrollChangedListener(this@MessageDetailFragment)
        }
        // Removed from the window's observer while the view detaches; by onDestroyView the view
        // has left the window and its observer is no longer that one.
        binding.scrollContent.doOnAttach {
            it.doOnDetach { view ->
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                view.viewTreeObserver.removeOnScrollChangedListener(this)
            }
        }
    }

    /**
     * Collapses the title to MIN_TITLE_LINES once the content leaves the top and expands it to
     * MAX_TITLE_LINES at scrollY 0. The top margins follow between one line height and
     * defaultTitleHeightPx over ANIMATION_DURATION.
     */
    private fun setTitleLinesAnimation(binding: FragmentMessageDetailBinding) {
        val currentScrollY: Int = binding.scrollContent.scrollY
        val currentTitleLines = binding.title.maxLines

        if (!scrollAnimInProgressFlag
            && currentScrollY == 0
            && currentTitleLines == MIN_TITLE_LINES
        ) {
            scrollAnimInProgressFlag = true
            binding.title.maxLines = MAX_TITLE_LINES
            val currentHeight = binding.title.lineHeight.toFloat()
            val targetHeight = defaultTitleHeightPx
            // When the heights already match, no animation runs: the margin is set directly and
            // the flag is cleared.
            if (currentHeight == targetHeight) {
                setTopMargins(currentHeight, binding.detailContainerGradientTop)
                scrollAnimInProgressFlag = false
                return
            }

            Timber.d("#MessageDetail: expand")
            val expandAnim = createScrollAnimation { interpolatedTime ->
                val lastMargin =
                    currentHeight + ((targetHeight - currentHeight) * interpolatedTime)
                setTopMargins(lastMargin, binding.scrollContent, binding.detailContainerGradientTop)
            }
            binding.scrollContent.startAnimation(expandAnim)
        } else if (!scrollAnimInProgressFlag
            && currentScrollY > 0
            && currentTitleLines > MIN_TITLE_LINES
        ) {
            scrollAnimInProgressFlag = true
            binding.title.maxLines = MIN_TITLE_LINES
            val currentHeight = defaultTitleHeightPx
            val realHeight = binding.title.lineHeight.toFloat()
            if (currentHeight == realHeight) {
                setTopMargins(currentHeight, binding.detailContainerGradientTop)
                scrollAnimInProgressFlag = false
                return
            }

            Timber.d("#MessageDetail: shrink")
            val shrinkAnim = createScrollAnimation { interpolatedTime ->
                val lastMargin =
                    currentHeight - ((currentHeight - realHeight) * interpolatedTime)
                setTopMargins(lastMargin, binding.scrollContent, binding.detailContainerGradientTop)
            }
            binding.scrollContent.startAnimation(shrinkAnim)
        }
    }

    private fun setTopMargins(margin: Float, vararg views: View) {
        views.forEach {
            // Every view passed here must have a FrameLayout parent, or the cast throws.
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = margin.toInt()
            it.layoutParams = layoutParams
        }
    }

    /**
     * applyTransformation receives interpolated time from 0 to 1 on each frame; the lambda changes
     * layout margins instead of the transformation matrix, so the views re-layout on every frame.
     */
    private fun createScrollAnimation(
        transformation: (Float) -> Unit
    ) = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) =
            transformation(interpolatedTime)
    }.apply {
        duration = ANIMATION_DURATION
        setAnimationListener(getAnimationListener())
    }

    private fun getAnimationListener(): Animation.AnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            // Clearing the flag here lets the next scroll event start the opposite animation.
            override fun onAnimationEnd(animation: Animation?) {
                scrollAnimInProgressFlag = false
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }

    private fun scrollToTop() {
        // A change of position fires onScrollChanged, which expands the title again.
        binding?.scrollContent?.scrollTo(0, 0)
    }

    private fun updateOverlayButtonFocus() {
        binding?.overlayButton?.isSelected = viewModel.isDetailFocused()
    }

    /**
     * True when the child's bottom is within view, e.g. a bottom of 1000 with a height of 600 and
     * scrollY 400; a missing child gives false.
     */
    private fun isScrolledToBottom(): Boolean {
        val scrollView = binding?.scrollContent ?: return false
        val child = scrollView.getChildAt(0) ?: return false
        return child.bottom <= scrollView.height + scrollView.scrollY
    }

    private fun isScrollable(): Boolean {
        val scrollView = binding?.scrollContent ?: return false
        val child = scrollView.getChildAt(0) ?: return false
        // E.g. a 600 px viewport holding a 550 px child with 30 px top and bottom padding gives
        // 600 < 610, which is scrollable.
        return scrollView.height < child.height + scrollView.paddingTop + scrollView.paddingBottom
    }

    private fun getImageHeight(binding: FragmentMessageDetailBinding): Int {
        // The top margin counts only when the layout params carry margins; otherwise 0 is added.
        return binding.image.height + ((binding.image.layoutParams
            as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
    }

    private fun setBottomGradient() {
        val binding = this.binding ?: return
        val scrollY = binding.scrollContent.scrollY
        binding.detailContainerGradientBottom.isVisible = !isScrolledToBottom()
        // The down indicator shows only at the top of content that can scroll.
        binding.detailContainerBottomIndicatorIcon.isVisible = scrollY == 0 && isScrollable()
    }

    /**
     * Title line counts for the expanded and collapsed states, plus the animation length in
     * milliseconds.
     */
    companion object {

        private const val MAX_TITLE_LINES = 3
        private const val MIN_TITLE_LINES = 1
        private const val ANIMATION_DURATION = 80L
    }
}
