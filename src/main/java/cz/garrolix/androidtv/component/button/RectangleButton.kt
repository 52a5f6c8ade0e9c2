/*
 * Models a screen button as a sealed type with two text variants, a fixed Translation or a mutable
 * String, sharing icon, enabled flag, callbacks and text alignment. click and pressKey are the
 * input entry points, and both run callbacks only while the button is enabled and not frozen, so
 * freezing blocks input without touching enabled. Equality and hashing use only enabled and id,
 * and id defaults to the runtime class's simple name, so two buttons of one class with different
 * names or callbacks still compare equal.
 */
package cz.garrolix.androidtv.component.button

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.util.StandardKeyCode

/**
 * Button base class.
 * Has id, icon, enabled/disabled state
 *
 * Callbacks onClick, onKeyPressed.
 *
 */
sealed class RectangleButton(
    val icon: Int?,
    var enabled: Boolean,
    open val onClick: ((RectangleButton) -> Unit)? = null,
    open val onKeyPressed: ((event: KeyEvent, keyCode: StandardKeyCode) -> Boolean)? = null,
    open val testingTag: TestingTag? = null,
    open val textAlignment: TextAlignment = TextAlignment.START,
    val extraIcon: Int? = null
) {
    enum class TextAlignment {
        START,
        CENTER,
    }

    /**
     * Two instances of the same class share this id unless a subclass overrides it.
     */
    open val id: String = this::class.java.simpleName
    open val needsConfirmation: Boolean = false
    var frozen: Boolean = false
    open val isHighlighted: Boolean = false

    /**
     * RectangleButtonAdapter compares these values to decide whether a row's content changed.
     */
    open fun computeContentUniqueIdentifier(): String {
        return id
    }

    /**
     * Button with static texts (Translation)
     */
    open class Static(
        val name: Translation,
        icon: Int?,
        enabled: Boolean,
        onClick: ((RectangleButton) -> Unit)? = null,
        onKeyPressed: ((event: KeyEvent, keyCode: StandardKeyCode) -> Boolean)? = null,
        testingTag: TestingTag? = null,
        textAlignment: TextAlignment = TextAlignment.START,
    ) : RectangleButton(icon, enabled, onClick, onKeyPressed, testingTag, textAlignment, null)

    /**
     * Button with dynamic text
     */
    open class Dynamic(
        var name: String?,
        icon: Int? = null,
        enabled: Boolean = true,
        onClick: ((RectangleButton) -> Unit)? = null,
        onKeyPressed: ((event: KeyEvent, keyCode: StandardKeyCode) -> Boolean)? = null,
        testingTag: TestingTag? = null,
        textAlignment: TextAlignment = TextAlignment.START,
    ) : RectangleButton(icon, enabled, onClick, onKeyPressed, testingTag, textAlignment, null)

    fun click() {
        if (enabled && !frozen) {
            onClick?.invoke(this)
        }
    }

    fun pressKey(event: KeyEvent, keyCode: StandardKeyCode): Boolean {
        // Gives false when disabled, frozen or without a handler; otherwise returns the handler's
        // result.
        return (enabled && !frozen) && onKeyPressed?.invoke(event, keyCode) ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a Static and a Dynamic button never compare equal.
        if (javaClass != other?.javaClass) return false
        other as RectangleButton

        if (enabled != other.enabled) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
