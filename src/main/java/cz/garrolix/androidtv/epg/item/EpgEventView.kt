/*
 * Draws one EPG programme cell as a focusable custom view, clipped to the guide's visible events
 * area. Each onDraw compares the view's position in its parent with the injected viewport, skips
 * cells that are off screen, and derives a state from the playable created in bind. It then paints
 * the background, the title and time, the record icon and the live line, in that order. Horizontal
 * sizes are local x offsets of the visible left and right edges, so text, rounded corners and
 * fades stay inside the visible part of a cell that has scrolled partly away. Focus changes and
 * focus searches go to the constructor callbacks.
 */
package cz.garrolix.androidtv.epg.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.common.util.getTruncatedString
import cz.garrolix.android.common.util.getDpToPx
import cz.garrolix.android.common.util.getDpToPxInt
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.epg.adapter.EpgViewport
import cz.garrolix.androidtv.epg.focus.EpgDirection
import cz.garrolix.androidtv.util.ConvertUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Pattern passed to the toString of the event's from and to values when building the time range.
 */
private const val TIME_FORMAT = "HH:mm"

@SuppressLint("ViewConstructor")
@AndroidEntryPoint
class EpgEventView(
    context: Context,
    private val onFocusChanged: (EpgItem.Event, Boolean) -> Unit,
    private val onFocusSearch: (EpgItem.Event, EpgDirection) -> View?,
) : Hilt_EpgEventView(context), EpgItemView<EpgItem.Event>
{
    @Inject lateinit var timeInfo: TimeInfo
    @Inject lateinit var pinInfo: PinInfo
    /**
     * Supplies the visible events area, liveX and channelHeightPx, all read again on every draw,
     * so a stale viewport shows up as wrong clipping.
     */
    @Inject lateinit var viewport: EpgViewport
    @Inject lateinit var convertUtil: ConvertUtil
    @Inject lateinit var playableFactory: PlayableFactory

    /**
     * Picks the background and text colours. DISABLED covers both an unbound playable and a
     * programme that is neither live nor playable.
     */
    private enum class State { DISABLED, TIMESHIFT, LIVE }

    private var item: EpgItem.Event? = null
    /**
     * Stays null until bind runs, and computeState treats that as DISABLED.
     */
    private var playable: TsPlayable? = null

    /**
     * The colour set here is overwritten in drawText on every draw, and a gradient shader may
     * replace it.
     */
    private val titleTextPaint = TextPaint().apply {
        typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_medium), Typeface.NORMAL)
        isAntiAlias = true
        textSize =
            resources.getDimensionPixelSize(R.dimen.epg_title_text_size).toFloat()
        color = ContextCompat.getColor(context, R.color.gray100)
    }
    private val timeTextPaint = TextPaint().apply {
        typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_regular), Typeface.NORMAL)
        isAntiAlias = true
        textSize =
            resources.getDimensionPixelSize(R.dimen.epg_time_text_size).toFloat()
        color = ContextCompat.getColor(context, R.color.gray300)
    }

    /**
     * Fills the part of a live, unfocused cell left of the live line. remainingBgPartPaint fills
     * the part to its right.
     */
    private val elapsedBgPartPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.epg_item_background_current)
    }
    private val remainingBgPartPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.epg_item_progress_current)
    }
    private val liveLineBackgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.gray100)
    }
    /**
     * No colour is set here. drawBackground assigns one before each full-cell fill.
     */
    private val bgPaint = Paint()

    private val horizontalPaddingPx =
        resources.getDimensionPixelSize(R.dimen.epg_item_horizontal_padding)
    private val verticalPaddingPx =
        resources.getDimensionPixelSize(R.dimen.epg_item_vertical_padding)
    /**
     * Inset applied on every side of the background rects and kept free at the right end of text.
     */
    private val epgItemBackgroundMarginPx = getDpToPx(2)

    private val lockedText = resources.getString(R.string.pin_locked_text)

    private val pastBgColor = ContextCompat.getColor(context, R.color.gray800)
    private val futureBgColor = ContextCompat.getColor(context, R.color.gray700)
    private val focusedBgColor = ContextCompat.getColor(context, R.color.gray100)
    private val blackColor = ContextCompat.getColor(context, R.color.black)
    private val gray100Color = ContextCompat.getColor(context, R.color.gray100)
    private val gray300Color = ContextCompat.getColor(context, R.color.gray300)

    /**
     * The listener reports focus for the bound item only, then redraws, because colours, shaders
     * and live-line visibility all depend on isFocused.
     */
    init {
        isFocusable = true
        setOnFocusChangeListener { _, hasFocus ->
            item?.let { onFocusChanged(it, hasFocus) }
            updateFocus()
        }
        updateFocus()
        setPadding(
            horizontalPaddingPx,
            verticalPaddingPx,
            horizontalPaddingPx,
            verticalPaddingPx
        )
    }

    /**
     * The playable built here is what computeState reads. Rebinding replaces both the item and the
     * playable, then requests a redraw.
     */
    override fun bind(item: EpgItem.Event) {
        this.item = item
        playable = playableFactory.createTsPlayable(item.channel, item.program)
        updateFocus()
    }

    /**
     * Only invalidates. All focus-dependent choices are made at draw time from isFocused.
     */
    private fun updateFocus() {
        invalidate()
    }

    /**
     * Clipping and live-line positions come from the viewport, so a scroll needs a redraw even
     * though this view's bounds did not change.
     */
    override fun onScrollChanged() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // An unbound view draws nothing beyond the default View drawing.
        val item = item ?: return
        val coords = getCoordinates()

        // Only rows fully above the first visible row are skipped. Rows below the visible area are
        // still drawn.
        if (isInvisibleOnX(coords) || isOutsideTopY(item.channelIndex)) {
            return
        }

        val state = computeState()

        drawBackground(canvas, coords, state)
        drawText(canvas, coords, state, item)
        drawRecordStatus(canvas, coords, state, item)
        drawLiveIndicator(canvas, coords)
    }

    /**
     * Live wins over playable. For example, a live programme whose playable reports canBePlayed
     * false is still LIVE.
     */
    private fun computeState(): State {
        val playable = playable ?: return State.DISABLED
        return when {
            playable.program.isLive(playable.now) -> State.LIVE
            playable.canBePlayed -> State.TIMESHIFT
            else -> State.DISABLED
        }
    }

    /**
     * The view's bounds in parent coordinates, the same space as viewport.eventsVisibleArea.
     * Drawing code turns them into local x by subtracting left.
     */
    private fun getCoordinates(): Rect {
        return Rect(
            x.toInt(),
            y.toInt(),
            x.toInt() + width,
            y.toInt() + height
        )
    }

    private fun drawText(canvas: Canvas, coords: Rect, state: State, item: EpgItem.Event) {
        val textX1 = getTextX1(coords)
        val x2VisiblePosition = getX2VisiblePosition(coords)

        titleTextPaint.color = when {
            isFocused -> blackColor
            state == State.LIVE -> gray100Color
            else -> gray100Color
        }
        // A locked channel hides the real title. A null title draws as empty text.
        val text = if (item.channel.isLocked(pinInfo)) lockedText else item.program.title ?: ""

        // ascent() is negative, so subtracting it moves the baseline down until the glyph tops sit
        // at the vertical padding.
        val titleTextY = verticalPaddingPx - titleTextPaint.ascent()

        // The text may run from textX1 up to the visible right edge, minus the background inset. A
        // cell cut off on the right therefore truncates its title at the viewport edge, not at its
        // own end.
        val maxTitleWidth = (x2VisiblePosition - textX1) - epgItemBackgroundMarginPx.toInt()
        val truncatedTitle = getTruncatedString(titleTextPaint, text, maxTitleWidth)

        // Set after the colour because a non-null shader overrides the paint colour for the draw.
        setPaintShader(x2VisiblePosition, titleTextPaint, state, item.isRecorded)
        canvas.drawText(truncatedTitle, textX1.toFloat(), titleTextY, titleTextPaint)

        timeTextPaint.color = when {
            isFocused -> blackColor
            state == State.LIVE -> gray100Color
            else -> gray300Color
        }
        val textMarginTopPx = getDpToPx(24)

        // The time line uses the same top reference as the title, pushed 24dp further down.
        val timeTextY = verticalPaddingPx - timeTextPaint.ascent() + textMarginTopPx

        val maxTimeWidth = (x2VisiblePosition - textX1) - epgItemBackgroundMarginPx.toInt()
        val time = getTimeRange(item)
        val truncatedTime = getTruncatedString(timeTextPaint, time, maxTimeWidth)

        setPaintShader(x2VisiblePosition, timeTextPaint, state, item.isRecorded)
        canvas.drawText(truncatedTime, textX1.toFloat(), timeTextY, timeTextPaint)
    }

    private fun setPaintShader(
        x2VisiblePosition: Int,
        textPaint: TextPaint,
        state: State,
        isEventRecorded: Boolean,
    ) {
        // No fade when the visible right edge ends before the fade would start. The text is
        // already truncated there, and a gradient would never be reached.
        val shader = when {
            x2VisiblePosition <= getTextGradientLeftX(isEventRecorded) -> null

            // Each gradient fades the text colour into the colour behind it. Focused text fades
            // black into the light focused background.
            isFocused ->
                getFocusedShader(isEventRecorded)

            state == State.LIVE ->
                getLiveShader(isEventRecorded)

            // Unfocused, non-live cells fade into pastBgColor whether their own background is past
            // or future.
            textPaint == timeTextPaint ->
                getNotFocusedTimeShader(isEventRecorded)

            else ->
                getNotFocusedTitleShader(isEventRecorded)
        }
        textPaint.shader = shader
    }

    private fun getTimeRange(item: EpgItem.Event): String {
        val from = item.from.toString(TIME_FORMAT)
        val to = item.to.toString(TIME_FORMAT)
        return "$from - $to"
    }

    /**
     * Only recorded events get an icon. The icon is placed at the cell's own right end, not at the
     * visible right edge.
     */
    private fun drawRecordStatus(canvas: Canvas, coords: Rect, state: State, item: EpgItem.Event) {
        if (!item.isRecorded) {
            return
        }
        val recordIconSizePx = getDpToPx(12).toInt()
        val recordIconMarginEndPx = getDpToPx(6)

        // Room the icon needs: 12dp icon, 6dp margin on each side and the 2dp inset on each side,
        // so 28dp in total. A visible width at or below that skips the icon.
        val textSpaceWidth =
            recordIconSizePx + recordIconMarginEndPx * 2 + epgItemBackgroundMarginPx * 2
        val itemVisibleWidth = getItemVisibleWidth(coords)

        if (textSpaceWidth >= itemVisibleWidth) {
            return
        }

        val recordIconColorResourceId = when {
            isFocused -> R.color.error600
            state == State.LIVE -> R.color.gray100
            else -> R.color.error600
        }
        val bitmap = convertUtil.drawableToBitmap(
            R.drawable.ic_epg_record,
            recordIconSizePx,
            recordIconSizePx,
            ContextCompat.getColor(context, recordIconColorResourceId)
        )

        // drawableToBitmap can return null, and then nothing is drawn.
        if (bitmap == null) {
            return
        }

        val recordIconMarginTopPx = getDpToPx(11)
        canvas.drawBitmap(
            bitmap,
            width - recordIconMarginEndPx - recordIconSizePx.toFloat(),
            recordIconMarginTopPx,
            null
        )
    }

    /**
     * Clamped at 0 so a cell with no visible part never yields a negative width.
     */
    private fun getItemVisibleWidth(coords: Rect): Int {
        val x1VisiblePosition = getX1VisiblePosition(coords)
        val x2VisiblePosition = getX2VisiblePosition(coords)

        val visibleWidth = x2VisiblePosition - x1VisiblePosition

        return visibleWidth.coerceAtLeast(0)
    }

    /**
     * The first term always reduces to eventsVisibleArea.left, so the result is max(0, visibleLeft
     * - left). Example: left 100 and visibleLeft 300 give 200. Any left at or past visibleLeft
     * gives 0.
     */
    private fun getX1VisiblePosition(coords: Rect): Int {
        val topLeftCorner = min(max(coords.left, viewport.eventsVisibleArea.left), viewport.eventsVisibleArea.left)
        val topLeftOffset = min(coords.left, viewport.eventsVisibleArea.left)
        return topLeftCorner - topLeftOffset
    }

    /**
     * Both branches reduce to min(right, visibleRight) - left, the local x of the visible right
     * edge. Example: left 400, right 900 and visibleRight 800 give 400.
     */
    private fun getX2VisiblePosition(coords: Rect): Int {
        val bottomRightCorner = min(coords.right, viewport.eventsVisibleArea.right)
        val topLeftCorner = max(coords.left, viewport.eventsVisibleArea.left)

        val topLeftOffset = max(0, viewport.eventsVisibleArea.left - coords.left)

        return bottomRightCorner - topLeftCorner + topLeftOffset
    }

    /**
     * Keeps the text start pinned to the visible left edge plus padding while the cell's start
     * scrolls off to the left.
     */
    private fun getTextX1(coords: Rect): Int {
        return getX1VisiblePosition(coords) + horizontalPaddingPx
    }

    /**
     * The split live background is used only when the cell is live and unfocused. A DISABLED state
     * falls through to futureBgColor.
     */
    private fun drawBackground(canvas: Canvas, coords: Rect, state: State) {
        if (isFocused || state != State.LIVE) {
            bgPaint.color = when {
                isFocused -> focusedBgColor
                state == State.TIMESHIFT -> pastBgColor
                else -> futureBgColor
            }
            drawFullRect(canvas, coords, bgPaint)
        } else {
            drawLiveBackground(canvas, coords)
        }
    }

    /**
     * True when the live line sits at or left of the visible area's left edge, so none of the
     * elapsed part can be seen.
     */
    private fun isLiveLineOutside(): Boolean {
        return viewport.liveX() <= viewport.eventsVisibleArea.left
    }

    private fun drawLiveBackground(canvas: Canvas, coords: Rect) {
        drawLiveElapsedPart(canvas, coords)
        drawLiveRemainingPart(canvas, coords)
    }

    /**
     * lineLeft is the live line in local x. The line is drawn only when it lies inside this cell's
     * 0..width.
     */
    private fun drawLiveIndicator(canvas: Canvas, coords: Rect) {
        val lineLeft = viewport.liveX() - coords.left
        if ((lineLeft < 0) || (lineLeft > width)) {
            return
        }

        val textXStartPx = getTextX1(coords)
        val textXEndPx = getX2VisiblePosition(coords) - epgItemBackgroundMarginPx.toInt()

        // On a focused cell the line is hidden wherever it would cross the text span, but still
        // drawn in the padding beyond it.
        if (isFocused && textXStartPx <= lineLeft && lineLeft <= textXEndPx) {
            return
        }

        val linePaddingPx = getDpToPxInt(1)

        drawLineRect(
            canvas,
            liveLineBackgroundPaint,
            lineLeft - linePaddingPx,
            lineLeft + linePaddingPx,
            height
        )
    }

    /**
     * Drawn after the elapsed part, so where both reach the live line this paint ends up on top.
     */
    private fun drawLiveRemainingPart(canvas: Canvas, coords: Rect) {
        val remainingPartLeft = viewport.liveX() - coords.left

        drawRoundedRect(canvas, coords, remainingBgPartPaint, remainingPartLeft, width, height)

        // With the live line off to the left, the rounded rect alone covers the visible cell. Its
        // left is moved to the visible edge by drawRoundedRect.
        if (isLiveLineOutside()) {
            return
        }
        // A square-cornered rect over the first 60% of the remaining span covers the rounded left
        // corners, so the edge at the live line is straight. Example: width 500 and
        // remainingPartLeft 200 give 200 + 300 × 0.6 = 380.
        val remainingPartLeft60Percent =
            remainingPartLeft + (width - remainingPartLeft) * 0.6

        drawRectAroundLiveLine(
            canvas,
            coords,
            remainingBgPartPaint,
            remainingPartLeft,
            remainingPartLeft60Percent.toInt(),
            height,
            false
        )
    }

    /**
     * Nothing elapsed is visible when the live line is at or left of the visible edge.
     */
    private fun drawLiveElapsedPart(canvas: Canvas, coords: Rect) {
        if (isLiveLineOutside()) {
            return
        }

        val elapsedPartRight = viewport.liveX() - coords.left
        drawRoundedRect(
            canvas,
            coords,
            elapsedBgPartPaint,
            0,
            elapsedPartRight,
            height
        )

        // A square rect from 40% of the elapsed width to the live line covers the rounded right
        // corners. Example: elapsedPartRight 200 covers 80..200.
        val elapsedPartRight40Percent = elapsedPartRight * 0.4

        drawRectAroundLiveLine(
            canvas,
            coords,
            elapsedBgPartPaint,
            elapsedPartRight40Percent.toInt(),
            elapsedPartRight,
            height,
            true
        )
    }

    private fun drawFullRect(canvas: Canvas, coords: Rect, paint: Paint) {
        drawRoundedRect(
            canvas,
            coords,
            paint,
            0,
            width,
            height
        )
    }

    private fun drawLineRect(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        height: Int
    ) {
        canvas.drawRect(
            left + epgItemBackgroundMarginPx.toFloat(),
            0f,
            right - epgItemBackgroundMarginPx.toFloat(),
            height.toFloat(),
            paint
        )
    }

    /**
     * Square-cornered filler that meets the live line. The first part, the elapsed one, gets no
     * right inset so it touches the line. The second part gets no left inset for the same reason.
     */
    private fun drawRectAroundLiveLine(
        canvas: Canvas,
        coords: Rect,
        paint: Paint,
        left: Int,
        right: Int,
        height: Int,
        isFirstPartOfRectangle: Boolean,
    ) {
        val isItemOutOfViewportOnLeft =
            isFirstPartOfRectangle && coords.left <= viewport.eventsVisibleArea.left

        // Never starts left of the visible edge, matching the rounded rect it covers.
        val actualRectLeftX = left.coerceAtLeast(getX1VisiblePosition(coords))

        // The 8dp left inset on a left-clipped elapsed part keeps the filler inside the rounded
        // corners drawn with a 4dp inset and a 5dp radius.
        val leftRoundMargin = when {
            !isFirstPartOfRectangle -> 0f
            isItemOutOfViewportOnLeft -> getDpToPx(8)
            else -> epgItemBackgroundMarginPx
        }
        val rightRoundMargin = if (!isFirstPartOfRectangle) {
            epgItemBackgroundMarginPx
        } else {
            0f
        }

        canvas.drawRect(
            actualRectLeftX + leftRoundMargin.toFloat(),
            epgItemBackgroundMarginPx.toFloat(),
            right - rightRoundMargin.toFloat(),
            height - epgItemBackgroundMarginPx.toFloat(),
            paint
        )
    }

    private fun drawRoundedRect(
        canvas: Canvas,
        coords: Rect,
        paint: Paint,
        left: Int,
        right: Int,
        height: Int
    ) {
        // Use a larger left inset when the item starts at or before the visible area's left edge
        val isItemOutOfViewportOnLeft = coords.left <= viewport.eventsVisibleArea.left
        // Pulls the left edge to the visible edge, so the rounded left corners stay on screen when
        // the cell starts off screen.
        val actualRectLeftX = left.coerceAtLeast(getX1VisiblePosition(coords))
        val leftRoundMargin =
            if (isItemOutOfViewportOnLeft) getDpToPx(4) else epgItemBackgroundMarginPx

        canvas.drawRoundRect(
            actualRectLeftX + leftRoundMargin.toFloat(),
            epgItemBackgroundMarginPx.toFloat(),
            right - epgItemBackgroundMarginPx.toFloat(),
            height - epgItemBackgroundMarginPx.toFloat(),
            getDpToPx(5),
            getDpToPx(5),
            paint
        )

    }

    /**
     * Local x where the text fade starts: 60dp plus the inset before the right end for recorded
     * events, which leaves room for the icon, otherwise 20dp. Example at 1 px per dp: width 300,
     * not recorded, gives 300 - 20 - 2 = 278. Clamped at 0 for narrow cells.
     */
    private fun getTextGradientLeftX(isEventRecorded: Boolean): Float {
        val textGradientRightMarginPx = getDpToPx(if (isEventRecorded) 60 else 20)
        return (width - textGradientRightMarginPx - epgItemBackgroundMarginPx).coerceAtLeast(0.0f)
    }

    private fun getNotFocusedTitleShader(isEventRecorded: Boolean): Shader {
        return createLinearGradient(
            ContextCompat.getColor(context, R.color.gray100),
            pastBgColor,
            isEventRecorded
        )
    }

    private fun getNotFocusedTimeShader(isEventRecorded: Boolean): Shader {
        return createLinearGradient(
            ContextCompat.getColor(context, R.color.gray300),
            pastBgColor,
            isEventRecorded
        )
    }

    private fun getFocusedShader(isEventRecorded: Boolean): Shader {
        return createLinearGradient(
            ContextCompat.getColor(context, R.color.black),
            gray100Color,
            isEventRecorded
        )
    }

    private fun getLiveShader(isEventRecorded: Boolean): Shader {
        return createLinearGradient(
            ContextCompat.getColor(context, R.color.gray100),
            remainingBgPartPaint.color,
            isEventRecorded
        )
    }

    /**
     * Horizontal gradient from the fade start to the inset right end. CLAMP paints everything left
     * of the start in startColor, so text keeps full colour until the fade zone.
     */
    private fun createLinearGradient(startColor: Int, endColor: Int, isEventRecorded: Boolean) : LinearGradient {
        return LinearGradient(
            getTextGradientLeftX(isEventRecorded),
            0f,
            width - epgItemBackgroundMarginPx.toFloat(),
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Strict comparisons, so a cell whose edge only touches the visible area still counts as
     * visible.
     */
    private fun isInvisibleOnX(coords: Rect): Boolean {
        return coords.right < viewport.eventsVisibleArea.left ||
               coords.left > viewport.eventsVisibleArea.right
    }

    /**
     * Example: top 250 and channelHeightPx 100 give floor(2.5) = 2, so rows 0 and 1 are skipped
     * and the partly visible row 2 is drawn.
     */
    private fun isOutsideTopY(channelIndex: Int): Boolean {
        return channelIndex < floor(viewport.eventsVisibleArea.top.toDouble() / viewport.channelHeightPx).toInt()
    }

    /**
     * Only the four arrow directions are handled. Any other direction, or an unbound view, returns
     * null, and the callback chooses the target view.
     */
    override fun focusSearch(direction: Int): View? {
        val epgDirection = when (direction) {
            FOCUS_LEFT -> EpgDirection.LEFT
            FOCUS_UP -> EpgDirection.UP
            FOCUS_RIGHT -> EpgDirection.RIGHT
            FOCUS_DOWN -> EpgDirection.DOWN
            else -> return null
        }
        return onFocusSearch(item ?: return null, epgDirection)
    }
}
