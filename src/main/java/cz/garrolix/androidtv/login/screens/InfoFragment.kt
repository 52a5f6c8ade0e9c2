/*
 * Shows a login error as its own screen and returns to the previous screen when the button is
 * pressed. onCreateView inflates the binding, draws SCREENSHOT as the root background when it is
 * set, and fills the title and message from the navigation argument. onViewCreated then sets the
 * button label through the injected string provider. The binding is held only from onCreateView
 * until onDestroyView, where it is cleared.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.androidtv.databinding.FragmentInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InfoFragment : Hilt_InfoFragment() {

    private var binding: FragmentInfoBinding? = null

    @Inject
    lateinit var stringProvider: StringProvider

    private val args: InfoFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInfoBinding.inflate(inflater, container, false)
        SCREENSHOT?.let { binding?.root?.setBitmapBackground(it) }

        args.loginErrorData.apply {
            binding?.title?.text = errorTitle
            // The detail message wins over the general one, and the message view is hidden when
            // both are null; with errorDetailMessage null and errorMessage set, errorMessage is
            // shown.
            val message = errorDetailMessage ?: errorMessage
            binding?.message?.isVisible = message != null
            binding?.message?.text = message
        }

        binding?.button?.setOnClickListener {
            findNavController().popBackStack()
        }
        // Gives the button initial focus so it can be pressed without moving to it first.
        binding?.button?.requestFocus()

        // Safe to force here because the binding was assigned at the start of this method.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.button?.text = stringProvider.translate(Translation.OK)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
