/*
 * A TV text field that stays unfocusable behind a focusable wrapper until the user clicks the
 * wrapper, or the wrapper gains focus after displayKeyboardOnFocus() was called. Entering edit
 * mode enables and focuses the inner PreImeEditText, puts the cursor at the end and toggles the
 * soft keyboard. Back (through two listeners), the IME Done action and loss of focus each disable
 * the field again; all but focus loss also return focus to the wrapper. Focus changes swap the
 * text colour and background tint. Editor actions reach at most one Flow collector at a time
 * through a shared listener slot, and the text is saved and restored with the view state.
 */
package cz.garrolix.androidtv.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.util.ViewAttributeId
import cz.garrolix.android.common.util.ViewAttributeInt
import cz.garrolix.android.common.util.getValue
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.profile.edit.PreImeEditText
import cz.garrolix.androidtv.util.KeyCode
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import reactivecircus.flowbinding.android.widget.EditorActionEvent
import reactivecircus.flowbinding.android.widget.TextChangeEvent
import reactivecircus.flowbinding.android.widget.textChangeEvents
import reactivecircus.flowbinding.common.checkMainThread
import timber.log.Timber

class CustomEditText : FrameLayout {

    private val wrapper: FrameLayout
    val editText: PreImeEditText
    /**
     * One-shot flag, cleared by onTextFieldFocusChanged the next time the wrapper or field gains
     * focus.
     */
    private var displayKeyboardOnFocus = false
    private val inputMethodManager: InputMethodManager

    /**
     * A single slot filled by editorActionEvents() and cleared when that flow closes, so a second
     * collector replaces the first.
     */
    @JvmSuppressWildcards
    private var editorActionListener: (EditorActionEvent.() -> Unit)? = null

    /**
     * With no primary constructor, this block runs in every secondary constructor before its body,
     * so editText already exists when the attribute setters below run.
     */
    init {

        val view =
            LayoutInflater.from(context).inflate(R.layout.view_custom_edit_text, this, true)

        wrapper = ViewCompat.requireViewById(view, R.id.wrapper)
        editText = ViewCompat.requireViewById(view, R.id.editText)
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        setupWrapperListeners()
        setupEditTextListeners()
        // The field starts disabled, so D-pad focus lands on the wrapper rather than the text.
        toggleEditNameFocusability(false)
        wrapper.requestFocus()
    }

    constructor(context: Context) : super(context)

    /**
     * Only this constructor applies the hint, inputType and imeOptions attributes; the
     * three-argument one ignores them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        attrs?.apply {

            setHint(this)

            setInputType(this)

            setImeOptions(this)
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun getText(): Editable? = editText.text

    private fun setHint(attrs: AttributeSet) {
        attrs.getValue(ViewAttributeId.HINT)?.let {
            editText.setHint(it)
        }
    }

    private fun setInputType(attrs: AttributeSet) {

        // Assigning inputType can replace the typeface (for example with password types), so the
        // typeface read beforehand is put back.
        editText.restoreFont {
            attrs.getValue(ViewAttributeInt.INPUT_TYPE)?.let {
                editText.inputType = it
            }
        }
    }

    private fun setImeOptions(attrs: AttributeSet) {
        attrs.getValue(ViewAttributeInt.IME_OPTIONS)?.let {
            editText.imeOptions = it
        }
    }

    private fun EditText.restoreFont(action: () -> Unit) {
        val typeface = typeface

        action.invoke()

        this.typeface = typeface
    }

    private fun setupWrapperListeners() {

        wrapper.setOnFocusChangeListener { _, hasFocus ->

            Timber.d("wrapper onFocusChangeListener, hasFocus: $hasFocus")

            // While the view is disabled, neither focus nor click on the wrapper enters edit mode.
            if (isEnabled) {
                onTextFieldFocusChanged(hasFocus)
            }
        }

        wrapper.setOnClickListener {

            Timber.d("wrapper onClickListener")

            if (isEnabled) {
                toggleEditNameFocusability(true)
            }
        }
    }

    /**
     * Called by both the wrapper and the field listeners: focused means black text on a
     * white-tinted background, unfocused means white text with the tint cleared.
     */
    private fun onTextFieldFocusChanged(isFocused: Boolean) {

        Timber.d("onTextFieldFocusChanged, isFocused: $isFocused")

        val context = editText.context

        val textColor: Int

        with(editText) {

            if (isFocused) {

                textColor = R.color.black

                background.setOverlayColorFilter(context, R.color.white)

            } else {

                textColor = R.color.white

                background.clearColorFilter()
            }

            setTextColor(ContextCompat.getColor(context, textColor))
        }

        // Example: displayKeyboardOnFocus() and then focus arriving on the wrapper enter edit mode
        // once; later focus changes need a click again.
        if (isFocused && displayKeyboardOnFocus) {

            displayKeyboardOnFocus = false

            toggleEditNameFocusability(true)
        }
    }

    /**
     * With true it enables and focuses the field and moves the cursor to the end (0 for empty or
     * null text). With false it only disables the field, and callers move focus back to the
     * wrapper.
     */
    private fun toggleEditNameFocusability(isFocusable: Boolean) {

        Timber.d("toggleEditNameFocusability, isFocusable: $isFocusable")

        with(editText) {
            setFocusable(isFocusable)
            setFocusableInTouchMode(isFocusable)
            setEnabled(isFocusable)

            if (isFocusable) {

                requestFocus()

                editText.setSelection(editText.text?.length ?: 0)

                // This toggles keyboard visibility instead of forcing it shown.
                inputMethodManager.toggleSoftInput(0, 0)
            }
        }
    }

