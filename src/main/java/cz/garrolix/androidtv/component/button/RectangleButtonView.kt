/*
 * A focusable TV button view that shows a RectangleButton's name, optional icon, extra text and
 * extra image, and restyles itself according to focus, selection, enablement and highlight. It can
 * swap its regular part for a Yes/No confirm part. Key-downs go first to overriddenKeyListener and
 * then to the bound button's pressKey. Holding D-pad center starts a delayed job that calls
 * longPressListener, which veryLongClicks exposes as a Flow. The top-level dot helpers pair the
 * loading animation with setFrozen. The layout transforms rewrite ConstraintLayout params and set
 * flags that onMeasure reads on every measure pass.
 */
package cz.garrolix.androidtv.component.button

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.eyalbira.loadingdots.LoadingDots
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.ViewAttributeId
import cz.garrolix.android.common.util.ViewAttributeInt
import cz.garrolix.android.common.util.getDpToPxInt
import cz.garrolix.android.common.util.getValue
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.RectangleButtonBinding
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.common.checkMainThread
import timber.log.Timber

/**
 * How long, in milliseconds, D-pad center must stay down before the long-press listener fires:
 * 4000 ms is 4 seconds.
 */
private const val LONG_PRESS_DELAY_MS = 4000L

/**
 * Emits each time the long press listener of this button fires.
 */
fun RectangleButtonView.veryLongClicks(): Flow<Unit> = callbackFlow {
    // Collection must start on the main thread, because collecting writes the view's listener
    // field.
    checkMainThread()
    // The view has one listener slot, so a second collector replaces the first one's listener, and
    // when either collector closes the slot is cleared.
    longPressListener = {
        trySend(Unit)
    }
    // Clearing the slot on cancellation makes onKeyDown stop starting detection jobs.
    awaitClose {
        longPressListener = null
    }
}

/**
 * Stopping first resets a running animation before it is recolored and restarted; setFrozen(true)
 * then makes the dots visible.
 */
fun RectangleButtonView.startDotAnimation(
    @ColorRes colorId: Int = R.color.white,
) {
    dots.stopAnimation()
    dots.setDotsColorRes(colorId = colorId)
    dots.startAnimation()
    setFrozen(true)
}

/**
 * Unfreezing hides the dots before the animation is stopped.
 */
fun RectangleButtonView.stopDotAnimation() {
    setFrozen(false)
    dots.stopAnimation()
}

/**
 * Focusability stays off after stopDotAnimation; the next bind sets it again from button.enabled.
 */
fun RectangleButtonView.startDotAnimationAndDisableButton(
    @ColorRes colorId: Int = R.color.white,
) {
    startDotAnimation(colorId)
    isFocusable = false
    setFrozen(true)
}

fun RectangleButtonView.startOrStopDotAnimation(
    start: Boolean,
    @ColorRes colorId: Int = R.color.white,
) {
    if (start) {
        startDotAnimation(colorId)
    } else {
        stopDotAnimation()
    }
}

/**
 * Rectangular button bound to a [RectangleButton], with an optional Yes / No confirm mode.
 */
@AndroidEntryPoint
class RectangleButtonView : Hilt_RectangleButtonView {

    /**
     * Null until the first bind. While it is null, key-downs not taken by overriddenKeyListener
     * return false and activateConfirmMode does nothing.
     */
    private var boundButton: RectangleButton? = null
    /**
     * A non-null job means detection is running or has already fired. That blocks new detections
     * until onKeyUp clears it.
     */
    private var longPressDetectJob: Job? = null

    @Inject lateinit var stringProvider: StringProvider

    /**
     * The layout is inflated with attachToParent true, so its views become children of this view.
     * The property initializers run in declaration order before the init block, so binding exists
     * when updateFocus first runs.
     */
    val binding = RectangleButtonBinding.inflate(LayoutInflater.from(context), this, true)
    val nameTextView = binding.name
    internal val dots = binding.dots

    /**
     * Decides whether the bound button is drawn as selected while it is not focused.
     */
    var isButtonSelectedAndNotFocusedListener: (RectangleButton) -> Boolean = { false }

    /**
     * Checked first on every key-down. Returning true consumes the event and skips the bound
     * button.
     */
    var overriddenKeyListener: (KeyEvent) -> Boolean = { false }
    /**
     * Set only through veryLongClicks. While it is null, onKeyDown starts no long-press detection.
     */
    internal var longPressListener: (() -> Unit)? = null

