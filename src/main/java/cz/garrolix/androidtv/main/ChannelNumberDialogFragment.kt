/*
 * Shows a dialog that builds a channel number from remote digit keys, starting with the digit
 * passed to newInstance, and reports it through onChannelNumberSet once input stops. A single
 * coroutine job acts as the countdown. onResume starts the first 2 s wait, and every accepted
 * digit or backspace cancels it and starts a new one. A digit that reaches the maximum length
 * shortens the wait to 0.5 s, and the center key confirms at once. When the job runs, it parses
 * the field's text, hands the number to the callback and dismisses the dialog.
 */
package cz.garrolix.androidtv.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.repository.service.UserServiceUtil
import cz.garrolix.android.repository.service.getMaxChannelDigits
import cz.garrolix.androidtv.databinding.FragmentChannelNumberDialogBinding
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChannelNumberDialogFragment: Hilt_ChannelNumberDialogFragment() {
    
    companion object {
        
        /**
         * Delay after a key press before the entered channel number is confirmed and the dialog is closed
         */
        private const val DELAY_AFTER_BUTTON_PRESS_MS = 2000L
        
        /**
         * Same as [DELAY_AFTER_BUTTON_PRESS_MS], except after the maximum number of channel digits was entered.
         */
        private const val DELAY_AFTER_THIRD_DIGIT_MS = 500L
        
        /**
         * Bundle key under which newInstance stores the first digit, which onCreateView appends to
         * the input.
         */
        private const val ARG_FIRST_NUMBER = "arg_first_number"
        
        /**
         * Creates a new ChannelNumberDialogFragment with first number argument set.
         *
         * @return A new instance of fragment ChannelNumberDialogFragment.
         */
        fun newInstance(firstNumber: Int) =
            ChannelNumberDialogFragment().apply {
                arguments = bundleOf(
                    ARG_FIRST_NUMBER to firstNumber
                )
            }
    }
    
    @Inject
    lateinit var userServiceUtil: UserServiceUtil
    
    /**
     * Called with the parsed number when the countdown ends. It is not called when the text does
     * not parse as an Int, for example when the field is empty.
     */
    var onChannelNumberSet: ((Int) -> Unit)? = null
    
    /**
     * Holds the pending countdown so that onComplete can cancel it before starting a new one; at
     * most one is active.
     */
    private var onCompleteJob: Job? = null
    /**
     * Kept as a field so the countdown coroutine can read the input text after onCreateView has
     * returned.
     */
    private var binding: FragmentChannelNumberDialogBinding? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The local binding shadows the field; also stores the same instance in the field for
        // onComplete.
        val binding = FragmentChannelNumberDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }
        
        // LengthFilter stops the field from accepting more characters than the maximum channel
        // digit count, matching the length check in onKeyPressed.
        binding.input.filters += InputFilter.LengthFilter(userServiceUtil.getMaxChannelDigits())
        binding.input.append(arguments?.getInt(ARG_FIRST_NUMBER).toString())
        // Returning false leaves the key unconsumed, so the EditText still inserts the digit or
        // deletes a character itself; the listener only reschedules the countdown.
        binding.input.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                onKeyPressed(binding, keyCode)
            }
            false
        }
        
        // Keeps the on-screen keyboard hidden, since digits come from the remote, and makes the
        // window background transparent.
        dialog?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        
        return binding.root
    }
    
    override fun onResume() {
        super.onResume()
        
        // Starts the initial 2 s countdown, so a dialog opened with one digit confirms that digit
        // if no further key arrives.
        onComplete(DELAY_AFTER_BUTTON_PRESS_MS)
    }
    
    /**
     * Runs on ACTION_DOWN before the EditText applies the key, so the current text does not yet
     * contain the new digit. Keys that are not numbers, center or backspace leave the running
     * countdown untouched.
     */
    private fun onKeyPressed(binding: FragmentChannelNumberDialogBinding, keyCode: Int) {
        
        when {
            KeyCode.from(keyCode).isNumber() -> {
                // Predicts the text after this key: the existing text plus the digit, where
                // keyCode - KEYCODE_0 turns KEYCODE_4 into 4.
                val currentNumber = binding.input.text.toString() + (keyCode - KeyEvent.KEYCODE_0).toString()
                // Example with a maximum of 3 and first digit 5: pressing 1 gives "51" (length 2,
                // 2000 ms), pressing 2 gives "512" (length 3, 500 ms), and pressing 3 gives "5123"
                // (length 4), which schedules nothing, so the 500 ms countdown still runs.
                if (currentNumber.length <= userServiceUtil.getMaxChannelDigits()) {
                    // If this is the last allowed digit, it is safe to close dialog earlier,
                    // otherwise use normal timeout
                    val delay = if (currentNumber.length == userServiceUtil.getMaxChannelDigits()) {
                        DELAY_AFTER_THIRD_DIGIT_MS
                    } else {
                        DELAY_AFTER_BUTTON_PRESS_MS
                    }
                    onComplete(delay)
                }
            }
            // With no delay argument the wait is 0, so the number is confirmed right away.
            KeyCode.from(keyCode).isCenter() -> onComplete()
            // A deletion counts as activity and restarts the full wait.
            KeyCode.from(keyCode).isBackspace() -> onComplete(DELAY_AFTER_BUTTON_PRESS_MS)
        }
    }
    
    /**
     * Cancelling first guarantees that only the most recent call ends up invoking the callback and
     * dismissing. lifecycleScope also cancels the job when the fragment is destroyed.
     */
    private fun onComplete(nextDelay: Long? = null) {
        onCompleteJob?.cancel()
        
        onCompleteJob = lifecycleScope.launch {
            delay(nextDelay ?: 0L)
            // If the binding is already gone or the text is empty or not a number, the chain
            // yields null and the callback is skipped, but the dialog is still dismissed below.
            binding?.input?.text?.toString()?.toIntOrNull()?.let {
                onChannelNumberSet?.invoke(it)
            }
            
            // dismissAllowingStateLoss avoids an exception when the countdown ends after the state
            // has been saved; the isVisible check skips dismissing a dialog that is no longer
            // shown.
            if (isVisible) {
                dismissAllowingStateLoss()
            }
        }
    }
}
