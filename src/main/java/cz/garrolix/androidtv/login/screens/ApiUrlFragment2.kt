/*
 * Lets the user view and change the API URL and unit on a login screen. `onCreateView` inflates
 * the layout, keeps the binding and fills the two fields from the view model. `onViewCreated` sets
 * the translated texts and, while the view is started, collects the view model's error, success
 * and navigation events and forwards both button clicks to it. The binding is held only between
 * `onCreateView` and `onDestroyView`.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.androidtv.databinding.FragmentLoginApiUrlBinding
import cz.garrolix.androidtv.login.ApiParameters
import cz.garrolix.androidtv.login.ApiUrlViewModel2
import cz.garrolix.androidtv.message.SimpleMessageUtil2
import cz.garrolix.androidtv.util.SStr
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.view.clicks

@AndroidEntryPoint
class ApiUrlFragment2 : Hilt_ApiUrlFragment2() {

    @Inject
    lateinit var simpleMessageUtil2: SimpleMessageUtil2

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Scoped to this fragment, so field values held in the view model outlive a recreated view.
     */
    internal val viewModel: ApiUrlViewModel2 by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; handlers check it rather than assume
     * it.
     */
    private var binding: FragmentLoginApiUrlBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        return FragmentLoginApiUrlBinding.inflate(inflater, container, false).let {
            binding = it
            setupEditTexts(it)
            it.root.requestFocus()

            it.root
        }
    }

    /**
     * Hints are always set, but text is only set when the view model holds a non-null value, so a
     * null value leaves the hint showing.
     */
    private fun setupEditTexts(binding: FragmentLoginApiUrlBinding) {
        binding.apply {
            apiUrlEditText.hint = viewModel.buildApiUrl
            apiUnitEditText.hint = viewModel.apiUnitHint

            viewModel.apiUrlText?.let {
                apiUrlEditText.setText(it)
            }

            viewModel.apiUnitText?.let {
                apiUnitEditText.setText(it)
            }

            apiUrlEditText.setDefaultTextOnClick(
                viewModel.apiUrlDefaultText
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // repeatOnLifecycle cancels all collectors and click flows when the view stops and
        // relaunches them on each return to STARTED, so no event is handled while the screen is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                handleErrorMessages(this)
                handleSuccessMessages(this)
                handleNavigateToDebugConfigScreen(this)
                handleButtons(this)
            }
        }

        // onViewCreated runs after onCreateView, so binding is normally set here.
        binding?.let { binding ->
            binding.apiUrlDescription.text = stringProvider.tr(Translation.CHANGE_API_WARNING)
            binding.apiUrlTitle.text = stringProvider.tr(Translation.CURRENT_API_URL)

            binding.saveButton.text = stringProvider.tr(Translation.SAVE)
            binding.resetButton.text = stringProvider.tr(Translation.DEFAULT_VALUE)
        }
    }

    //region setup
    internal fun handleErrorMessages(scope: CoroutineScope): Job = scope.launch {
        // Null values are skipped; each message is acknowledged to the view model before it is
        // displayed.
        viewModel.errorMessage.collect { message: String? ->
            if (message != null) {
                viewModel.errorMessageProcessed()

                simpleMessageUtil2.displayError(
                    SStr(message)
                )
            }
        }
    }

    internal fun handleSuccessMessages(scope: CoroutineScope): Job = scope.launch {
        // Same pattern as error messages, but shown as info.
        viewModel.successMessage.collect { message: String? ->
            if (message != null) {
                viewModel.successMessageProcessed()

                simpleMessageUtil2.displayInfo(
                    SStr(message)
                )
            }
        }
    }

    internal fun handleNavigateToDebugConfigScreen(scope: CoroutineScope): Job = scope.launch {
        // Any non-null value triggers navigation, after the event is acknowledged to the view
        // model.
        viewModel.goToDebugConfigScreen.collect {
            if (it != null) {
                viewModel.goToDebugConfigScreenProcessed()

                safeNavigate(ApiUrlFragment2Directions.actionApiUrlFragmentToDebugConfigFragment())
            }
        }
    }

    internal fun handleButtons(scope: CoroutineScope) {
        // Without a binding, no click handlers are registered for this STARTED cycle.
        val binding = binding ?: return

        binding.saveButton.clicks().onEach {
            // Field text is read at click time, so the latest edits are sent; a null Editable
            // becomes a null parameter.
            viewModel.onSaveButtonClicked(
                ApiParameters(
                    binding.apiUrlEditText.text?.toString(),
                    binding.apiUnitEditText.text?.toString(),
                )
            )
        }.launchIn(scope)

        binding.resetButton.clicks().onEach {
            viewModel.onResetButtonClicked()
        }.launchIn(scope)
    }
    //endregion

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared after super so no view references are kept while the fragment outlives its view.
        binding = null
    }
}
