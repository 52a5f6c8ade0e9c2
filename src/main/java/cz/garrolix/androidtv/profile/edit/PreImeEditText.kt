/*
 * An EditText that lets a caller intercept key events before the input method gets them, and that
 * fills in preset text when it is clicked while empty.
 */
package cz.garrolix.androidtv.profile.edit

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class PreImeEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var preImeKeyListener: ((keyCode: Int, event: KeyEvent) -> Boolean)? = null

    var defaultTextOnClick: String? = null

    /**
     * A set listener's Boolean result is returned as is, and the superclass handler is then
     * skipped. Default pre-IME handling runs only when no listener is set.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return preImeKeyListener?.invoke(keyCode, event) ?: super.onKeyPreIme(keyCode, event)
    }

    override fun performClick(): Boolean {
        val defaultText = defaultTextOnClick
        if (defaultText != null) {
            // Only null, empty or whitespace-only text is replaced, so typed text survives. The
            // text is set before super.performClick, so click listeners already see it.
            if (text.isNullOrBlank()) {
                setText(defaultText)
            }
        }
        return super.performClick()
    }

}
