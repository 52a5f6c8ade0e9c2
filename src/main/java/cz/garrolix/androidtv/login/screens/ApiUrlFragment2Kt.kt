/*
 * Adds an EditText extension that prefills a starting text on click and then asks the input method
 * service to show the soft keyboard.
 */
package cz.garrolix.androidtv.login.screens

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * On a click into the empty field, [defaultText] (e.g. "http://") is put in with the cursor after
 * it, so only the rest of the URL has to be typed. A click listener stops the field from opening
 * the keyboard on the D-pad centre key by itself, so the listener opens it.
 */
fun EditText.setDefaultTextOnClick(defaultText: String) {
    setOnClickListener {
        // Text the user has already typed is kept; the prefill goes only into an empty or null
        // field.
        if (text.isNullOrEmpty()) {
            setText(defaultText)
            setSelection(defaultText.length)
        }
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