    private fun setupEditTextListeners() {

        setupEditTextOnFocusChangeListener()
        setupEditTextOnKeyListener()
        setupEditTextOnEditorActionListener()
        setupEditTextPreImeKeyListener()
    }

    private fun setupEditTextOnFocusChangeListener() {

        editText.setOnFocusChangeListener { _, hasFocus ->

            Timber.d("editText onFocusChangeListener, hasFocus: $hasFocus")

            onTextFieldFocusChanged(hasFocus)

            // Leaving the field by any route disables it, so D-pad navigation skips it until the
            // next click.
            if (!hasFocus) {

                toggleEditNameFocusability(false)
            }
        }
    }

    private fun setupEditTextOnKeyListener() {

        // an ACTION_UP without a preceding ACTION_DOWN is consumed
        var firstEventOccurred = false

        editText.setOnKeyListener { _, keyCode, event ->

            Timber.d("editText onKeyListener, keyCode: $keyCode, event: $event")

            // Wraps the raw code so isBack() can be used; it shadows the lambda parameter.
            val keyCode = KeyCode.from(keyCode)

            when (event.action) {

                KeyEvent.ACTION_DOWN -> {

                    firstEventOccurred = true

                    // Back on ACTION_DOWN leaves edit mode and is consumed; other keys pass
                    // through.
                    if (keyCode.isBack()) {

                        toggleEditNameFocusability(false)

                        wrapper.requestFocus()

                        true
                    } else {
                        false
                    }
                }

                KeyEvent.ACTION_UP -> {

                    // An UP paired with a DOWN seen here passes on and resets the flag. An UP
                    // whose DOWN this listener never saw is consumed.
                    if (firstEventOccurred) {

                        firstEventOccurred = false

                        false
                    } else {
                        true
                    }
                }

                else -> {

                    // Any other action, such as ACTION_MULTIPLE, resets the pairing and is not
                    // consumed.
                    firstEventOccurred = false

                    false
                }
            }
        }
    }

    private fun setupEditTextOnEditorActionListener() {

        // The external listener is called first for every action id, before Done is handled here.
        editText.setOnEditorActionListener { textView, actionId, keyEvent ->

            editorActionListener?.invoke(
                EditorActionEvent(
                    textView,
                    actionId,
                    keyEvent
                )
            )

            Timber.d("editText onEditorActionListener, actionId: $actionId")

            when (actionId) {

                EditorInfo.IME_ACTION_DONE -> {

                    // Done hides the keyboard, disables the field and hands focus back, consuming
                    // the action.
                    inputMethodManager.hideSoftInputFromWindow(textView.windowToken, 0)

                    toggleEditNameFocusability(false)

                    wrapper.requestFocus()

                    true
                }

                else -> false
            }
        }
    }

    private fun setupEditTextPreImeKeyListener() {

        editText.preImeKeyListener = { keyCode, event ->

            Timber.d("editText preImeKeyListener, keyCode: $keyCode, event: $event")

            val keyCode = KeyCode.from(keyCode)

            when {
                // Here back is handled on ACTION_UP before the IME sees it, whereas the key
                // listener reacts to ACTION_DOWN; either path leaves edit mode.
                keyCode.isBack() && event?.action == KeyEvent.ACTION_UP -> {

                    toggleEditNameFocusability(false)

                    wrapper.requestFocus()

                    true
                }

                else -> false
            }
        }
    }

    fun textChangeEvents(): Flow<TextChangeEvent> = editText.textChangeEvents()

    /**
     * The superclass state is stored under "state" and the text under "text" in one Bundle, which
     * onRestoreInstanceState unpacks.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable("state", super.onSaveInstanceState())

            putString("text", "${editText.text}")
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {

        if (state is Bundle) {

            val text: String? = state.getString("text")

            // The text is set before the superclass state is restored.
            editText.setText(text)

            super.onRestoreInstanceState(
                BundleCompat.getParcelable(
                    state,
                    "state",
                    Parcelable::class.java
                )
            )

        } else {
            // A state that is not a Bundle goes straight to the superclass.
            super.onRestoreInstanceState(state)
        }
    }

    fun setHint(@StringRes resId: Int) {
        editText.setHint(resId)
    }

    fun setHint(text: CharSequence) {
        editText.hint = text
    }

    fun setTestingTag(testingTag: TestingTag) {
        // The tag is stored with the testing tag's id as the key.
        editText.setTag(testingTag.id)
    }

    fun editorActionEvents(): Flow<EditorActionEvent> =
        callbackFlow {
            // checkMainThread fails the flow if collection starts off the main thread, since it
            // writes the view's listener slot.
            checkMainThread()

            // Each event is copied into a new EditorActionEvent, and the trySend result is
            // ignored, so delivery failures are silent.
            val listener = { event: EditorActionEvent ->
                trySend(
                    EditorActionEvent(
                        event.view,
                        event.actionId,
                        event.keyEvent
                    )
                )
                Unit
            }

            editorActionListener = listener

            // Clears the slot when collection stops, even if another collector has replaced this
            // listener in the meantime.
            awaitClose { editorActionListener = null }

        }.conflate()

    /**
     * Arms the flag so that the next focus gain opens the keyboard automatically.
     */
    fun displayKeyboardOnFocus() {
        displayKeyboardOnFocus = true
    }

}
