/*
 * Draws one EPG card for a recorded, on-demand or broadcast item, or for the repository's edge and
 * loading placeholders. bind first stops the overlay timer, then picks a visual state and layout
 * from the item's type and stores the playable in boundPlayable, and finally subscribes to the
 * watching-now bus. boundPlayable is the shared state: the bus subscription compares it with the
 * playing item to show the watching-now mark, and the five-second timer redraws its shadow
 * overlay. The presenter must call stopUpdatingWatchingNow and stopUpdatingShadowOverlay when the
 * card is unbound. Focus changes recolor the card.
 */
package cz.garrolix.androidtv.player.epg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.onNextLayoutChange
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.rx.plusAssign
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.pvr.RecordInfo
import cz.garrolix.android.repository.epg.ChannelEpgItem
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils
import cz.garrolix.androidtv.databinding.LocalEpgItemBinding
import cz.garrolix.androidtv.player.WatchingNowBus
import cz.garrolix.androidtv.testing.ContentDescription
import cz.garrolix.androidtv.testing.ContentDescriptionBuilder
import cz.garrolix.androidtv.util.ProgramUtil
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Serves as both the first delay and the period of the shadow overlay refresh, in milliseconds.
 */
private const val SHADOW_OVERLAY_UPDATE_INTERVAL_MS = 5 * 1000L

@AndroidEntryPoint
class LocalEpgCardView : Hilt_LocalEpgCardView {

    @Inject lateinit var cardUtils: CardUtils
    @Inject lateinit var pinInfo: PinInfo
    @Inject lateinit var shadowOverlayUtils: ShadowOverlayUtils
    @Inject lateinit var watchingNowBus: WatchingNowBus
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var timeInfo: TimeInfo

    /**
     * Holds the item behind the card. It is null for the edge and loading placeholders, so the
     * watching-now check and the overlay refresh have no effect for them.
     */
    private var boundPlayable: Playable? = null
    private lateinit var binding: LocalEpgItemBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Reads stringProvider, so the injected fields must already be set when a constructor body
     * runs. updateFocus runs once here to paint the unfocused colors, because the listener only
     * fires on later focus changes.
     */
    private fun init(context: Context) {
        binding = LocalEpgItemBinding.inflate(LayoutInflater.from(context), this, true)

        isFocusable = true
        onFocusChangeListener = OnFocusChangeListener { _, _ -> updateFocus() }
        updateFocus()

        binding.edgeText.text = stringProvider.translate(Translation.NO_MORE_TIMESHIFT_CONTENT_AVAILABLE)
    }

    /**
     * Stops the previous overlay timer before rebinding, because only broadcast layouts start a
     * new one. PvrPlayable is checked first, so it takes its own branch even if it also matches a
     * later type.
     */
    fun bind(data: Any?) {
        stopUpdatingShadowOverlay()
        if (data is PvrPlayable) {
            boundPlayable = data
            markAsReady()
            // A PVR item with a program gets the full broadcast layout. Otherwise only its
            // RecordInfo is available, and a reduced card is built from that.
            val program = data.program
            if (program != null) bindBroadcastPlayable(data)
            else bindFallbackPvr(data.recordInfo)
        }
        else if (data is VodPlayable) {
            boundPlayable = data
            markAsReady()
            bindVodEntry(data)
        }
        else if (data is TsPlayable) {
            boundPlayable = data
            markAsReady()
            bindBroadcastPlayable(data)
        }
        else if (data is ChannelEpgItem) {
            // Only a Data item carries a playable; the edge and loading mocks set boundPlayable to
            // null.
            boundPlayable = (data as? ChannelEpgItem.Data)?.playable
            when (data) {
                is ChannelEpgItem.Data -> {
                    markAsReady()
                    bindBroadcastPlayable(data.playable)
                }
                is ChannelEpgItem.EdgeMock -> {
                    markAsEdge()
                }
                is ChannelEpgItem.LoadingMock -> {
                    markAsLoading()
                }
                else -> {}
            }

        }
        // Runs on every bind after boundPlayable is set, so bus emissions are judged against the
        // item just bound.
        startUpdatingWatchingNow()
    }

