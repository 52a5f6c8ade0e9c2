/*
 * Shows a scrollable extra-information screen for an event detail, using the background and detail
 * model held by the view model of an enclosing EventDetailFragment. onAttach finds that ancestor
 * and its view model. onCreateView inflates the binding and wires key handling and the scroll
 * listener. onViewCreated then starts observing, focuses the scroll view and resets the fade mask.
 * Model updates bind either a movie or a series card plus description and people rows, while
 * scrolling toggles the top fade. Binding is nulled in onDestroyView, so any later callback falls
 * through its null-safe calls and does nothing.
 */
package cz.garrolix.androidtv.eventdetail.moreinfo

import android.content.Context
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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.databinding.FragmentDetailMoreInfoBinding
import cz.garrolix.androidtv.eventdetail.EventDetailFragment
import cz.garrolix.androidtv.eventdetail.EventDetailViewModel
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Pixels scrolled per Up or Down key press; the key chooses the sign.
 */
private const val SCROLL_SPEED = 300

@Deprecated(message = "Used only for backward compatibility of some VODs, after that can be removed.")
@AndroidEntryPoint
class MoreInfoDetailFragment : Hilt_MoreInfoDetailFragment(), ViewTreeObserver.OnScrollChangedListener {

    private lateinit var mainViewModel: EventDetailViewModel

    @Inject lateinit var cardUtils: CardUtils
    @Inject lateinit var stringProvider: StringProvider

    private var binding: FragmentDetailMoreInfoBinding? = null

