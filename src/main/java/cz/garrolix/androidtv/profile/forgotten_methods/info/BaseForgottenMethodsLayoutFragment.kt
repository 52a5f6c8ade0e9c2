/*
 * Inflates the shared forgotten-methods layout into binding, which is valid only from onCreateView
 * to onDestroyView. Subclasses call setUpPasswordInput so that each IME Done action on the
 * password field passes the field's current text to a callback. That method uses
 * viewLifecycleOwner, so it must be called after the view exists, and it collects only while the
 * view is at least STARTED.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.garrolix.androidtv.base.BaseFragment
import cz.garrolix.androidtv.databinding.FragmentForgottenMethodsInfoBinding
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.widget.editorActionEvents

/**
 * Layout of the forgotten-PIN method screens: inflates the shared layout and reports the password
 * entered on the Done action.
 */
abstract class BaseForgottenMethodsLayoutFragment : BaseFragment() {

    protected var binding: FragmentForgottenMethodsInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgottenMethodsInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not hold the views once they are gone, which
        // is why every other use of binding is null-safe.
        binding = null
        super.onDestroyView()
    }

    protected fun setUpPasswordInput(onActionDone: (String) -> Unit) {
        binding?.password?.displayKeyboardOnFocus()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted on start, so no Done
            // events are handled while it is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding?.password?.editText?.editorActionEvents()?.collect {
                    if (it.actionId == EditorInfo.IME_ACTION_DONE) {
                        // The text is read when the event arrives, not when collection starts; a
                        // null text is passed on as an empty string.
                        onActionDone(binding?.password?.getText()?.toString() ?: "")
                    }
                }
            }
        }
    }
}