    private val watchingNowDisposables = CompositeDisposable()
    /**
     * Hides the mark, then on each bus emission hides it again and shows it only if the playing
     * item matches boundPlayable. Two broadcasts match when their programs are equal, and other
     * items match by equality. Two broadcasts whose programs share a non-null mdbTitleId, for
     * example both 42, also match even when the programs differ. An empty Optional or a null bound
     * item leaves the mark hidden.
     */
    private fun startUpdatingWatchingNow() {
        markAsNotWatchingNow()
        watchingNowDisposables += watchingNowBus.currentPlayable.subscribe { currentPlayableOptional ->
            markAsNotWatchingNow()
            val currentPlayable = currentPlayableOptional.orNull ?: return@subscribe
            val boundPlayable = boundPlayable ?: return@subscribe
            val isSame = if (currentPlayable is BroadcastPlayable && boundPlayable is BroadcastPlayable) {
                boundPlayable.program == currentPlayable.program
            } else {
                boundPlayable == currentPlayable
            }
            val currentTitleId = (currentPlayable as? BroadcastPlayable)?.program?.mdbTitleId
            val boundTitleId = (boundPlayable as? BroadcastPlayable)?.program?.mdbTitleId

            if ((currentTitleId != null && currentTitleId == boundTitleId) || isSame) {
                markAsWatchingNow()
            }
        }
    }

    /**
     * Disposes every bus subscription added since the last clear.
     */
    fun stopUpdatingWatchingNow() {
        watchingNowDisposables.clear()
    }

    private val shadowOverlayUpdateDisposables = CompositeDisposable()
    /**
     * Each tick redraws the overlay of whatever boundPlayable is at that moment and does nothing
     * while it is null. The first tick comes 5 s after the call.
     */
    private fun startUpdatingShadowOverlay() {
        // Refresh the shadow overlay every 5 seconds
        Rx.scheduleUI({ boundPlayable?.let { updateShadowOverlay(it) } },
                SHADOW_OVERLAY_UPDATE_INTERVAL_MS, SHADOW_OVERLAY_UPDATE_INTERVAL_MS, disposables = shadowOverlayUpdateDisposables)
    }

    fun stopUpdatingShadowOverlay() {
        shadowOverlayUpdateDisposables.clear()
    }

    private fun markAsReady() {
        isFocusable = true
        binding.contentFrame.setVisible()
        binding.edgeText.setGone()
    }

    /**
     * The edge placeholder is made non-focusable, so D-pad focus cannot land on it, and it shows
     * only the text set in init.
     */
    private fun markAsEdge() {
        isFocusable = false
        binding.contentFrame.setGone()
        binding.edgeText.setVisible()
    }

    /**
     * The loading placeholder stays focusable but shows neither content nor edge text, which
     * leaves an empty card.
     */
    private fun markAsLoading() {
        isFocusable = true
        binding.contentFrame.setGone()
        binding.edgeText.setGone()
    }

    private fun markAsWatchingNow() {
        binding.watchingNow.setVisible()
    }

    private fun markAsNotWatchingNow() {
        binding.watchingNow.setGone()
    }

    /**
     * With no program, the method returns before touching any view, so the previous item's texts
     * stay. A PIN-protected item without an unlocked PIN shows the locked text as both title and
     * description, with no poster. Otherwise the program's title, description and poster are
     * shown, and a missing poster clears the image. Glide failures are logged rather than thrown.
     */
    private fun bindBroadcastPlayable(playable: BroadcastPlayable) {
        val program = playable.program ?: return

        if (playable.isPinProtected && !pinInfo.isPinUnlocked) {
            binding.title.text = resources.getString(R.string.pin_locked_text)
            binding.description.text = resources.getString(R.string.pin_locked_text)
            binding.poster.setImageDrawable(null)
        }
        else {
            binding.title.text = program.title
            binding.description.text = program.description
            program.poster?.let { imgUri ->
                val context = binding.poster.context
                if (context == null) {
                    Timber.e("Context is null.")
                    return@let
                }


                runCatching { Glide.with(context!!) }.fold(
                        onSuccess = {
                            it.load(imgUri).into(binding.poster)
                        },
                        onFailure = { throwable ->
                            Timber.e(throwable)
                        }
                )

            } ?: binding.poster.setImageDrawable(null)
        }

        // The date line is the day text followed by the start time, for example the prefix then
        // 20:15. A null duration text becomes an empty string.
        val dayPrefix = ProgramUtil.getEpgSelectDayText(stringProvider, timeInfo.now, program.startTime, true)
        binding.dateAndTime.setVisible()
        binding.dateAndTime.text = "$dayPrefix ${program.startTime.toString("HH:mm")}"
        binding.duration.setVisible()
        binding.duration.text = program.duration.printHoursMinutesOrNull(stringProvider) ?: ""

        updateDescriptionTruncation()
        // The overlay is drawn now and then redrawn every 5 s by the timer, which only broadcast
        // layouts start.
        updateShadowOverlay(playable)
        startUpdatingShadowOverlay()

        // The content description carries the schedule values, while the VOD layout adds only the
        // item id.
        contentDescription = ContentDescriptionBuilder()
                .add(ContentDescription.ID, ContentDescription.EPG_ITEM)
                .add(ContentDescription.START_TIME, program.startTime)
                .add(ContentDescription.END_TIME, program.endTime)
                .add(ContentDescription.AVAILABLE_TO, program.availableTo)
                .add(ContentDescription.AVAILABILITY, program.availability)
                .build()
    }