    /**
     * While false, onMeasure forces the root to buttonWidthDp × buttonHeightDp on every pass.
     * Methods that size the root themselves set it to true so their size survives measure;
     * setupDimensions does not, so pair it with useCustomDimensions.
     */
    private var useCustomSizeFlag = false
    /**
     * When true, onMeasure re-applies transformToCenteredText with the default margin on every
     * pass.
     */
    private var centerTextFlag = false

    /**
     * Set by transformIntoDetailShortActions. It makes setFrozen hide the name with INVISIBLE,
     * which keeps the name's space in the layout.
     */
    private var hideAllDuringLoadingFlag = false

    init {
        isFocusable = true
        // With FOCUS_AFTER_DESCENDANTS, this view takes focus only when no child wants it. This
        // lets the Yes/No buttons hold focus once confirm mode makes them focusable.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        updateFocus()
        setOnFocusChangeListener { _, _ ->
            updateFocus()
        }

        // Only ACTION_DOWN is handled, and every other action returns false. Both the override and
        // pressKey decide whether the event is consumed.
        setOnKeyListener { _, keyCode, event ->
            var result = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                val key = KeyCode.from(keyCode)
                if (overriddenKeyListener(event)) {
                    result = true
                } else {
                    result = boundButton?.pressKey(event, key) ?: false
                }
            }

            result
        }
    }

    constructor(context: Context) : super(context)

    /**
     * Only this constructor reads XML attributes: text and gravity through setDefaultAttributes,
     * plus the useCustomSize and centerText flags, both false when absent. Its body runs after the
     * init block.
     */
    constructor(context: Context, attrs: AttributeSet?) :super(context, attrs) {
        if (attrs != null) {
            setDefaultAttributes(attrs)

            context.obtainStyledAttributes(attrs, R.styleable.RectangleButtonView, 0, 0).run {

                useCustomSizeFlag = this.getBoolean(R.styleable.RectangleButtonView_useCustomSize, false)
                centerTextFlag = this.getBoolean(R.styleable.RectangleButtonView_centerText, false)

                // The TypedArray from obtainStyledAttributes must be recycled once the values are
                // read.
                recycle()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var text: CharSequence
        get() = nameTextView.text
        @SuppressLint("SetTextI18n") set(text) {
            nameTextView.text = text
        }

    /**
     * Converted with getDpToPxInt in onMeasure and ignored once useCustomSizeFlag is true. The
     * defaults are 200 × 30.
     */
    var buttonWidthDp: Int = DEFAULT_BUTTON_WIDTH_DP
    var buttonHeightDp: Int = DEFAULT_BUTTON_HEIGHT_DP

    /**
     * The root's layout params are rewritten before super.onMeasure so that the pass measures with
     * the new size and text constraints.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!useCustomSizeFlag) {
            binding.root.updateLayoutParams {
                width = getDpToPxInt(buttonWidthDp)
                height = getDpToPxInt(buttonHeightDp)
            }
        }

        if (centerTextFlag) {
            transformToCenteredText()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * getValue returns null when an attribute is absent, and the TextView then keeps its layout
     * default.
     */
    private fun setDefaultAttributes(attrs: AttributeSet) {
        getValue(attrs, ViewAttributeId.TEXT)?.let {
            nameTextView.text = resources.getText(it)
        }

        getValue(attrs, ViewAttributeInt.GRAVITY)?.let {
            nameTextView.gravity = it
        }
    }

    /**
     * The view tag becomes the testing tag id, or null without one.
     */
    fun bind(button: RectangleButton) {
        tag = button.testingTag?.id
        // Confirm mode is reset only when the content identifier changes. Rebinding the same
        // content keeps an open Yes/No prompt, while the first bind compares against null.
        if (button.computeContentUniqueIdentifier() != boundButton?.computeContentUniqueIdentifier()) {
            // reset before applying new state
            deactivateConfirmMode()
        }
        this.boundButton = button

        // A disabled button cannot take focus. This also restores focusability removed by
        // startDotAnimationAndDisableButton.
        isFocusable = button.enabled
        setFrozen(button.frozen)

        // The Yes/No tags and translated labels are set again on every bind.
        binding.positiveButton.tag = TestingTag.DETAIL_REMOVE_SERIES_YES.id
        binding.positiveButtonText.text = stringProvider.translate(Translation.YES)
        binding.negativeButton.tag = TestingTag.DETAIL_REMOVE_SERIES_NO.id
        binding.negativeButtonText.text = stringProvider.translate(Translation.NO)

        // A Static name is translated through stringProvider, while a Dynamic name is already
        // text.
        nameTextView.text = when (button) {
            is RectangleButton.Static -> stringProvider.translate(button.name)
            is RectangleButton.Dynamic -> button.name
        }
        // Both extras are hidden on every bind, so bindExtraInfo and bindExtraImage must be called
        // after bind.
        binding.extra.setGone()
        binding.extraImage.setGone()

        // Restyles for the new boundButton, whose enabled, highlight and selection state
        // updateFocus reads.
        updateFocus()

        button.icon?.let { icon ->
            binding.icon.setVisible()
            binding.icon.setImageResource(icon)
        } ?: kotlin.run {
            binding.icon.setGone()
        }
    }

    fun bindExtraInfo(text: CharSequence?) {
        binding.extra.setTextOrHide(text)
    }

    fun bindExtraImage(
            @DrawableRes iconRes: Int,
            backgroundDrawable: Drawable?,
    ) {
        binding.extraImage.apply {
            setVisible()
            setImageResource(iconRes)
            this.background = backgroundDrawable
        }
    }

    /**
     * Updates button content based on button / view state.
     */
    private fun updateFocus() {
        // The focused state wins over everything else. When unfocused, the order is: selected (per
        // isButtonSelectedAndNotFocusedListener), then enabled (highlighted or plain), then
        // disabled. With no bound button, `button?.enabled != false` counts as enabled. Example:
        // view enabled, button enabled, not highlighted, not selected gives gray200 text and the
        // default background.
        val isButtonFocused = isFocused
        nameTextView.isSelected = isButtonFocused

        // Applies one color to both the name and the extra text.
        fun setTextColor(colorRes: Int) {
            listOf(nameTextView, binding.extra).map {
                it.setTextColor(ContextCompat.getColor(context, colorRes))
            }
        }

        if (isButtonFocused) {
            // Tints the icon with the same color as the focused text.
            setOverlayColorFilter(binding.icon, context, R.color.rectangle_button_text_focused)
            binding.regularPart.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.event_detail_button_background_focused
            )

            setTextColor(R.color.rectangle_button_text_focused)
        } else {
            val button = boundButton

            setOverlayColorFilter(binding.icon, context, R.color.rectangle_button_text_default)

            val isButtonSelected = button?.let {
                isButtonSelectedAndNotFocusedListener(it)
            } ?: false
            // Enabled but not highlighted text uses gray200, the same color as disabled text; only
            // the background tells them apart.
            val colorRes = if (isButtonSelected) {
                R.color.gray975
            } else {
                if (isEnabled && button?.enabled != false) {
                    if (button?.isHighlighted == true) { R.color.gray100 } else { R.color.gray200 }
                } else {
                    R.color.gray200
                }
            }
            setTextColor(colorRes)

            val backgroundRes = if (isButtonSelected) {
                R.drawable.event_detail_button_background_selected
            } else {
                if (isEnabled && button?.enabled != false) {
                    if (button?.isHighlighted == true) {
                        R.drawable.event_detail_button_background_highlighted
                    } else {
                        R.drawable.event_detail_button_background_default
                    }
                } else {
                    R.drawable.event_detail_button_background_disabled
                }
            }

            binding.regularPart.background = ContextCompat.getDrawable(context, backgroundRes)
        }
    }

    /**
     * updateFocus reads isEnabled, so it must run after the flag changes.
     */
    fun updateEnabledStatus(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        updateFocus()
    }

    /**
     * Marks the size as custom so onMeasure keeps WRAP_CONTENT. The root's params must be
     * FrameLayout.LayoutParams, or the cast in updateLayoutParams fails.
     */
    fun transformToDynamicWidth() {
        useCustomSizeFlag = true
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * 0 is the parent id; constraining the end to the parent with bias 1 pushes the icon to the
     * end edge.
     */
    fun setTextIconToEndPosition() {
        binding.icon.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = resources.getDimensionPixelSize(R.dimen.event_detail_button_icon_end_margin)
            endToEnd = 0
            horizontalBias = 1f
        }
    }

    /**
     * Both ends are tied to the parent with equal margins and bias 0.5, which centers the text.
     * endToStart is unset to drop any constraint to a sibling.
     */
    fun transformToCenteredText(
        @DimenRes textHorizontalMargin: Int = R.dimen.profiles_button_text_margin
    ) {
        nameTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            val margin = resources.getDimensionPixelSize(textHorizontalMargin)
            marginStart = margin
            marginEnd = margin
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = 0
            horizontalBias = 0.5f
        }
    }

    /**
     * Centers the loading dots horizontally in the button.
     */
    fun transformDotsToCenter() {
        // Constraining both start and end to the parent centers the dots; endToStart is cleared so
        // the constraints don't conflict.
        binding.dots.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = 0
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = 0
        }
    }

    /**
     * Places the icon to the left of the name, packed together in a horizontal chain.
     */
    fun transformToTextWithLeftIcon() {
        // Icon and name constrain each other and form a horizontal chain. The packed style sits on
        // the icon, the chain head, so both are grouped together.
        binding.icon.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            startToStart = 0
            endToStart = R.id.name
            marginStart = resources.getDimensionPixelSize(R.dimen.edit_profile_button_name_margin)
            marginEnd = resources.getDimensionPixelSize(R.dimen.edit_profile_button_name_margin)
            horizontalChainStyle = ConstraintSet.CHAIN_PACKED
        }

        // The name's constraints are applied after the posted message runs, not in this call.
        nameTextView.post {
            nameTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = R.id.icon
                endToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = 0
                marginStart = 0
                marginEnd = resources.getDimensionPixelSize(R.dimen.edit_profile_button_name_margin)
            }
        }
    }

    /**
     * Makes the button full width, stretches the text between parent edges with the short-buttons
     * margin, and centers the dots. It also makes setFrozen hide the name while loading.
     */
    fun transformIntoDetailShortActions() {
        hideAllDuringLoadingFlag = true

        useCustomSizeFlag = true
        val horizontalMargin =
                resources.getDimensionPixelSize(R.dimen.event_detail_episodes_short_buttons_margin)

        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        nameTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = horizontalMargin
            marginEnd = horizontalMargin
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = 0
        }

        transformDotsToCenter()
    }

    /**
     * A null argument leaves that dimension unchanged.
     */
    fun setupDimensions(
        @DimenRes heightRes: Int? = null,
        @DimenRes widthRes: Int? = null,
    ) {
        binding.root.updateLayoutParams {
            heightRes?.let { height = resources.getDimensionPixelSize(it) }
            widthRes?.let { width = resources.getDimensionPixelSize(it) }
        }
    }

    /**
     * Frozen shows the dots on both the main part and the Yes button and hides the Yes label. The
     * name is hidden only in short-actions mode.
     */
    fun setFrozen(isFrozen: Boolean) {
        binding.dots.visibility = if (isFrozen) View.VISIBLE else View.GONE
        if (hideAllDuringLoadingFlag) {
            nameTextView.visibility = if (isFrozen) View.INVISIBLE else View.VISIBLE
        }
        binding.positiveButtonDots.visibility = if (isFrozen) View.VISIBLE else View.GONE
        binding.positiveButtonText.visibility = if (isFrozen) View.GONE else View.VISIBLE
    }

    /**
     * Activates a confirm part on the button with Yes and No options.
     * This is triggered only for enabled buttons that are not frozen.
     */
    fun activateConfirmMode() {
        // Requires a bound, enabled, non-frozen button; otherwise nothing changes.
        val button = boundButton ?: return
        if (!button.enabled || button.frozen) {
            return
        }

        binding.regularPart.setGone()
        binding.confirmPart.setVisible()

        setupConfirmButtonFocus(binding.positiveButton, binding.positiveButtonText)
        setupConfirmButtonFocus(binding.negativeButton, binding.negativeButtonText)

        // Yes is made focusable first so it can take focus here.
        binding.positiveButton.requestFocus()

        // Yes calls click on the bound button but stays in confirm mode. No returns to the regular
        // part and pulls focus back to this view.
        binding.positiveButton.setOnClickListener {
            boundButton?.click()
        }
        binding.negativeButton.setOnClickListener {
            deactivateConfirmMode()
            requestFocus()
        }

        // Registered last, so the neighbour checks run after the parts have been swapped and Yes
        // is focused.
        setupConfirmButtonsKeyListeners()
    }

    fun deactivateConfirmMode() {
        binding.regularPart.setVisible()
        binding.confirmPart.setGone()
    }

    private fun setupConfirmButtonFocus(button: View, buttonText: TextView) {
        button.isFocusable = true
        button.isFocusableInTouchMode = true

        button.setOnFocusChangeListener { _, _ ->
            onConfirmButtonFocusChanged(
                    button = button,
                    buttonText = buttonText,
                    isFocused = button.isFocused,
            )
        }

        onConfirmButtonFocusChanged(button, buttonText, button.isFocused)
    }

    private fun onConfirmButtonFocusChanged(button: View, buttonText: TextView, isFocused: Boolean) {
        button.context.let {
            val backgroundRes = if (isFocused) {
                R.drawable.event_detail_button_background_focused
            } else {
                R.drawable.event_detail_button_background_default
            }
            button.background = ContextCompat.getDrawable(it, backgroundRes)

            val textColorRes = if (isFocused) {
                R.color.gray975
            } else {
                R.color.gray200
            }
            buttonText.setTextColor(ContextCompat.getColor(it, textColorRes))
        }
    }

    private fun setupConfirmButtonsKeyListeners() {
        // Runs on this view. A direction counts only when focusSearch finds some view other than
        // this button. The four results are captured once per activation.
        fun View.hasFocusable(direction: Int): Boolean {
            val nextFocusable = focusSearch(direction)
            return nextFocusable != null && nextFocusable != this@RectangleButtonView
        }
        val hasUpFocusable = hasFocusable(View.FOCUS_UP)
        val hasDownFocusable = hasFocusable(View.FOCUS_DOWN)
        val hasLeftFocusable = hasFocusable(View.FOCUS_LEFT)
        val hasRightFocusable = hasFocusable(View.FOCUS_RIGHT)

        binding.positiveButton.setOnKeyListener { _, keyCode: Int, event: KeyEvent ->
            var consumed = false

            if (event.action == KeyEvent.ACTION_DOWN) {
                val keyCode = KeyCode.from(keyCode = keyCode)
                when {
                    // Up, down or left with a neighbour ends confirm mode without consuming the
                    // key, so normal focus navigation moves on. Right is not listed here.
                    keyCode.isUp() && hasUpFocusable ||
                    keyCode.isDown() && hasDownFocusable ||
                    keyCode.isLeft() && hasLeftFocusable -> {
                        // delegate control to local focus listener
                        deactivateConfirmMode()
                    }
                    // Back returns to the regular part, refocuses this view and consumes the key.
                    keyCode.isBack() -> {
                        deactivateConfirmMode()
                        requestFocus()
                        consumed = true
                    }
                }
            }

            consumed
        }

        binding.negativeButton.setOnKeyListener { _, keyCode: Int, event: KeyEvent ->
            var consumed = false

            if (event.action == KeyEvent.ACTION_DOWN) {
                val keyCode = KeyCode.from(keyCode = keyCode)
                when {
                    // This is the mirror of the Yes handler: right replaces left. This branch also
                    // refocuses this view before the unconsumed key is handled further.
                    keyCode.isUp() && hasUpFocusable ||
                    keyCode.isDown() && hasDownFocusable ||
                    keyCode.isRight() && hasRightFocusable -> {
                        // delegate control to local focus listener
                        deactivateConfirmMode()
                        requestFocus()
                    }
                    keyCode.isBack() -> {
                        deactivateConfirmMode()
                        requestFocus()
                        consumed = true
                    }
                }
            }

            consumed
        }
    }

    /**
     * Only D-pad center starts detection, and only while a listener is set and no job exists, so
     * repeated key-downs while held are ignored. GlobalScope uses the Default dispatcher, so the
     * listener runs off the main thread. Example: press at 0 ms with no key-up, and the listener
     * fires at 4000 ms.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val listener = longPressListener
        if (listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && longPressDetectJob == null) {
                Timber.d("start long press detection")
                longPressDetectJob = GlobalScope.launch {
                    delay(LONG_PRESS_DELAY_MS)
                    Timber.d("invoking long press listener")
                    listener()
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Any key-up cancels detection, not just D-pad center.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        cancelLongPressJob()
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Leaves longPressListener in place, so the same listener fires again on later long presses.
     * A key-up with no pending job leaves the listener in place too.
     */
    private fun cancelLongPressJob() {
        // Clearing the reference lets the next center key-down start a new detection.
        longPressDetectJob?.let {
            it.cancel()
            longPressDetectJob = null
        }
    }

    /**
     * Only sets the flag. Call it before measure so the root's size set elsewhere is not
     * overwritten.
     */
    fun useCustomDimensions() {
        useCustomSizeFlag = true
    }

    companion object {
        /**
         * Default button size in dp, applied in onMeasure unless a custom size is in use.
         */
        const val DEFAULT_BUTTON_WIDTH_DP = 200
        const val DEFAULT_BUTTON_HEIGHT_DP = 30
    }
}
