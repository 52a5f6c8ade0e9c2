/*
 * Shows one row of the EPG day picker. A row is either a date, shown as a day label and a date
 * label, or the calendar entry, shown as an icon and a text. bind chooses which pair of child
 * views is visible. A focus listener, set in every constructor, recolours both pairs and the
 * background whenever the row gains or loses focus. The text lookups rely on the Hilt-injected
 * timeInfo and stringProvider.
 */
package cz.garrolix.androidtv.epg.select_day.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ViewEpgSelectDayBinding
import cz.garrolix.androidtv.epg.select_day.wrapper.SelectDayWrapper
import cz.garrolix.androidtv.util.ProgramUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class EpgSelectDayView : Hilt_EpgSelectDayView {

    /**
     * All three constructors do the same setup: make the view focusable so it can take D-pad
     * focus, inflate the layout into this view, and register the focus listener.
     */
    constructor(context: Context) : super(context) {
        isFocusable = true
        binding = ViewEpgSelectDayBinding.inflate(LayoutInflater.from(context), this, true)

        setOnFocusChangeListener { _, hasFocus -> focusChanged(hasFocus) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = true
        binding = ViewEpgSelectDayBinding.inflate(LayoutInflater.from(context), this, true)

        setOnFocusChangeListener { _, hasFocus -> focusChanged(hasFocus) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isFocusable = true
        binding = ViewEpgSelectDayBinding.inflate(LayoutInflater.from(context), this, true)

        setOnFocusChangeListener { _, hasFocus -> focusChanged(hasFocus) }
    }

    /**
     * Set by Hilt. bind reads this field and stringProvider, so neither may be used before
     * injection has happened.
     */
    @Inject
    lateinit var timeInfo: TimeInfo

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Assigned in every constructor, so it can be a non-null val.
     */
    private val binding: ViewEpgSelectDayBinding

    fun bind(selectDayWrapper: SelectDayWrapper) {
        // The flag is computed once and drives the visibility of the day and date views further
        // down.
        val wrappedData = selectDayWrapper is SelectDayWrapper.Day
        if (selectDayWrapper is SelectDayWrapper.Day) {
            // The day label is built relative to timeInfo.getNow(), so the same date can get
            // different text on different days.
            selectDayWrapper.data.let { date ->
                binding.day.text = ProgramUtil.getEpgSelectDayText(
                    stringProvider,
                    timeInfo.getNow(),
                    date,
                    false
                )
                binding.date.text = ProgramUtil.getEpgSelectDateText(
                    stringProvider,
                    date
                )
            }
        } else if (selectDayWrapper is SelectDayWrapper.Calendar) {
            // Only calendarText is written here. The day and date views keep any text from an
            // earlier Day bind, but they are hidden below.
            binding.calendarText.text = stringProvider.translate(Translation.SELECT_DATE)
        }

        // Exactly one pair is shown on every bind: day and date for Day, calendarIcon and
        // calendarText for Calendar. This step is needed because views are reused between items.
        binding.day.isVisible = wrappedData
        binding.date.isVisible = wrappedData
        binding.calendarIcon.isVisible = selectDayWrapper is SelectDayWrapper.Calendar
        binding.calendarText.isVisible = selectDayWrapper is SelectDayWrapper.Calendar
    }

    /**
     * Uses two colours per state. The day colour tints both the day text and the calendar icon,
     * and the date colour goes to both the date text and the calendar text. A separate background
     * colour marks focus.
     */
    private fun focusChanged(focus: Boolean) {
        val dayTextColor = ContextCompat.getColor(
            context,
            if (focus) {
                R.color.gray700
            } else {
                R.color.gray300
            }
        )

        val dateTextColor = ContextCompat.getColor(
            context,
            if (focus) {
                R.color.gray900
            } else {
                R.color.gray100
            }
        )

        binding.day.setTextColor(dayTextColor)
        binding.calendarIcon.setColorFilter(dayTextColor)

        binding.date.setTextColor(dateTextColor)
        binding.calendarText.setTextColor(dateTextColor)

        binding.root.setBackgroundColor(ContextCompat.getColor(
            context,
            if (focus) {
                R.color.grey_active
            } else {
                R.color.gray700
            }
        ))
    }

}
