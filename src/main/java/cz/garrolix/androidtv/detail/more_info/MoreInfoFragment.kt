/*
 * Shows extended info for a content item passed in the navigation arguments on a TV detail screen.
 * It binds the card, description and backdrop at once, then asks the view model to load more data
 * and renders credit rows when the LiveData emits. A focused scroll view turns D-pad keys into
 * scrolling or back navigation. A view-tree scroll listener shows the top fade of the mask once
 * scrolling passes a threshold. The binding exists only between onCreateView and onDestroyView, so
 * most helpers read it through a null check and return early without it.
 */
package cz.garrolix.androidtv.detail.more_info

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.content.Content
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.databinding.FragmentDetailMoreInfoBinding
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

private const val SCROLL_SPEED = 300

@AndroidEntryPoint
class MoreInfoFragment : Hilt_MoreInfoFragment(), ViewTreeObserver.OnScrollChangedListener {

    @Inject
    lateinit var cardUtils: CardUtils

    @Inject
    lateinit var stringProvider: StringProvider

    private var binding: FragmentDetailMoreInfoBinding? = null
    
    private val viewModel: MoreInfoViewModel by viewModels()
    private val args: MoreInfoFragmentArgs by navArgs()

    /**
     * Scroll offset in pixels at or past which the top fade is shown. It is read from resources on
     * first use, without synchronization.
     */
    private val topGradientTrigger: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.event_detail_more_info_top_gradient_trigger)
    }
    
    private val topGradientHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.event_detail_more_info_top_gradient)
    }

    private val bottomGradientHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.event_detail_more_info_bottom_gradient)
    }

    private fun setupScrollView(scrollView: ScrollView) {
        // Left navigates back, up/down scroll the text, all other keys except back are consumed
        scrollView.setOnKeyListener { _, _, event ->
            val keyCode = KeyCode.from(event.keyCode)
            
            // Left pops the back stack only on ACTION_DOWN, so one press navigates once even
            // though its ACTION_UP also reaches this listener.
            if (keyCode.isLeft() && event.action == KeyEvent.ACTION_DOWN) {
                findNavController().popBackStack()
            }
            
            // Returning false for Back and Left leaves both events unconsumed, so Back is left to
            // the fragment's host to handle.
            if (keyCode.isBack() || keyCode.isLeft()) {
                return@setOnKeyListener false
            }
            
            // Up and Down map to minus or plus OFFSET_PX. Every other key is consumed here, so
            // focus cannot move out of the scroll view.
            val offset = if (keyCode.isUp()) {
                -OFFSET_PX
            } else if (keyCode.isDown()) {
                OFFSET_PX
            } else {
                return@setOnKeyListener true
            }

            // Only ACTION_DOWN scrolls, and a held key repeats it. The matching ACTION_UP is still
            // consumed.
            if (event.action == KeyEvent.ACTION_DOWN) {
                scrollView.smoothScrollBy(0, offset)
            }

            true
        }

        // setScrollChangedListener reads the binding field rather than this parameter, so the
        // field must already be assigned when this runs.
        setScrollChangedListener()
    }

    override fun onScrollChanged() {
        // Falls back to 0 when the view is gone. For example, with scrollY 0 the top fade is 0;
        // once scrollY reaches topGradientTrigger it becomes topGradientHeight.
        val scrollY = binding?.scrollView?.scrollY ?: 0

        setScrollViewMask(
            if (scrollY >= topGradientTrigger) {
                topGradientHeight
            } else {
                0
            }
        )
    }
    
    private fun setScrollChangedListener() {
        binding?.scrollView?.let { scrollView ->
            scrollView.viewTreeObserver.removeOnScrollChangedListener(this)
            scrollView.viewTreeObserver.addOnScrollChangedListener(this)
            // Removed from the window's observer while the view detaches; by onDestroyView the
            // view has left the window and its observer is no longer that one.
            scrollView.doOnAttach { it.doOnDetach { view -> view.viewTreeObserver.removeOnScrollChangedListener(this) } }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before setupScrollView, which registers the scroll listener through this field.
        binding = FragmentDetailMoreInfoBinding.inflate(inflater, container, false)
        binding!!.scrollView.apply {
            setupScrollView(this)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus goes to the scroll view so its key listener receives D-pad events at once.
        binding?.scrollView?.requestFocus()

        // Starts with no top fade. The bottom fade is always bottomGradientHeight.
        setScrollViewMask()

        bindBasicInfo()
        observeData()

        // Called after observing, so the result reaches bindMoreInfo. Observation is tied to the
        // view lifecycle and stops with the view.
        viewModel.loadBase(args.content.id)
    }

    override fun onDestroyView() {
        // Cleared so the views are not held after destruction. Later callbacks then return early.
        binding = null
        super.onDestroyView()
    }

    fun observeData() {
        viewModel.moreInfoData.observe(viewLifecycleOwner) { content ->
            bindMoreInfo(content)
        }
    }

    private fun bindBasicInfo() {
        val binding = binding ?: return
        val content = args.content

        cardUtils.bindContent(
                content,
                binding.cardInfo,
                true,
                true
        )
        binding.description.setTextOrHide(content.description)

        // Without a context only the backdrop is skipped; the card and description are already
        // bound.
        val context = context
        if (context == null) {
            Timber.e("Context is null.")
            return
        }

        // Any exception from obtaining the request manager is logged instead of propagating.
        runCatching { Glide.with(context) }
                .onSuccess { requestManager ->
                    requestManager
                            .load(content.backdrop?.url)
                            .centerCrop()
                            .into(binding.background)
                }
                .onFailure { exception ->
                    Timber.e(exception)
                }
    }
    
    private fun bindMoreInfo(item: Content) {
        val binding = binding ?: return
        // Without showMeta, no row is touched and each keeps the state set in the layout.
        val showMeta = item.showMeta ?: return

        // Nodes without a title are dropped, and a missing list becomes empty, which hides the
        // row.
        bindInfoRow(binding.cameramen, Translation.CAMERAMAN, showMeta.cameramen?.nodes?.mapNotNull { it.title } ?: listOf())
        bindInfoRow(binding.actors, Translation.ACTORS, showMeta.actors?.nodes?.mapNotNull { it.title } ?: listOf())
        bindInfoRow(binding.directors, Translation.DIRECTORS, showMeta.directors?.nodes?.mapNotNull { it.title } ?: listOf())
        bindInfoRow(binding.music, Translation.MUSIC, showMeta.music?.nodes?.mapNotNull { it.title } ?: listOf())
        bindInfoRow(binding.screenwriters, Translation.SCREENWRITERS, showMeta.screenwriters?.nodes?.mapNotNull { it.title } ?: listOf())
        bindInfoRow(binding.origins, Translation.COUNTRY_OF_ORIGIN, showMeta.origins?.nodes?.mapNotNull { it.title } ?: listOf())
    }

    /**
     * Builds caption, colon, space, then the values joined by commas. For example, caption X with
     * data A and B gives "X: A, B", with "X: " in bold.
     */
    private fun bindInfoRow(textView: TextView, caption: Translation, data: List<String>) {
        textView.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE

        if (data.isEmpty()) {
            return
        }

        val caption = "${stringProvider.translate(caption)}: "
        val value = data.joinToString(", ")

        val spannableString = SpannableStringBuilder("$caption$value")
        // The span runs from 0 to caption.length, which already includes the trailing ": ", so
        // only the label is bold.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, caption.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = spannableString
    }

    /**
     * Only the first fade size changes with scrolling; the third is fixed at bottomGradientHeight.
     */
    private fun setScrollViewMask(topPadding: Int = 0) {
        binding?.mask?.setFadeSizes(
                topPadding, 0, bottomGradientHeight, 0
        )
    }

    companion object {
        /**
         * Pixels scrolled for each Up or Down press.
         */
        private const val OFFSET_PX = 300
    }
}
