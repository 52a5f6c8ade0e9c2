/*
 * Fills TV card info views from three kinds of model (playables, content items and series) and
 * loads card posters with Glide. Each bind sets the title, year, star rating, age rating and
 * genres, plus a third row that holds duration, channel and date, or a season count. The
 * WithDescription variants first bind the nested cardInfo, then set the description's line limit
 * and text. Whether the PIN is unlocked is read at bind time, both to swap titles and descriptions
 * for a locked text and to blur posters, so a card shows a change only after it is bound again.
 * Channel-live posters wrap the root's focus listener so the poster background follows focus, and
 * regular posters unwrap it, which lets one view be reused for either kind.
 */
package cz.garrolix.androidtv.component.card

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.series.Series
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.CardInfoBinding
import cz.garrolix.androidtv.databinding.CardInfoWithDescriptionBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import org.joda.time.DateTime
import org.joda.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * timeInfo is used only for live playback progress; pinInfo is consulted on every bind that
 * censors or blurs.
 */
class CardUtils @Inject constructor(
    private val timeInfo: TimeInfo,
    private val pinInfo: PinInfo,
    private val stringProvider: StringProvider
) {

    /**
     * showMoreInfo lets the title wrap without limit, widens the second row to its content and
     * moves genres into the indented genresMoreInfo view. When showThirdRow is false the group is
     * hidden and its child views are left as an earlier bind set them.
     */
    fun bindPlayable(
        playable: Playable,
        binding: CardInfoBinding,
        titleBold: Boolean = false,
        customStartTime: DateTime? = null,
        showMoreInfo: Boolean = false,
        showThirdRow: Boolean = true
    ) {

        val context = binding.root.context

        // The title becomes the locked text when the playable is PIN protected and the PIN is
        // still locked.
        binding.title.setTextOrHide(censore(context, playable.isPinProtected, playable.title))
        setTitleStyle(titleBold, binding.title, showMoreInfo)
        setSecondRowLayoutParams(binding, showMoreInfo)

        binding.year.setTextOrHide(playable.year)

        // The rating is hidden when absent, so a reused view does not keep an earlier value.
        if (playable.rating != null) {
            val rating = playable.rating?.toFloat()
            if (rating != null) {
                binding.rating.setVisible()
                binding.rating.rating = rating
            }
        } else {
            binding.rating.setGone()
        }

        binding.ratingAge.setTextOrHide(playable.ratingAge?.let { ratingAge ->
            context.getString(R.string.event_detail_rating_age, ratingAge)
        })
        setGenres(binding, playable.genresAsString, showMoreInfo)

        binding.thirdRowGroup.visibility = if (showThirdRow) View.VISIBLE else View.GONE
        // Playables never show a season count.
        binding.seasonCount.setGone()

        if (showThirdRow) {
            binding.duration.setTextOrHide(playable.duration?.let {
                it.printHoursMinutesOrNull(stringProvider)
            })
            // Broadcasts show their channel, VOD shows its catalog names
            when (playable) {
                is BroadcastPlayable -> binding.channelTitle.setTextOrHide(playable.channel.title)
                is VodPlayable -> binding.channelTitle.setTextOrHide(playable.catalogNames)
                else -> binding.channelTitle.setGone()
            }
            // The width is set to the pixel width of the current text as measured by the view's
            // paint, which excludes padding, so the view is exactly as wide as its single line.
            binding.channelTitle.apply {
                layoutParams = layoutParams.apply {
                    width = binding.channelTitle.paint
                        .measureText(binding.channelTitle.text.toString())
                        .toInt()
                }
            }

            // A custom start time overrides the broadcast's own start, but the end still comes
            // from the broadcast. For any playable that is not a broadcast, only the custom start
            // is shown, with no end.
            val startTime = customStartTime ?: (playable as? BroadcastPlayable)?.startTime
            val endTime = (playable as? BroadcastPlayable)?.endTime

            binding.date.setTextOrHide(getDateTime(startTime, endTime))
        }
    }

    /**
     * showMoreInfo is not forwarded, so the nested card always binds in its compact form.
     */
    fun bindPlayableWithDescription(
        playable: Playable,
        binding: CardInfoWithDescriptionBinding,
        maxLines: Int? = null,
        titleBold: Boolean = false,
        customStartTime: DateTime? = null,
        showThirdRow: Boolean = true
    ) {

        // showThirdRow is passed by name because showMoreInfo, which comes before it, is skipped.
        bindPlayable(playable, binding.cardInfo, titleBold, customStartTime, showThirdRow = showThirdRow)

        binding.description.apply {
            // Both properties are set on every bind, because a reused view would otherwise keep
            // the previous limit and ellipsis.
            if (maxLines != null) {
                this.maxLines = maxLines
                ellipsize = TextUtils.TruncateAt.END
            }
            else {
                this.maxLines = Int.MAX_VALUE
                ellipsize = null // no limit
            }
        }

        // The description is censored by the same PIN rule as the title.
        binding.description.setTextOrHide(
            censore(binding.root.context, playable.isPinProtected, playable.description))
    }

    /**
     * Content is censored by isErotic rather than a PIN-protected flag. isSeason turns the third
     * row into a season count only.
     */
    fun bindContent(
        content: Content,
        binding: CardInfoBinding,
        titleBold: Boolean = false,
        showMoreInfo: Boolean = false,
        showThirdRow: Boolean = true,
        isSeason: Boolean = false
    ) {

        val context = binding.root.context

        binding.title.setTextOrHide(censore(context, content.isErotic, content.anyTitle))
        setTitleStyle(titleBold, binding.title, showMoreInfo)
        setSecondRowLayoutParams(binding, showMoreInfo)

        binding.year.setTextOrHide(content.showMeta?.year)

        // The rating is copied into a local value so the null check smart-casts it.
        val contentRating = content.rating
        if (contentRating != null) {
            val rating = contentRating.toFloat()
            binding.rating.setVisible()
            binding.rating.rating = rating
        } else {
            binding.rating.setGone()
        }

        binding.ratingAge.setTextOrHide(content.adultRating?.age?.let { age ->
            context.getString(R.string.event_detail_rating_age, age)
        })
        setGenres(binding, content.genresAsString, showMoreInfo)

        binding.thirdRowGroup.visibility = if (showThirdRow) View.VISIBLE else View.GONE
        // For seasons the third row shows only the season count; duration, channel and date are
        // hidden, as other content hides the season count.
        if (showThirdRow && isSeason) {
            binding.duration.setGone()
            binding.channelTitle.setGone()
            binding.date.setGone()
            // The count is the number of subItems nodes; with 3 nodes the plural translation gets
            // [3]. A count of zero, or missing subItems, hides the view.
            binding.seasonCount.setTextOrHide(
                content.subItems?.nodes?.count()?.let {
                    if (it > 0) stringProvider.translate(Translation.SEASONS_COUNT_PLURAL, intArrayOf(it))
                    else null
                })
        } else if (showThirdRow) {
            binding.seasonCount.setGone()
            // The meta duration is taken in seconds and converted to milliseconds, so 5400 becomes
            // 5 400 000 ms. A zero duration hides the view rather than printing an empty time.
            binding.duration.setTextOrHide(content.showMeta?.duration?.let {
                Duration(TimeUnit.SECONDS.toMillis(it.toLong())).let { duration ->
                    if (duration == Duration.ZERO) null else duration.printHoursMinutesOrNull(stringProvider)
                }
            })
            binding.channelTitle.setTextOrHide(content.channelTitle)
            binding.channelTitle.apply {
                layoutParams = layoutParams.apply {
                    width = binding.channelTitle.paint
                        .measureText(binding.channelTitle.text.toString())
                        .toInt()
                }
            }
            // The meta start and end are formatted the same way as broadcast times.
            binding.date.setTextOrHide(getDateTime(content.metaStartDateTimeMs, content.metaEndDateTimeMs))
        }
    }

    /**
     * Arguments are passed by position up to showThirdRow, so isSeason stays false and the season
     * layout is never used here.
     */
    fun bindContentWithDescription(
        content: Content,
        binding: CardInfoWithDescriptionBinding,
        maxLines: Int? = null,
        titleBold: Boolean = false,
        showMoreInfo: Boolean = false,
        showThirdRow: Boolean = true
    ) {

        bindContent(content, binding.cardInfo, titleBold, showMoreInfo, showThirdRow)

        binding.description.apply {
            if (maxLines != null) {
                this.maxLines = maxLines
                ellipsize = TextUtils.TruncateAt.END
            }
            else {
                this.maxLines = Int.MAX_VALUE
                ellipsize = null // no limit
            }
        }

        binding.description.setTextOrHide(
            censore(binding.root.context, content.isErotic, content.description))
    }

    /**
     * thirdRowGroup visibility is not touched here. Channel and date are always hidden, and
     * duration and season count are shown when they are present.
     */
    fun bindSeries(
        series: Series<*, *>,
        binding: CardInfoBinding,
        titleBold: Boolean = false,
        moreInfo: Boolean = false
    ) {

        val context = binding.root.context

        setSecondRowLayoutParams(binding, moreInfo)

        binding.title.setTextOrHide(series.title)
        setTitleStyle(titleBold, binding.title, moreInfo)
        binding.year.setTextOrHide(series.year?.toString())
        binding.ratingAge.setTextOrHide(series.ratingAge?.let { ratingAge ->
            context.getString(R.string.event_detail_rating_age, ratingAge)
        })
        // Durations of zero or negative seconds are filtered out and hide the view.
        binding.duration.setTextOrHide(series.duration
            ?.takeIf { it.standardSeconds > 0 }
            ?.let { it.printHoursMinutesOrNull(stringProvider) })
        if (series.score != null) {
            val rating = series.score?.toFloat()
            if (rating != null) {
                binding.rating.setVisible()
                binding.rating.rating = rating
            }
        } else {
            binding.rating.setGone()
        }
        // The season count comes from the size of the seasons list; an empty list hides it.
        val seasonsCount = series.seasons.size
        binding.seasonCount.setTextOrHide(
            if (seasonsCount > 0) stringProvider.translate(Translation.SEASONS_COUNT_PLURAL, intArrayOf(seasonsCount)) else null)
        binding.channelTitle.setGone()
        binding.date.setGone()

        setGenres(binding, series.genresAsString, moreInfo)
    }

    /**
     * moreInfo is not forwarded, so the compact layout is always used.
     */
    fun bindSeriesWithDescription(
        series: Series<*, *>,
        binding: CardInfoWithDescriptionBinding,
        maxLines: Int? = null,
        titleBold: Boolean = false
    ) {

        bindSeries(series, binding.cardInfo, titleBold)

        binding.description.apply {
            if (maxLines != null) {
                this.maxLines = maxLines
                ellipsize = TextUtils.TruncateAt.END
            }
            else {
                this.maxLines = Int.MAX_VALUE
                ellipsize = null // no limit
            }
        }

        // Unlike the playable and content variants, a series description does not go through the
        // PIN censoring.
        binding.description.setTextOrHide(series.description)
    }

    /**
     * Returns value unchanged unless the item is protected and the PIN is locked. In that case the
     * locked text is returned even when value is null, so the view is then shown rather than
     * hidden.
     */
    private fun censore(context: Context, isPinProtected: Boolean, value: String?): String? {
        var text: String? = value
        if (isPinProtected && !pinInfo.isPinUnlocked) {
            text = context.getString(R.string.pin_locked_text)
        }
        return text
    }

    /**
     * Without moreInfo the title is cut to one line. The bold appearance is applied only when
     * isBold is true, and nothing is reapplied when it is false.
     */
    private fun setTitleStyle(isBold: Boolean, titleView: TextView, moreInfo: Boolean) {
        titleView.maxLines = if (moreInfo) Integer.MAX_VALUE else 1

        if (isBold) {
            TextViewCompat.setTextAppearance(titleView, R.style.HomeScreenText_Active_Bold)
        }
    }

    /**
     * Returns the position and the total length in milliseconds, or (-1, -1) when there is none.
     * For a live program running 20:00–21:00, at 20:15 this gives (900000, 3600000). Each value is
     * narrowed to Int.
     */
    fun computePlaybackProgress(playable: Playable): Pair<Int, Int> {
        if (playable is LivePlayable) {
            // A live channel without a program, which is the channel-live card, has no progress.
            val program = playable.program ?: return Pair(-1, -1)
            val position = (timeInfo.now.millis - program.startTime.millis).toInt()
            val duration = (program.endTime.millis - program.startTime.millis).toInt()
            return Pair(position, duration)
        } else if (playable is TsPlayable) {
            val program = playable.program
            val position = playable.startPositionMs.toInt()
            val duration = (program.endTime.millis - program.startTime.millis).toInt()
            return Pair(position, duration)
        } else if (playable is PvrPlayable) {
            val record = playable.recordInfo
            val position = playable.startPositionMs.toInt()
            val duration = (record.endTime.millis - record.startTime.millis).toInt()
            return Pair(position, duration)
        } else {
            // Only VOD items with a known duration get progress here; broadcasts and other types
            // get (-1, -1).
            val duration = playable.duration
            return if (playable is VodPlayable && duration != null) {
                Pair(playable.startPositionMs.toInt(), duration.millis.toInt())
            } else Pair(-1, -1)
        }
    }

    /**
     * A live playable without a program uses its channel logo; every other playable uses its
     * poster.
     */
    private fun resolveImageUrl(playable: Playable): String? {
        return if (playable is LivePlayable && playable.program == null) { // channel live
            // Channel live card has centered image in fixed size
            playable.channel.logoUrl
        } else playable.poster
    }

    /** Calls the card's own focus listener, then sets the channel card's background. */
    private inner class ChannelCardFocusListener(
        val cardListener: View.OnFocusChangeListener?,
        private val wrapper: View?
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            cardListener?.onFocusChange(v, hasFocus)
            setPosterBackground(wrapper, hasFocus)
        }
    }

    /**
     * Does nothing without a wrapper view or resources. A focused card gets a plain white color.
     * An unfocused card gets the fallback drawable, assigned after the transparent color so that
     * it replaces the color.
     */
    private fun setPosterBackground(posterWrapper: View?, hasFocus: Boolean) {
        if (posterWrapper == null) return
        val resources = posterWrapper.context?.resources ?: return
        posterWrapper.apply {
            if (hasFocus) {
                // Clear the background drawable and set a plain bg color
                background = null
                setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
            } else {
                // Reset background
                setBackgroundColor(
                    ResourcesCompat.getColor(resources, android.R.color.transparent, null))
                background = ResourcesCompat.getDrawable(
                    resources, R.drawable.poster_fallback_channel_card_background, null)
            }
        }
    }

    /**
     * root receives the focus listener and wrapper receives the background; either can be null,
     * and then that part is skipped.
     */
    fun bindPoster(playable: Playable, posterView: ImageView, root: View? = null, wrapper: View? = null) {
        val context = posterView.context
        val imageUrl = resolveImageUrl(playable)
        // These are dimension resource ids, resolved to pixels only when the request is sized.
        val imageWidth = R.dimen.poster_card_image_width
        val imageHeight = R.dimen.poster_card_image_height

        val glideRequest = Glide.with(context).load(imageUrl).dontAnimate()

        val finalRequest =
            if (playable is LivePlayable && playable.program == null) {
                // Channel live card - center inside
                val req = glideRequest.centerInside()

                // Set the fallback background
                setPosterBackground(wrapper, false)

                // Add focus change listener to change background color; on a rebound view it wraps
                // the card's own listener again, not the one of the earlier bind
                val currentFocusListener = root?.onFocusChangeListener
                    .let { (it as? ChannelCardFocusListener)?.cardListener ?: it }
                // The new listener sees the wrapper from this bind, so a reused view updates the
                // right background on focus.
                root?.onFocusChangeListener = ChannelCardFocusListener(currentFocusListener, wrapper)
                req
            } else {
                // Regular card - set crop
                val req = glideRequest.centerCrop()

                // Give the card its own focus listener back
                (root?.onFocusChangeListener as? ChannelCardFocusListener)?.let {
                    // Puts back the card's own listener once a channel-live bind had wrapped it.
                    root.onFocusChangeListener = it.cardListener
                }

                // Remove background color
                wrapper?.setBackgroundColor(
                    ContextCompat.getColor(context, android.R.color.transparent))
                // Remove background drawable
                wrapper?.background = null
                req
            }

        var transformedRequest = finalRequest
        // Posters of PIN-protected items are blurred while the PIN is locked, using radius 20 and
        // sampling 3. VOD posters are never blurred.
        if (playable !is VodPlayable && playable.isPinProtected && !pinInfo.isPinUnlocked) {
            transformedRequest = finalRequest.transform(BlurTransformation(20, 3))
        }
        // The image is decoded at the card's fixed pixel size from resources, whatever size the
        // view has at that moment.
        transformedRequest.override(context.resources.getDimensionPixelSize(imageWidth),
            context.resources.getDimensionPixelSize(imageHeight))
            .into(posterView)
    }

    /**
     * The start is formatted as day, month and time, and the end as time only, joined by an en
     * dash. A start at 20:15 with an end at 21:00 ends in "20:15–21:00". Without a start the
     * result is null even if an end exists. Without an end only the start is shown.
     */
    private fun getDateTime(startTime: DateTime?, endTime: DateTime?): String? {
        val startString = startTime?.toString("d. M. HH:mm") ?: return null
        return endTime?.toString("HH:mm")?.let { endString ->
            "$startString–$endString"
        } ?: startString
    }

    /**
     * Sets the title to one fixed width and both row groups to another. getDimension is truncated
     * to whole pixels, and this is not called by any bind method.
     */
    fun setMaxWidth(
        binding: CardInfoBinding,
        @DimenRes titleWidthRes: Int,
        @DimenRes contentWidthRes: Int) {

        val resources = binding.root.context.resources
        val titleWidth = resources.getDimension(titleWidthRes).toInt()
        binding.title.apply {
            layoutParams = layoutParams.apply {
                width = titleWidth
            }
        }

        val contentWidth = resources.getDimension(contentWidthRes).toInt()
        binding.secondRowGroup.apply {
            layoutParams = layoutParams.apply {
                width = contentWidth
            }
        }

        binding.thirdRowGroup.apply {
            layoutParams = layoutParams.apply {
                width = contentWidth
            }
        }
    }

    /**
     * When moreInfo is false, the width set by the layout or by setMaxWidth is kept.
     */
    private fun setSecondRowLayoutParams(binding: CardInfoBinding, moreInfo: Boolean) {
        if (moreInfo) {
            binding.secondRowGroupContent.apply {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    /**
     * In moreInfo mode the genres move from the inline view into genresMoreInfo. Otherwise
     * genresMoreInfo is hidden.
     */
    private fun setGenres(binding: CardInfoBinding, genres: String?, moreInfo: Boolean) {
        if (moreInfo) {
            binding.genres.setGone()

            // With no genres both views end up hidden and no post is queued.
            if (genres.isNullOrEmpty()) {
                binding.genresMoreInfo.setGone()
                return
            }

            // Indent the first line by the laid-out width of the second row content
            binding.secondRowGroupContent.post {
                // The width is read inside post so it is the laid-out value. The span on the first
                // character indents the first line by that width and the following lines by zero.
                // With a 240 px second row, the genres' first line starts at 240 px and later
                // lines start at the left edge.
                val firstMarginPx = binding.secondRowGroupContent.width
                val spannable = SpannableString(genres).apply {
                    setSpan(LeadingMarginSpan.Standard(firstMarginPx, 0), 0, 1, 0)
                }
                binding.genresMoreInfo.setTextOrHide(spannable)
            }
        } else {
            binding.genres.setTextOrHide(genres)
            binding.genresMoreInfo.setGone()
        }
    }
}
