/*
 * Runs a TV search screen: it hosts the keyboard, results and suggestions child fragments, passes
 * their key presses and voice results to SearchViewModel, and renders the view model's LiveData.
 * Moves between the control keys are routed by hand in onKeyDown and the keyboard callbacks. Each
 * focus change records two last-focus markers through setLastFocusedSearchPart, and these later
 * steer focus back from the menu and from the results. Voice search uses a SpeechRecognizer
 * created on first use, with the fragment itself as its listener; the recognition callbacks change
 * voiceSearchState, whose observer redraws the voice key. Binding, child fragments and observers
 * are all set up in onCreateView, and onDestroyView clears the binding, so later callbacks skip
 * their view work.
 */
package cz.garrolix.androidtv.search

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setInvisible
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.checkMicrophonePermission
import cz.garrolix.android.common.util.requestMicrophonePermissionIfNeeded
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentSearchBinding
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.menu.MenuBridge
import cz.garrolix.androidtv.pvr.PvrRootFrameLayout
import cz.garrolix.androidtv.search.fragments.SearchKeyboardFragment
import cz.garrolix.androidtv.search.fragments.SearchResultsFragment
import cz.garrolix.androidtv.search.fragments.SuggestionsFragment
import cz.garrolix.androidtv.search.wrappers.KeyboardKey
import cz.garrolix.androidtv.search.wrappers.SuggestionWrapper
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.StandardKeyCode
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

