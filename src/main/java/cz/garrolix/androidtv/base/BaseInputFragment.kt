/*
 * Provides an open Hilt fragment base that inflates a shared input layout, draws a stored
 * screenshot behind it when one is set, and moves its content up as the on-screen keyboard opens.
 * The fragment registers itself as a global layout listener on the root view in onCreateView and
 * removes itself in onDestroyView. Subclasses call setUpPasswordInput once the view exists, so the
 * keyboard shows on focus and they receive the password text on the Done action while the view is
 * started.
 */
package cz.garrolix.androidtv.base

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.androidtv.databinding.FragmentForgottenMethodsInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.widget.editorActionEvents

@AndroidEntryPoint
open class BaseInputFragment : Hilt_BaseInputFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set only between onCreateView and onDestroyView, so late callbacks read it with safe calls
     * and do nothing once it is null.
     */
    protected var binding: FragmentForgottenMethodsInfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgottenMethodsInfoBinding.inflate(inflater, container, false)
        setKeyboardLayoutChanges(binding!!)
        SCREENSHOT?.let { binding?.root?.setBitmapBackground(it) }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        binding = null
        super.onDestroyView()
    }

    /**
     * Fragment height resizes according to the keyboard size
     */
    override fun onGlobalLayout() {
        val binding = binding ?: return
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        val rect = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)

        // The screen area below the visible frame, taken as the keyboard height. For example, a
        // 1080 px screen with rect.bottom at 680 gives 400, under the 648 cap, so the margin
        // becomes 400.
        val visibleBottom = heightPixels - rect.bottom

        // The bottom margin is capped at 60% of the screen height so that the fragment doesn't get offscreen
        val margin = visibleBottom.coerceAtMost((heightPixels * 0.6).toInt())
        val params = binding.content.layoutParams as FrameLayout.LayoutParams
        // Reassigning layoutParams requests another layout, which fires this listener again, so
        // the params are set only when the margin actually changes.
        if (margin != params.bottomMargin) {
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin)
            binding.content.layoutParams = params
        }
    }

    private fun setKeyboardLayoutChanges(binding: FragmentForgottenMethodsInfoBinding) {
        binding.root.viewTreeObserver.apply {
            // Removing first keeps this fragment registered only once if the same observer is
            // reused.
            removeOnGlobalLayoutListener(this@BaseInputFragment)
            addOnGlobalLayoutListener(this@BaseInputFragment)
        }
    }

    protected fun setUpPasswordInput(onActionDone: (String) -> Unit) {
        binding?.password?.displayKeyboardOnFocus()
        viewLifecycleOwner.lifecycleScope.launch {
            // Cancels the collector when the view stops and relaunches it on start, so Done events
            // are handled only while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                handlePasswordEditTextDone(onActionDone)
            }
        }
    }

    private fun CoroutineScope.handlePasswordEditTextDone(
        onActionDone: (String) -> Unit
    ): Job {
        return launch {
            binding?.password?.editorActionEvents()?.collect {
                if (it.actionId == EditorInfo.IME_ACTION_DONE) {
                    // Passes an empty string when the text is null.
                    onActionDone(binding?.password?.getText()?.toString() ?: "")
                }
            }
        }
    }
}