    private fun updateShadowOverlay(playable: Playable) {
        shadowOverlayUtils.setupShadowOverlay(playable, binding.shadowOverlay)
    }

    /**
     * Hides the date and duration lines and starts no overlay timer. PIN locking replaces the
     * title and description, but the poster is still loaded.
     */
    private fun bindVodEntry(vodPlayable: VodPlayable) {
        val vodEntry = vodPlayable.vodEntry
        if (vodPlayable.isPinProtected && !pinInfo.isPinUnlocked) {
            binding.title.text = resources.getString(R.string.pin_locked_text)
            binding.description.text = resources.getString(R.string.pin_locked_text)
        }
        else {
            binding.title.text = vodEntry.name
            binding.description.text = vodEntry.description
        }

        binding.dateAndTime.setGone()
        binding.duration.setGone()

        updateDescriptionTruncation()
        vodEntry.poster?.let { imgUri ->
            val context = binding.poster.context
            if (context == null) {
                Timber.e("Context is null.")
                return@let
            }

            runCatching { Glide.with(context!!) }.fold(
                onSuccess = {
                    it.load(imgUri).into(binding.poster)
                },
                onFailure = { throwable ->
                    Timber.e(throwable)
                }
            )

        } ?: binding.poster.setImageDrawable(null)

        contentDescription = ContentDescriptionBuilder()
            .add(ContentDescription.ID, ContentDescription.EPG_ITEM)
            .build()
    }

    /**
     * Builds a reduced layout for a recording with no program. The title, date and duration come
     * from the RecordInfo, the description and poster are cleared, and no overlay timer is
     * started.
     */
    private fun bindFallbackPvr(recordInfo: RecordInfo) {
        binding.title.text = recordInfo.title
        val dayPrefix = ProgramUtil.getEpgSelectDayText(stringProvider, timeInfo.now, recordInfo.startTime, true)
        binding.dateAndTime.setVisible()
        binding.dateAndTime.text = "$dayPrefix ${recordInfo.startTime.toString("HH:mm")}"
        binding.duration.setVisible()
        binding.duration.text = recordInfo.duration.printHoursMinutesOrNull(stringProvider) ?: ""
        binding.description.text = null
        binding.poster.setImageDrawable(null)
        contentDescription = ContentDescriptionBuilder()
                .add(ContentDescription.ID, ContentDescription.EPG_ITEM)
                .add(ContentDescription.START_TIME, recordInfo.startTime)
                .add(ContentDescription.END_TIME, recordInfo.endTime)
                .build()
    }

    /**
     * After the next layout, fits as many whole lines as the view's height holds and ellipsizes
     * the rest. For example, a height of 130 and a line height of 40 give 3 lines by integer
     * division, and a height of 0 gives 0 maxLines.
     */
    private fun updateDescriptionTruncation() {
        val textView = binding.description
        textView.onNextLayoutChange {
            val maxLines: Int = textView.height / textView.lineHeight
            textView.maxLines = maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Recolors the secondary texts; updateFocus colors the title separately.
     */
    private fun changeTextColor(colorId: Int) {
        setOf(binding.dateAndTime, binding.duration, binding.description).forEach {
            it.setTextColor(ContextCompat.getColor(context, colorId))
        }
    }

    /**
     * Focused cards get the brand title bar and the focused text color, while unfocused ones fall
     * back to grey backgrounds and the default text color. The watching-now icon is tinted to
     * match in both cases.
     */
    private fun updateFocus() {
        if (isFocused) {
            binding.contentFrame.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.epg_item_background_focused))
            binding.titleFrame.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.brand))
            binding.title.setTextColor(
                    ContextCompat.getColor(context, R.color.almost_white))
            binding.watchingNow.setOverlayColorFilter(context, R.color.almost_white)
            changeTextColor(R.color.epg_item_text_focused)
        }
        else {
            binding.contentFrame.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.grey_table))
            binding.titleFrame.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.grey_background))
            binding.title.setTextColor(
                    ContextCompat.getColor(context, R.color.epg_item_text_default))
            binding.watchingNow.setOverlayColorFilter(context, R.color.epg_item_text_default)
            changeTextColor(R.color.epg_item_text_default)
        }
    }
}
