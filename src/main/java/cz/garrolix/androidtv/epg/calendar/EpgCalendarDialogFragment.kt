/*
 * Full-screen dialog showing a paged month calendar of EPG days, opening on the day passed to
 * newInstance. onAttach reads that day and builds the pager adapter, the view then binds it, and
 * after layout the initial day is selected. D-pad keys move the focused day through selectDay,
 * switching pages as needed, while the page-change listener keeps the month label in sync.
 * Clicking a day reports it to onDaySelectedListener and dismisses the dialog.
 */
package cz.garrolix.androidtv.epg.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import cz.garrolix.android.common.epg.monthsTranslations
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.entities.epg.EpgCalendarDay
import cz.garrolix.android.entities.epg.isDayAvailable
import cz.garrolix.androidtv.databinding.FragmentEpgCalendarBinding
import cz.garrolix.androidtv.util.StandardKeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.joda.time.DateTime

@AndroidEntryPoint
class EpgCalendarDialogFragment : Hilt_EpgCalendarDialogFragment() {

    @Inject
    lateinit var pagerAdapterFactory: EpgCalendarPagerAdapter.Factory

    @Inject
    lateinit var stringProvider: StringProvider

    private var binding: FragmentEpgCalendarBinding? = null
    private lateinit var pagerAdapter: EpgCalendarPagerAdapter
    private lateinit var initialDay: DateTime
    /**
     * Receives the clicked day; when null, a click only dismisses the dialog.
     */
    var onDaySelectedListener: ((DateTime) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle and a missing or non-DateTime value both throw, so the fragment cannot
        // run without newInstance arguments; initialDay and pagerAdapter are set only here.
        arguments?.let {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed lookup; older versions cast the result, giving
                // null on a type mismatch.
                it.getSerializable(ARG_INITIAL_DAY, DateTime::class.java)
            } else {
                it.getSerializable(ARG_INITIAL_DAY) as? DateTime
            })?.let { dateTime ->
                initialDay = dateTime
                pagerAdapter = pagerAdapterFactory.create(
                    initialDay = initialDay,
                    onItemClickedListener = setupOnItemClickedListener(),
                )
            } ?: throw IllegalArgumentException("Please provide valid argument")
        } ?: throw IllegalArgumentException("Please provide valid argument")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentEpgCalendarBinding.inflate(inflater, container, false)
        this.binding = binding

        // When the shared SCREENSHOT bitmap is present, it becomes the background of the dialog
        // root.
        SCREENSHOT?.let { binding.root.setBitmapBackground(it) }
        setTranslations(binding)
        setCalendarViewPager(binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnKeyListener()
        // Posted so the selection runs after the view is laid out and the pager has its adapter;
        // passing true makes selectDay set the month label directly.
        binding?.root?.post { selectDay(initialDay, true) }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Full screen dialog with a transparent background
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is created in onAttach and outlives the view, so it is cleared here; the
        // binding is dropped so that no destroyed view is kept.
        pagerAdapter.clear()
        this.binding = null
    }

    private fun setTranslations(binding: FragmentEpgCalendarBinding) {
        binding.mondayLabel.text = stringProvider.translate(Translation.MONDAY_SHORTCUT)
        binding.tuesdayLabel.text = stringProvider.translate(Translation.TUESDAY_SHORTCUT)
        binding.wednesdayLabel.text = stringProvider.translate(Translation.WEDNESDAY_SHORTCUT)
        binding.thursdayLabel.text = stringProvider.translate(Translation.THURSDAY_SHORTCUT)
        binding.fridayLabel.text = stringProvider.translate(Translation.FRIDAY_SHORTCUT)
        binding.saturdayLabel.text = stringProvider.translate(Translation.SATURDAY_SHORTCUT)
        binding.sundayLabel.text = stringProvider.translate(Translation.SUNDAY_SHORTCUT)
    }

    private fun setCalendarViewPager(binding: FragmentEpgCalendarBinding) {
        binding.calendarViewPager.apply {
            addOnPageChangeListener(setupOnPageChangedListener())
            adapter = pagerAdapter
        }
    }

    private fun setupOnPageChangedListener() = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            this@EpgCalendarDialogFragment.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private fun setupOnItemClickedListener(): (EpgCalendarDay) -> Unit = {
        onDaySelectedListener?.invoke(it.day)
        dismiss()
    }

    private fun onPageSelected(pageIndex: Int) {
        val firstDay = pagerAdapter.getFirstDayOfMonth(pageIndex)
        // monthOfYear runs from 1 to 12, so March reads index 2; the label shows the month name,
        // two spaces and the year.
        val monthStringRes = monthsTranslations[firstDay.monthOfYear - 1]
        val monthName = stringProvider.translate(monthStringRes)
        binding?.currentMonthLabel?.text = String.format("%s  %s", monthName, firstDay.year)
    }

    private fun selectDay(day: DateTime, isInitialSelect: Boolean) {
        // Days outside the EPG range are ignored, leaving the current page and focus unchanged.
        if (!isDayAvailable(day, pagerAdapter.epgEdgeInfo)) return
        val pageIndex = pagerAdapter.getPageIndex(day)

        binding?.calendarViewPager?.setCurrentItem(pageIndex)
        // The initial jump may not pass through the page-change listener, so the label is updated
        // here explicitly.
        if (isInitialSelect) onPageSelected(pageIndex)
        pagerAdapter.selectDay(pageIndex, day)
    }

    private fun setupOnKeyListener() {
        // Only key-down presses are handled; any other key returns false, so the dialog keeps its
        // default handling, such as back.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                val keyCodeEnum = StandardKeyCode(keyCode)
                // Up and down move by one week
                val skipDays = when {
                    keyCodeEnum.isUp() -> -7
                    keyCodeEnum.isDown() -> 7
                    keyCodeEnum.isLeft() -> -1
                    keyCodeEnum.isRight() -> 1
                    else -> return@setOnKeyListener false
                }

                // Movement starts from the adapter's focused day, e.g. Down from the 28th goes to
                // the 4th or 5th of the next month. The key is consumed even when selectDay
                // ignores an unavailable day.
                val nextDay = pagerAdapter.focusedDay.plusDays(skipDays)
                selectDay(nextDay, false)
                true
            } else false
        }
    }

    companion object {

        private const val ARG_INITIAL_DAY = "arg_initial_day"

        /**
         * @param initialDay initial calendar day selected
         */
        fun newInstance(initialDay: DateTime) = EpgCalendarDialogFragment().apply {
            // Joda DateTime is Serializable, so it is stored as a serializable bundle value that
            // onAttach reads back.
            arguments = bundleOf(ARG_INITIAL_DAY to initialDay)
        }
    }
}