private const val MICROPHONE_PERMISSION_RC = 100

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(), MenuBridge, OnKeyDownFragmentListener, RecognitionListener {
    /**
     * Set in onCreateView and nulled in onDestroyView. The blinking coroutine and the speech
     * callbacks read it through safe calls, so a tick that comes after the view is gone touches
     * nothing.
     */
    private var binding: FragmentSearchBinding? = null

    @Inject
    lateinit var stringProvider: StringProvider
    private val viewModel: SearchViewModel by viewModels()
    /**
     * Last part that took focus, including CONTENT_RESULTS. onFocusSearchFromMenu reads it to pick
     * a focus target, and changeCursorPosition reads it to decide how the caret behaves.
     */
    private var lastFocusFromMenu: SearchLastFocus? = null
    /**
     * Like lastFocusFromMenu but never set to CONTENT_RESULTS, so it keeps the part that focus
     * left when it moved into the results; onContentBackPressed returns focus there.
     */
    private var lastFocusIntoSearchResults: SearchLastFocus? = null
    /**
     * Parts of the keyboard column. While lastFocusFromMenu is one of these, changeCursorPosition
     * keeps the caret at the end and blinking even when the text overflows; SUGGESTIONS and
     * CONTENT_RESULTS are not in the list.
     */
    private val keyboardFocusParts =
        listOf(
            SearchLastFocus.VOICE_SEARCH,
            SearchLastFocus.DELETE_ALL,
            SearchLastFocus.SPACE,
            SearchLastFocus.REMOVE_LAST_CHARACTER,
            SearchLastFocus.CLEAR_SEARCH_HISTORY,
            SearchLastFocus.KEYBOARD,
        )
    /**
     * Holds at most one blinking loop, because startCursorBlinking cancels the previous job before
     * it launches a new one.
     */
    private var cursorBlinkingJob: Job? = null
    /**
     * Created on first use by requireSpeechRecognizer and released by destroySpeechRecognizer when
     * the view is destroyed.
     */
    private var speechRecognizer: SpeechRecognizer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching to the container because the fragment returns the
        // root itself.
        val binding = FragmentSearchBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.apply {
            setTranslations()

            // The keyboard gets three callbacks: clicks go to the view model, one callback lets it
            // move focus to the voice key, and a press-down hook lets certain keys jump straight
            // to a control key.
            childFragmentManager.setInnerFragment(
                R.id.keyboardKeysContainer,
                SearchKeyboardFragment(
                    viewModel::onKeyboardItemClicked,
                    ::focusVoiceSearch,
                    ::onKeyboardKeyPressedDown,
                ),
            )

            // On back inside the results, focus goes back to the part stored in
            // lastFocusIntoSearchResults.
            childFragmentManager.setInnerFragment(
                R.id.searchResults,
                SearchResultsFragment(::onContentBackPressed),
            )

            // Moving up past the suggestions lands on the clear-history key, and a clicked
            // suggestion is submitted as a query.
            childFragmentManager.setInnerFragment(
                R.id.suggestions,
                SuggestionsFragment(::onSuggestionMoveOutsideUp, ::onSuggestionItemClicked),
            )

            setupFocusSearch()
            setupVoiceSearchKey()
            setupControlKeys()
            setLastFocusListener()
            observeData()
        }

        // Starts the view model's initial load once the child fragments and observers are in
        // place.
        viewModel.initLoad()

        return binding.root
    }

    private fun FragmentSearchBinding.setupControlKeys() {
        // Every control key clicks through the same view model entry as the keyboard keys. Each
        // records itself as the last focused part when it gains focus; losing focus records
        // nothing.
        removeAllKey.setOnClickListener { viewModel.onKeyboardItemClicked(KeyboardKey.DeleteAll) }
        removeAllKey.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setLastFocusedSearchPart(SearchLastFocus.DELETE_ALL)
            }
        }

        spaceKey.setOnClickListener { viewModel.onKeyboardItemClicked(KeyboardKey.Space) }
        spaceKey.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setLastFocusedSearchPart(SearchLastFocus.SPACE)
            }
        }

        removeKey.setOnClickListener { viewModel.onKeyboardItemClicked(KeyboardKey.RemoveLastCharacter) }
        removeKey.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setLastFocusedSearchPart(SearchLastFocus.REMOVE_LAST_CHARACTER)
            }
        }

        clearSearchHistoryKey.setOnClickListener { viewModel.onKeyboardItemClicked(KeyboardKey.ClearSearchHistory) }
        clearSearchHistoryKey.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setLastFocusedSearchPart(SearchLastFocus.CLEAR_SEARCH_HISTORY)
            }
        }
    }

    // Restores focus to the part of the screen that was focused before the menu was opened
    override fun onFocusSearchFromMenu(): View? =
        if (lastFocusFromMenu == SearchLastFocus.REMOVE_LAST_CHARACTER || (lastFocusFromMenu == null && !viewModel.searchLastStateManager.isLastSearchedQueryEmpty())) {
            // The remove key wins when it was last focused, or when nothing has been recorded yet
            // and the last query isn't empty. For example, opening the screen with a stored query
            // lands on removeKey. A null marker with an empty query falls to the else branch and
            // gives the keyboard container, as KEYBOARD does.
            binding?.removeKey
        } else {
            when (lastFocusFromMenu) {
                SearchLastFocus.CONTENT_RESULTS -> binding?.searchResults
                SearchLastFocus.SUGGESTIONS -> binding?.suggestions
                SearchLastFocus.VOICE_SEARCH -> binding?.voiceSearchKey
                SearchLastFocus.SPACE -> binding?.spaceKey
                SearchLastFocus.DELETE_ALL -> binding?.removeAllKey
                SearchLastFocus.CLEAR_SEARCH_HISTORY -> binding?.clearSearchHistoryKey
                else -> binding?.keyboardKeysContainer
            }
        }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Voice search restarts only for this fragment's own request code and only when the first
        // grant result is granted; a denial or an empty result array leaves voice search idle.
        if (requestCode == REQUEST_CODE_RECORD_AUDIO_PERMISSION && grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
            startVoiceSearch()
        }
    }

    override fun onPause() {
        // Lets the view model's last-state manager update its session id validity each time the
        // screen pauses, before the superclass pause runs.
        viewModel.searchLastStateManager.updateSearchSessionIdValidity()
        super.onPause()
    }

    override fun onDestroyView() {
        // The search and the recognizer are released along with the view. The binding is cleared
        // last, so every later access through binding finds null.
        viewModel.cancelSearch()
        destroySpeechRecognizer()
        binding = null
        super.onDestroyView()
    }

    private fun FragmentSearchBinding.setTranslations() {
        searchText.hint = stringProvider.tr(Translation.SEARCH_FIELD_HINT)

        clearSearchHistoryKey.text = stringProvider.tr(Translation.SEARCH_CLEAR_SEARCH_HISTORY)

        infoStateText.text = stringProvider.tr(Translation.SEARCH_INSTRUCTIONS)

        noResultsStateText.text = stringProvider.tr(Translation.SEARCH_NO_RESULTS)
    }

    private fun FragmentSearchBinding.observeData() {
        // Puts the caret at the end after each text update; changeCursorPosition may then move it
        // to 0 when the text overflows and focus is outside the keyboard column.
        viewModel.searchInput.observe(viewLifecycleOwner) {
            searchText.setText(it)
            searchText.setSelection(it.length)
            changeCursorPosition()
        }

        viewModel.voiceSearchState.observe(viewLifecycleOwner) { voiceSearchStatus ->
            setVoiceSearchButtonState(voiceSearchStatus)
        }

        // When true, the instruction message gets its background and the icon and text are shown;
        // when false, the background is removed and both collapse.
        viewModel.startTypingInfoMessageState.observe(viewLifecycleOwner) {
            infoStateBackground.background = if (it) ContextCompat.getDrawable(requireContext(), R.drawable.background_info_message) else null
            infoStateIcon.visibility = if (it) View.VISIBLE else View.GONE
            infoStateText.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.noResultsState.observe(viewLifecycleOwner) {
            // No results sets the results list to GONE, which also makes
            // focusSearchResultsIfPossible skip it.
            searchResults.visibility = if (it) View.GONE else View.VISIBLE
            noResultsStateBackground.background = if (it) ContextCompat.getDrawable(requireContext(), R.drawable.background_info_message) else null
            noResultsStateIcon.visibility = if (it) View.VISIBLE else View.GONE
            noResultsStateText.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.initVoiceSearchEvent.observe(viewLifecycleOwner) { startVoiceSearch() }

        viewModel.switchKeyboardDefaultEvent.observe(viewLifecycleOwner) {
            // True loads the default key set and false loads the extended one; if the keyboard
            // fragment isn't found, the safe cast skips the update.
            val keyboard = childFragmentManager.findFragmentById(R.id.keyboardKeysContainer) as? SearchKeyboardFragment
            keyboard?.updateKeys(if (it) KeyboardKey.createDefaultKeys() else KeyboardKey.createExtendedKeys())
        }
    }

    private fun FragmentSearchBinding.setupFocusSearch() {
        // Left-column views only; any other direction, or left from a view outside this set, is
        // resolved by the platform FocusFinder inside root.
        val viewsToFocusMenu = setOf(voiceSearchKey, keyboardKeysContainer, suggestions, removeAllKey, clearSearchHistoryKey)
        // Moving left from the left column hands the focus search over to the menu
        root.onFocusSearch = { focused, direction ->
            if (direction == View.FOCUS_LEFT && viewsToFocusMenu.any { it.hasFocus() }) PvrRootFrameLayout.FocusSearch.Super() else PvrRootFrameLayout.FocusSearch.Value(FocusFinder.getInstance().findNextFocus(root, focused, direction))
        }
    }

    private fun FragmentSearchBinding.setupVoiceSearchKey() {
        // Availability sets both focusability and visibility, so when recognition isn't available
        // the D-pad can never land on the hidden key.
        val voiceSearchAvailable = isVoiceSearchAvailable()
        voiceSearchKey.isFocusable = voiceSearchAvailable
        voiceSearchKey.isVisible = voiceSearchAvailable
        voiceSearchText.isVisible = voiceSearchAvailable
        voiceSearchIcon.isVisible = voiceSearchAvailable
        voiceSearchIconAnimated.isVisible = voiceSearchAvailable

        if (voiceSearchAvailable) {
            // Gaining focus records the part and losing it stops listening. Either way the state
            // is reset to DEFAULT, which also redraws the text color and icon for the new focus
            // state.
            voiceSearchKey.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    setLastFocusedSearchPart(SearchLastFocus.VOICE_SEARCH)
                } else {
                    stopVoiceSearch()
                }
                viewModel.voiceSearchState.value = VoiceSearchStatus.DEFAULT
            }
            // The click goes to the view model, which answers through initVoiceSearchEvent, and
            // that starts listening.
            voiceSearchKey.setOnClickListener {
                viewModel.onKeyboardItemClicked(KeyboardKey.VoiceSearchInit)
            }
        }
    }

    /**
     * Exactly one shadow is shown. The end shadow appears when the text fits within 0.9 of the
     * field width or when the override is set. Example: in a 400 px field, 350 px of text gives
     * 350 ≤ 360, so the end shadow shows; 380 px of text shows the start shadow.
     */
    private fun FragmentSearchBinding.handleInputShadows(query: String, cursorAtStartOverride: Boolean = false) {
        val showEndShadow =
            if (cursorAtStartOverride) {
                true
            } else {
                val width = searchText.width.toFloat()
                val contentWidth = searchText.paint.measureText(query)

                val arbitraryThreshold = 0.9
                contentWidth <= width * arbitraryThreshold
            }

        searchTextEndShadow.isVisible = showEndShadow
        searchTextStartShadow.isVisible = !showEndShadow
    }

    private fun stopCursorBlinking() {
        // Cancels the loop and clears pressed and activated, so the cursor always ends in its off
        // state.
        cursorBlinkingJob?.cancel()
        binding?.searchText?.isPressed = false
        binding?.searchText?.isActivated = false
    }

    private fun startCursorBlinking() {
        stopCursorBlinking()
        cursorBlinkingJob =
            lifecycleScope.launch {
                while (isActive) {
                    binding?.searchText?.isPressed = true
                    binding?.searchText?.isActivated = true
                    delay(600)
                    binding?.searchText?.isPressed = false
                    binding?.searchText?.isActivated = false
                    delay(400)
                }
            }
    }

    private fun onSuggestionMoveOutsideUp() {
        binding?.clearSearchHistoryKey?.requestFocus()
    }

    private fun onSuggestionItemClicked(suggestion: SuggestionWrapper) {
        // Reports the click event first, then submits the suggestion as Enter with its title and
        // id.
        viewModel.sendSuggestionOnClickEvent(suggestion)
        viewModel.onKeyboardItemClicked(KeyboardKey.Enter(suggestion.title, suggestion.suggestionId))
    }

    private fun FragmentSearchBinding.setLastFocusListener() {
        content.onRequestChildFocusListener = { child, _ ->
            when (child?.id) {
                R.id.searchResults -> setLastFocusedSearchPart(SearchLastFocus.CONTENT_RESULTS)
                R.id.keyboardKeysContainer -> setLastFocusedSearchPart(SearchLastFocus.KEYBOARD)
                R.id.suggestions -> setLastFocusedSearchPart(SearchLastFocus.SUGGESTIONS)
            }
            changeCursorPosition()
            false
        }
    }

    /**
     * Keys in the three groups force focus onto the matching control key and report the press as
     * handled, even when binding is null. Every other key returns false.
     */
    private fun onKeyboardKeyPressedDown(keyboardKey: KeyboardKey): Boolean {
        fun enforceFocus(view: View?): Boolean {
            view?.requestFocus()
            return true
        }

        return when (keyboardKey) {
            in KeyboardKey.keysAboveDeleteAll() -> enforceFocus(binding?.removeAllKey)
            in KeyboardKey.keysAboveSpaceBar() -> enforceFocus(binding?.spaceKey)
            in KeyboardKey.keysAboveRemoveLastCharacter() -> enforceFocus(binding?.removeKey)
            else -> false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Without a view, every key goes to the superclass. Otherwise each focused control key
        // maps D-pad directions by hand, and the first matching check consumes the press.
        val binding = binding ?: return super.onKeyDown(keyCode, event)
        val code: StandardKeyCode = KeyCode.from(keyCode)

        val voiceSearchFocused = binding.voiceSearchKey.isFocused
        // Voice key: down goes to the keyboard and right goes to the results. Right is consumed
        // even when the results are hidden and nothing takes focus.
        if (voiceSearchFocused && code.isDown()) {
            focusKeyboard()
            return true
        }
        if (voiceSearchFocused && code.isRight()) {
            focusSearchResultsIfPossible()
            return true
        }

        val removeAllFocused = binding.removeAllKey.isFocused
        // Delete-all: up goes to the keyboard, right to space, down to clear history. Left falls
        // through to the left-edge focus search.
        if (removeAllFocused && code.isUp()) {
            focusKeyboard()
            return true
        }
        if (removeAllFocused && code.isRight()) {
            binding.spaceKey.requestFocus()
            return true
        }
        if (removeAllFocused && code.isDown()) {
            binding.clearSearchHistoryKey.requestFocus()
            return true
        }

        val spaceFocused = binding.spaceKey.isFocused
        // Space: up goes to the keyboard, left to delete-all, right to remove, down to clear
        // history.
        if (spaceFocused && code.isUp()) {
            focusKeyboard()
            return true
        }
        if (spaceFocused && code.isLeft()) {
            binding.removeAllKey.requestFocus()
            return true
        }
        if (spaceFocused && code.isRight()) {
            binding.removeKey.requestFocus()
            return true
        }
        if (spaceFocused && code.isDown()) {
            binding.clearSearchHistoryKey.requestFocus()
            return true
        }

        val removeFocused = binding.removeKey.isFocused
        // Remove: up goes to the keyboard, left to space, down to clear history, right to the
        // results if visible.
        if (removeFocused && code.isUp()) {
            focusKeyboard()
            return true
        }
        if (removeFocused && code.isLeft()) {
            binding.spaceKey.requestFocus()
            return true
        }
        if (removeFocused && code.isDown()) {
            binding.clearSearchHistoryKey.requestFocus()
            return true
        }
        if (removeFocused && code.isRight()) {
            focusSearchResultsIfPossible()
            return true
        }

        val clearSearchHistoryFocused = binding.clearSearchHistoryKey.isFocused
        // Clear history: up goes to space, not delete-all; down goes to the suggestions and right
        // to the results, when either can take focus.
        if (clearSearchHistoryFocused && code.isUp()) {
            binding.spaceKey.requestFocus()
            return true
        }
        if (clearSearchHistoryFocused && code.isDown()) {
            focusSuggestionsIfPossible()
            return true
        }
        if (clearSearchHistoryFocused && code.isRight()) {
            focusSearchResultsIfPossible()
            return true
        }

        // Any key and focus pair not handled above, including all non-directional keys, is left to
        // the superclass.
        return super.onKeyDown(keyCode, event)
    }

    private fun focusVoiceSearch() {
        binding?.voiceSearchKey?.requestFocus()
    }

    private fun focusKeyboard() {
        binding?.keyboardKeysContainer?.requestFocus()
    }

    private fun onContentBackPressed() {
        // Returns to the part that focus left when it entered the results. SPACE, DELETE_ALL or a
        // null marker do nothing, so focus stays in the results.
        when (lastFocusIntoSearchResults) {
            SearchLastFocus.KEYBOARD -> focusKeyboard()
            SearchLastFocus.VOICE_SEARCH -> focusVoiceSearch()
            SearchLastFocus.REMOVE_LAST_CHARACTER -> binding?.removeKey?.requestFocus()
            SearchLastFocus.CLEAR_SEARCH_HISTORY -> binding?.clearSearchHistoryKey?.requestFocus()
            SearchLastFocus.SUGGESTIONS -> focusSuggestionsIfPossible()
            else -> Unit
        }
    }

    private fun setLastFocusedSearchPart(currentFocus: SearchLastFocus) {
        // Focus landing in the results updates only the menu marker, so the back target is kept.
        if (currentFocus != SearchLastFocus.CONTENT_RESULTS) {
            lastFocusIntoSearchResults = currentFocus
        }
        lastFocusFromMenu = currentFocus
    }

    /**
     * Suggestions take focus only when the fragment exists and reports itself focusable; otherwise
     * focus stays where it was.
     */
    private fun focusSuggestionsIfPossible() {
        (childFragmentManager.findFragmentById(R.id.suggestions) as? SuggestionsFragment)?.let { suggestionsFragment ->
            if (suggestionsFragment.isFocusable()) {
                binding?.suggestions?.requestFocus()
            }
        }
    }

    private fun focusSearchResultsIfPossible() {
        // A GONE results list, as in the no-results state, is skipped.
        binding?.searchResults?.takeIf { it.isVisible }?.requestFocus()
    }

    private fun changeCursorPosition() {
        val binding = binding ?: return

        // A null marker counts as outside the keyboard column.
        val wasKeyboardFocused = keyboardFocusParts.contains(lastFocusFromMenu)

        val searchInputText = viewModel.searchInput.value ?: ""
        val width = binding.searchText.width.toFloat()
        // Overflow here compares against the full field width, while the shadows use 0.9 of it.
        val isTextOverflowing = binding.searchText.paint.measureText(searchInputText) > width
        // Empty text: no blinking, and the end shadow shows. Overflowing text with focus outside
        // the keyboard column: the caret goes to 0, there is no blinking, and the end shadow is
        // forced. In every other case the caret sits at the end and blinks.
        if (searchInputText.isEmpty()) {
            stopCursorBlinking()
            binding.handleInputShadows(searchInputText)
        } else if (!wasKeyboardFocused && isTextOverflowing) {
            binding.searchText.setSelection(0)
            stopCursorBlinking()
            binding.handleInputShadows(searchInputText, cursorAtStartOverride = true)
        } else {
            binding.searchText.setSelection(searchInputText.length)
            startCursorBlinking()
            binding.handleInputShadows(searchInputText)
        }
    }

    private fun setVoiceSearchButtonState(voiceSearchStatus: VoiceSearchStatus) {
        val binding = binding ?: return
        // Skips all drawing when recognition isn't available, because setupVoiceSearchKey has
        // hidden the key.
        if (!isVoiceSearchAvailable()) {
            return
        }

        val voiceSearchKeyFocused = binding.voiceSearchKey.isFocused
        val voiceSearchText = binding.voiceSearchText

        val textColor =
            when (voiceSearchStatus) {
                // In DEFAULT, the text is dark only while the key is focused; ACTIVE always uses
                // the dark color.
                VoiceSearchStatus.DEFAULT -> if (voiceSearchKeyFocused) R.color.black100 else R.color.gray300
                VoiceSearchStatus.ACTIVE -> R.color.black100
            }
        voiceSearchText.setTextColor(ContextCompat.getColor(binding.root.context, textColor))

        val textValue =
            when (voiceSearchStatus) {
                VoiceSearchStatus.DEFAULT -> stringProvider.translate(Translation.SEARCH_VOICE_SEARCH_DEFAULT)
                VoiceSearchStatus.ACTIVE -> stringProvider.translate(Translation.SEARCH_VOICE_SEARCH_ACTIVE)
            }
        voiceSearchText.text = textValue

        when (voiceSearchStatus) {
            // DEFAULT pauses and hides the animated icon and chooses the static icon by focus;
            // ACTIVE hides the static icon and plays the animation.
            VoiceSearchStatus.DEFAULT -> {
                binding.voiceSearchIcon.setVisible()
                binding.voiceSearchIconAnimated.setGone()
                binding.voiceSearchIconAnimated.pauseAnimation()
                val iconRes = if (voiceSearchKeyFocused) R.drawable.ic_voice_icon_focused else R.drawable.ic_voice_icon_default
                binding.voiceSearchIcon.setImageResource(iconRes)
            }

            VoiceSearchStatus.ACTIVE -> {
                binding.voiceSearchIcon.setInvisible()
                binding.voiceSearchIconAnimated.setVisible()
                binding.voiceSearchIconAnimated.playAnimation()
            }
        }
    }

    /**
     * Platform check, used both when the key is set up and on every state redraw.
     */
    private fun isVoiceSearchAvailable() = SpeechRecognizer.isRecognitionAvailable(requireContext())

    private fun requireSpeechRecognizer(): SpeechRecognizer {
        // Created once with this fragment as the listener; the !! below holds because the field
        // was just assigned.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
            speechRecognizer?.setRecognitionListener(this)
        }
        return speechRecognizer!!
    }

    private fun destroySpeechRecognizer() {
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    /**
     * Asks for free-form recognition in the device's default locale.
     */
    private fun getSpeechRecognitionIntent() =
        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())

    private fun startVoiceSearch() {
        // Listens only when the permission helper returns true; otherwise
        // onRequestPermissionsResult calls this again after a grant under the same request code.
        if (requestMicrophonePermissionIfNeeded(REQUEST_CODE_RECORD_AUDIO_PERMISSION)) {
            val speechRecognizer = requireSpeechRecognizer()
            // Stops any session still running before starting a new one on the same recognizer.
            stopVoiceSearch()
            speechRecognizer.startListening(getSpeechRecognitionIntent())
        }
    }

    private fun stopVoiceSearch() {
        // Without the permission, no recognizer is created or stopped.
        if (checkMicrophonePermission()) {
            requireSpeechRecognizer().stopListening()
        }
    }

    override fun onReadyForSpeech(params: Bundle?) {
        Timber.d("#SpeechSearch onReadyForSpeech $params")
        // Ready switches the key to ACTIVE; end of speech, error and results all switch it back to
        // DEFAULT.
        viewModel.voiceSearchState.value = VoiceSearchStatus.ACTIVE
    }

    override fun onBeginningOfSpeech() {
        Timber.d("#SpeechSearch onBeginningOfSpeech")
    }

    override fun onRmsChanged(rmsdB: Float) {
        Timber.d("#SpeechSearch onRmsChanged $rmsdB")
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        Timber.d("#SpeechSearch onBufferReceived")
    }

    override fun onEndOfSpeech() {
        Timber.d("#SpeechSearch onEndOfSpeech")
        viewModel.voiceSearchState.value = VoiceSearchStatus.DEFAULT
    }

    override fun onError(error: Int) {
        Timber.d("#SpeechSearch onError $error")
        viewModel.voiceSearchState.value = VoiceSearchStatus.DEFAULT
    }

    override fun onResults(results: Bundle?) {
        viewModel.voiceSearchState.value = VoiceSearchStatus.DEFAULT
        // Takes the first candidate. A null bundle or an empty list yields an empty string, which
        // is still sent on.
        val result =
            results
                ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                ?.getOrNull(0)
                ?: ""
        Timber.d("#SpeechSearch onResults $result")
        viewModel.onKeyboardItemClicked(KeyboardKey.VoiceSearchResult(result))
    }

    override fun onPartialResults(partialResults: Bundle?) {
        Timber.d("#SpeechSearch onPartialResults")
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        Timber.d("#SpeechSearch onEvent")
    }

    /**
     * Moving left from the left edge of this screen always opens the menu.
     */
    override fun willMenuOpenOnFocusLeftEdge(): Boolean = true

    companion object {
        private const val REQUEST_CODE_RECORD_AUDIO_PERMISSION = 100
    }
}
