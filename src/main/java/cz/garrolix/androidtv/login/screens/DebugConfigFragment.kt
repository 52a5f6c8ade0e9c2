/*
 * Lets the user view and edit three debug settings held in the injected Preferences. While the
 * view is started, the fields are filled from Preferences, and a click on the save button writes
 * them back and pops this screen off the navigation back stack. The binding exists only between
 * onCreateView and onDestroyView, so every helper returns early when it is null.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidtv.databinding.FragmentLoginDebugBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.view.clicks

@AndroidEntryPoint
class DebugConfigFragment : Hilt_DebugConfigFragment() {

    private var binding: FragmentLoginDebugBinding? = null

    @Inject lateinit var preferences: Preferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = FragmentLoginDebugBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // This block is cancelled when the view stops and rerun on each start, so the fields
            // are reloaded from Preferences every time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collecting clicks never completes, so it runs in a child coroutine to let
                // loadConfig below run at once.
                launch {
                    binding.saveButton.clicks()
                        .collect {
                            saveConfig()
                            findNavController().popBackStack()
                        }
                }

                loadConfig()
            }
        }
    }

    private fun loadConfig() {
        val binding = this.binding ?: return

        binding.pinExpirationS.setText(preferences.pinExpirationS?.toString())
        binding.webPairingDelayS.setText(preferences.webPairingDelayS?.toString())
        binding.displayPersonigoIds.isChecked = preferences.displayPersonigoIds
    }

    private fun saveConfig() {
        val binding = this.binding ?: return

        // Blank or non-numeric text such as "abc" is stored as null, while "30" is stored as 30.
        preferences.pinExpirationS = binding.pinExpirationS.text?.toString()?.toIntOrNull()
        preferences.webPairingDelayS = binding.webPairingDelayS.text?.toString()?.toIntOrNull()
        preferences.displayPersonigoIds = binding.displayPersonigoIds.isChecked
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