    /**
     * Resolved on first use, which needs resources and so an attached fragment; a scroll offset at
     * or above this shows the top fade.
     */
    private val topGradientTrigger by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.event_detail_more_info_top_gradient_trigger)
    }
    private val topGradientHeight by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.event_detail_more_info_top_gradient)
    }
    private val bottomGradientHeight by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.event_detail_more_info_bottom_gradient)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walks from this fragment up the parentFragment chain, itself included, and takes the
        // first EventDetailFragment, throwing if there is none. The view model is scoped to that
        // ancestor, so fragments under it share one instance.
        mainViewModel = (generateSequence(this as Fragment) { it.parentFragment }
            .filter { it is EventDetailFragment }
            .firstOrNull()
            ?: throw IllegalStateException("Parent EventDetailFragment of ${this.javaClass.simpleName} does not exist"))
            .run { ViewModelProvider(this)[EventDetailViewModel::class.java] }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentDetailMoreInfoBinding.inflate(inflater, container, false).also { binding ->
            this.binding = binding
            // Runs only after this.binding is set, because setScrollChangedListener reads the
            // binding field rather than the parameter.
            binding.scrollView.also { setupScrollView(it) }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        binding?.scrollView?.requestFocus()
        setScrollViewMask()
    }

    override fun onDestroyView() {
        // Cleared so that observers or listeners firing after the view is gone hit the null-safe
        // calls instead of a stale view.
        binding = null
        super.onDestroyView()
    }

    override fun onScrollChanged() {
        // No binding counts as offset 0, which drops the top fade. For example, with a trigger of
        // 40 px, scrollY 50 gives topGradientHeight and scrollY 10 gives 0.
        val scrollY = binding?.scrollView?.scrollY ?: 0
        setScrollViewMask(if (scrollY >= topGradientTrigger) topGradientHeight else 0)
    }

    fun observeData() {
        // Observing with viewLifecycleOwner ties both observers to the view, not the fragment.
        mainViewModel.background.observe(viewLifecycleOwner) { drawable ->
            binding?.background?.setImageDrawable(drawable)
        }
        mainViewModel.model.observe(viewLifecycleOwner) {
            when (it) {
                is DetailModel.OfMovie -> bindMovieInfo(it)
                is DetailModel.OfSeries -> bindSeriesInfo(it)
            }
        }
    }

    private fun setupScrollView(scrollView: ScrollView) {
        scrollView.setOnKeyListener { _, _, event ->
            val key = KeyCode.from(event.keyCode)
            // Left on key down pops the back stack, but the branch below still returns false, so
            // the event is not consumed.
            if (key.isLeft() && event.action == KeyEvent.ACTION_DOWN) {
                findNavController().popBackStack()
            }
            when {
                // Returning false lets Back and Left go on to other handlers.
                key.isBack() || key.isLeft() -> {
                    false
                }
                // Both down and up events are consumed, but only key down scrolls. Down moves +300
                // px and Up moves −300 px.
                key.isUp() || key.isDown() -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        scrollView.smoothScrollBy(0, (if (key.isUp()) -1 else 1) * SCROLL_SPEED)
                    }
                    true
                }
                else -> {
                    // Every other key is consumed, so it cannot move focus away from the scroll
                    // view.
                    true
                }
            }
        }
        setScrollChangedListener()
    }

    private fun setScrollChangedListener() {
        binding?.scrollView?.apply {
            // Removing before adding keeps a repeated call from registering this fragment twice.
            viewTreeObserver.removeOnScrollChangedListener(this@MoreInfoDetailFragment)
            viewTreeObserver.addOnScrollChangedListener(this@MoreInfoDetailFragment)
            // Removed from the window's observer while the view detaches; by onDestroyView the
            // view has left the window and its observer is no longer that one.
            doOnAttach { it.doOnDetach { view -> view.viewTreeObserver.removeOnScrollChangedListener(this@MoreInfoDetailFragment) } }
        }
    }

    private fun bindMovieInfo(model: DetailModel.OfMovie) {
        binding?.apply {
            cardUtils.bindPlayable(
                playable = model.playable,
                binding = cardInfo,
                titleBold = true,
                showMoreInfo = true
            )
            description.text = model.playable.description
            bindMoreInfo(model)
        }
    }

    private fun bindSeriesInfo(model: DetailModel.OfSeries) {
        binding?.apply {
            cardUtils.bindSeries(
                series = model.series,
                binding = cardInfo,
                titleBold = true,
                moreInfo = true
            )
            description.text = model.series.description
            bindMoreInfo(model)
            // After binding series content, the view is scrolled by its own height, which can
            // trigger onScrollChanged and so the top fade.
            scrollView.scrollTo(0, scrollView.height)
        }
    }

    private fun bindMoreInfo(model: DetailModel) {
        binding?.apply {
            bindInfoRow(
                actors,
                Translation.ACTORS,
                model.people.actor.map { it.name }
            )
            bindInfoRow(
                directors,
                Translation.DIRECTORS,
                model.people.director.map { it.name }
            )
            bindInfoRow(
                music,
                Translation.MUSIC,
                model.people.music.map { it.name }
            )
            bindInfoRow(
                screenwriters,
                Translation.SCREENWRITERS,
                model.people.screenwriter.map { it.name }
            )
            bindInfoRow(
                origins,
                Translation.COUNTRY_OF_ORIGIN,
                model.origins
            )
        }
    }

    private fun bindInfoRow(textView: TextView, caption: Translation, data: List<Any?>) {
        // An empty list hides the row. Otherwise the row reads as a translated caption, a colon, a
        // space and the items joined by commas, e.g. two names A and B give "Caption: A, B".
        textView.isVisible = data.isNotEmpty()
        if (data.isNotEmpty()) {
            val prefix = "${stringProvider.translate(caption)}: "
            val itemsText = data.joinToString(", ")
            val fullText = prefix + itemsText
            textView.text = SpannableStringBuilder(fullText).apply {
                // The bold span covers only the prefix, from 0 to prefix.length, colon and space
                // included, and leaves the items regular.
                setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * The bottom fade is always bottomGradientHeight; the default top of 0 gives no top fade, as
     * at view creation.
     */
    private fun setScrollViewMask(top: Int = 0) {
        binding?.apply {
            mask.setFadeSizes(top, 0, bottomGradientHeight, 0)
        }
    }

}
