/*
 * Shows a full-screen dialog that hosts EpgSelectDayInnerFragment and reacts to two view model
 * events: a chosen day or a request for the calendar. The initial day comes from the arguments set
 * by newInstance. It is read in onAttach and cut to the start of the day. A chosen day goes to
 * onDaySelectedListener and the dialog closes. The calendar path passes initialDay and the same
 * listener to EpgCalendarDialogFragment on the parent fragment manager, then closes this dialog.
 */
package cz.garrolix.androidtv.epg.select_day

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentDialogEpgSelectDayBinding
import cz.garrolix.androidtv.epg.calendar.EpgCalendarDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.joda.time.DateTime

/**
 * Dialog fragment that provides functionality for selecting a specific day in the EPG. Can also open a calendar
 * for choosing a date.
 */

@AndroidEntryPoint
class EpgSelectDayDialogFragment : Hilt_EpgSelectDayDialogFragment() {

    /**
     * Called with the chosen day just before dismissal, and copied to the calendar dialog, so it
     * must be set before either event fires.
     */
    var onDaySelectedListener: ((DateTime) -> Unit)? = null

    @Inject
    lateinit var timeInfo: TimeInfo

    private val viewModel by viewModels<EpgSelectDayViewModel>()

    private var binding: FragmentDialogEpgSelectDayBinding? = null
    private lateinit var initialDay: DateTime

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // From API 33 on, the typed getSerializable overload is used, and older versions cast the
        // untyped result instead. Either way, a missing or non-DateTime argument ends in
        // IllegalArgumentException.
        initialDay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_INITIAL_DAY, org.joda.time.DateTime::class.java)
        } else {
            arguments?.getSerializable(ARG_INITIAL_DAY) as? org.joda.time.DateTime
        }?.withTimeAtStartOfDay() ?: throw IllegalArgumentException("Please provide valid argument")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogEpgSelectDayBinding.inflate(inflater, container, false)
        if (SCREENSHOT != null) binding?.root?.setBitmapBackground(SCREENSHOT!!)
        setupEpgSelectDayInnerFragment()
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    override fun onStart() {
        super.onStart()

        // Makes the dialog window fill the screen with a transparent window background, so only
        // the layout's own background is visible.
        dialog?.window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        // Drops the binding because the fragment can outlive its view.
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner stops event delivery once the view is destroyed.
        viewModel.daySelectedEvent.observe(viewLifecycleOwner) { onDaySelected(it) }
        viewModel.calendarSelectedEvent.observe(viewLifecycleOwner) { openCalendar() }
    }

    private fun setupEpgSelectDayInnerFragment() {
        // Using replace instead of add means a recreated view still holds only one inner fragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.epgSelectDayContainer, EpgSelectDayInnerFragment())
            .commitAllowingStateLoss()
    }

    private fun onDaySelected(dateTime: DateTime) {
        onDaySelectedListener?.invoke(dateTime)
        dismiss()
    }

    private fun openCalendar() {
        // The tag check avoids stacking a second calendar dialog, and this dialog is dismissed in
        // both cases.
        if (parentFragmentManager.findFragmentByTag(EpgCalendarDialogFragment::class.simpleName) == null) {
            EpgCalendarDialogFragment.newInstance(initialDay).apply {
                onDaySelectedListener = this@EpgSelectDayDialogFragment.onDaySelectedListener
                show(this@EpgSelectDayDialogFragment.parentFragmentManager, EpgCalendarDialogFragment::class.simpleName)
            }
        }

        dismiss()
    }

    companion object {
        private const val ARG_INITIAL_DAY = "arg_initial_day"

        /**
         * Keeps initialDay in the arguments so it survives fragment recreation, unlike the
         * listener, which is a plain field.
         */
        fun newInstance(initialDay: DateTime): EpgSelectDayDialogFragment {
            val args = bundleOf(ARG_INITIAL_DAY to initialDay)
            return EpgSelectDayDialogFragment().apply { arguments = args }
        }
    }
}
