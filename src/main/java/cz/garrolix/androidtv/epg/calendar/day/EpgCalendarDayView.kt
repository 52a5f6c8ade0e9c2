/*
 * A focusable day cell that shows the day-of-month number and colours its background and text by
 * focus, today and availability. bind and every focus change call updateFocus. updateFocus
 * recolours the cell and, when the cell is focused and holds a day, reports that day to
 * onFocusedListener.
 */
package cz.garrolix.androidtv.epg.calendar.day

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import cz.garrolix.android.entities.epg.EpgCalendarDay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.EpgCalendarDayBinding

class EpgCalendarDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Inflates the layout straight into this FrameLayout.
     */
    private val binding = EpgCalendarDayBinding.inflate(LayoutInflater.from(context), this, true)

    private var boundDay: EpgCalendarDay? = null

    var onFocusedListener: ((EpgCalendarDay) -> Unit)? = null

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.calendar_background_color))

        // Runs before any bind, so boundDay is null and the cell starts with a transparent
        // background and inactive text colour unless already focused.
        updateFocus()
        // Any focus gain or loss recolours the cell, and a gain also reports the bound day.
        onFocusChangeListener = OnFocusChangeListener { _, _ -> updateFocus() }
    }

    fun bind(day: EpgCalendarDay) {
        binding.number.text = "${day.day.dayOfMonth}"

        boundDay = day

        updateFocus()
    }

    private fun updateFocus() {
        // Focus wins over today: a focused cell for today gets a white background and black text,
        // while an unfocused today cell gets the brand colour.
        val bgColor = if (isFocused) {
            R.color.white
        } else if (boundDay?.isToday == true) {
            R.color.brand
        } else {
            android.R.color.transparent
        }

        val textColor = if (isFocused) {
            R.color.black
        } else if (boundDay?.isAvailable == true) {
            R.color.calendar_active_days_text_color
        } else {
            R.color.calendar_inactive_days_text_color
        }

        // Tints the existing background drawable rather than replacing it.
        DrawableCompat.setTint(
            binding.root.background,
            ContextCompat.getColor(context, bgColor)
        )
        binding.number.setTextColor(ContextCompat.getColor(context, textColor))

        // Also fires when bind runs on an already focused view, so the new day is reported as
        // focused.
        boundDay
            ?.takeIf { isFocused }
            ?.let { day -> onFocusedListener?.invoke(day) }
    }
}
