/*
 * Shows a TV screen for creating a new profile or editing an existing one, depending on whether a
 * profile was passed in the navigation arguments. ProfileEditFragment inflates the form, forwards
 * user input to ProfileEditViewModel and redraws the form from that model's LiveData and one-shot
 * events. Choices made on other screens (avatar, type, PIN, delete confirmation) come back as
 * fragment results and are passed to the same view model. The nested ProfileEditButtonsFragment
 * finds the parent's view model through the parent fragment chain, so both fragments read and
 * write one shared state. The parent fragment drives focus movement between the form and the
 * button row.
 */
package cz.garrolix.androidtv.profile.edit

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentProfileEditBinding
import cz.garrolix.androidtv.databinding.ProfileItemBinding
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class ProfileEditFragment : Hilt_ProfileEditFragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var mainBus: MainRxBus

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    @Inject
    lateinit var fragmentScreenshotUtil: FragmentScreenshotUtil

    /**
     * Scoped to this fragment; the nested buttons fragment gets this same instance through
     * ViewModelProvider(parent).
     */
    internal val viewModel: ProfileEditViewModel by viewModels()
    private val args: ProfileEditFragmentArgs by navArgs()

    /**
     * Non-null only between onCreateView and onDestroyView; observers use safe calls so late
     * events after view destruction do nothing.
     */
    private var binding: FragmentProfileEditBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProfileEditBinding.inflate(inflater, container, false).also {
            binding = it
            // Seeds the PIN state before any observer is registered, so the first
            // isUserPinSetState delivery already has the argument's value.
            viewModel.setInitIsUserPinSet(args.isUserPinSet)
            setTranslations(it)
            setupBinding(it)
            // The buttons fragment is created on each view creation and placed in buttonsContainer
            // through the child fragment manager.
            setInnerFragment(childFragmentManager, R.id.buttonsContainer, ProfileEditButtonsFragment())
            setupFragmentResults()
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // Observers are registered first so the LiveData emitted by load is delivered to this
        // view.
        viewModel.load(args.profile)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    //region observers

    private fun observeData() {
        // Each event maps to navigation, focus or a message, and nothing else.
        viewModel.goBackEvent.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorHandler.handleErrorAndShowToast(it) }
        viewModel.goToDeleteProfileScreenEvent.observe(viewLifecycleOwner) { showDeleteProfileDialogScreen(it) }
        viewModel.goToChannelPickerScreenEvent.observe(viewLifecycleOwner) { goToChannelPicker(it) }
        viewModel.buttonDpadUpEvent.observe(viewLifecycleOwner) { handleButtonDpadUpEvent() }
        viewModel.openKeyboardEvent.observe(viewLifecycleOwner) { toggleEditNameFocusability(binding!!, true) }

        viewModel.showSuccessfulDeleteMessageEvent.observe(viewLifecycleOwner) { profileName ->
            mainBus.showSimpleMessage.post(
                SimpleMessage.Params(
                    type = SimpleMessage.Type.INFO,
                    message = stringProvider.translate(Translation.PROFILE_DELETED_MESSAGE, profileName)
                )
            )
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding?.content?.visibility = if (isLoading) View.GONE else View.VISIBLE
        }

        viewModel.typeDisplayedState.observe(viewLifecycleOwner) { visible ->
            binding?.type?.visibility = if (visible) View.VISIBLE else View.GONE
            binding?.typeHint?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        viewModel.otherSettingsTextDisplayedState.observe(viewLifecycleOwner) { visible ->
            binding?.otherSettingsText?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        viewModel.isUserPinSetState.observe(viewLifecycleOwner) {
            setUserPinSetVisibility()
        }
        // Requests focus on the child lock row only in create mode and only when the row changes
        // from hidden to visible, so repeated true values do not steal focus.
        viewModel.childLockVisibleState.observe(viewLifecycleOwner) { visible ->
            val wasNotVisibleBefore = binding?.childLockRoot?.visibility != View.VISIBLE
            binding?.childLockRoot?.visibility = if (visible) View.VISIBLE else View.GONE

            if (!isEditActive() && wasNotVisibleBefore) {
                if (visible)
                    binding?.childLockRoot?.requestFocus()
            }
            // Recomputed here and in the PIN observer, because the new-PIN group depends on both
            // values.
            setUserPinSetVisibility()
        }
        viewModel.childLockCheckedState.observe(viewLifecycleOwner) { checked ->
            binding?.childLockSwitch?.isChecked = checked
        }

        // setText also fires the name TextWatcher, so loading a profile sends its name back
        // through onNameChanged; the caret is then moved to the end, e.g. after "Anna" it sits at
        // index 4.
        viewModel.profileFull.observe(viewLifecycleOwner) {
            val name = it?.info?.name
            binding?.name?.setText(name)
            if (name != null) {
                binding?.name?.setSelection(name.length)
            }
        }
        viewModel.profileType.observe(viewLifecycleOwner) {
            binding?.type?.setText(it?.name)
        }

        viewModel.avatar.observe(viewLifecycleOwner) {
            updateAvatar(it)
        }
    }

    //endregion

    //region setup

    private fun setTranslations(binding: FragmentProfileEditBinding) {
        binding.childLockTitle.text = stringProvider.translate(Translation.LOCK_CHILD_PROFILE_TITLE)
        binding.childLockDescription.text = stringProvider.translate(Translation.LOCK_CHILD_PROFILE_DESCRIPTION)
        binding.otherSettingsText.text = stringProvider.translate(Translation.PROFILE_OTHER_SETTINGS_IN_BROWSER)
        binding.newPinDescription.text = stringProvider.translate(Translation.PIN_NOT_SET_TITLE)
    }

    /**
     * The new-PIN group is shown only when the child lock is visible and no user PIN is set; in
     * that case the child lock row stops being clickable, so the lock cannot be switched on before
     * a PIN exists. With visible=true and pinSet=false, the group is shown and the row is not
     * clickable.
     */
    private fun setUserPinSetVisibility() {
        val childLockVisible = viewModel.childLockVisibleState.value == true
        val isUserPinSet = viewModel.isUserPinSetState.value == true
        val showNewPinGroup = childLockVisible && isUserPinSet.not()

        binding?.newPinGroup?.visibility = if (showNewPinGroup) View.VISIBLE else View.GONE
        binding?.childLockRoot?.isClickable = !showNewPinGroup
    }

    private fun setupBinding(binding: FragmentProfileEditBinding) {
        // Create mode means no profile argument; the title text is chosen from that.
        val isCreate = isEditActive().not()
        binding.title.text = if (isCreate) {
            stringProvider.translate(Translation.CREATE_PROFILE)
        } else {
            stringProvider.translate(Translation.EDIT_PROFILE)
        }
        binding.nameHint.text = stringProvider.translate(Translation.PROFILE_NAME)
        binding.typeHint.text = stringProvider.translate(Translation.PROFILE_TYPE)

        // The order matters: setupEditName requests focus on nameWrapper, which needs the
        // listeners set up just before it.
        setupAvatar(binding)
        setupNameWrapper(binding)
        setupEditName(binding)
        setupChildLockOption(binding)
        setupType(binding)
        setupNewPin(binding)
    }

    private fun setupNewPin(binding: FragmentProfileEditBinding) {
        binding.newPinButton.transformToCenteredText()
        binding.newPinButton.text = stringProvider.translate(Translation.SET_PIN_NOW)
        binding.newPinButton.setOnClickListener {
            lifecycleScope.launch { this@ProfileEditFragment.openNewPin() }
        }
    }

    private fun setupType(binding: FragmentProfileEditBinding) {
        binding.type.setOnFocusChangeListener { _, hasFocus -> onTextFieldFocusChanged(binding.type, hasFocus) }
        binding.type.setOnClickListener {
            lifecycleScope.launch { this@ProfileEditFragment.openTypeSidebar() }
        }
    }

    /**
     * In edit mode, switching the lock from on to off goes through the PIN dialog; every other
     * change flips the value at once.
     */
    private fun setupChildLockOption(binding: FragmentProfileEditBinding) {
        binding.childLockRoot.setOnClickListener {
            val enabled = viewModel.childLockCheckedState.value == true

            if (isEditActive() && enabled) {
                // we have to deny toggling from on to off without PIN
                viewModel.childLockCheckedState.value = enabled

                showChildPinDialog()
            } else {
                viewModel.childLockCheckedState.value = enabled.not()
            }
        }
    }

    /**
     * The screenshot is taken before navigating, inside a lifecycleScope coroutine that is
     * cancelled if the fragment's lifecycle ends.
     */
    private fun showChildPinDialog() {
        lifecycleScope.launch {
            fragmentScreenshotUtil.takeAndSaveScreenshot(this@ProfileEditFragment)
            safeNavigate(ProfileEditFragmentDirections.actionProfileEditFragmentToTurnOffParentLockFragment())
        }
    }

    private fun setupAvatar(binding: FragmentProfileEditBinding) {
        val avatarViewModel = binding.avatar

        // This item layout is reused for the avatar, so its name and new-profile parts are hidden
        // and only the edit marker is used.
        avatarViewModel.apply {
            name.setGone()
            newProfile.setGone()
            edit.setVisible()

            root.setOnFocusChangeListener { _, hasFocus -> onAvatarFocusChanged(this, hasFocus) }
            // Applies the focus styling once for the current state, because the listener fires
            // only on later changes.
            onAvatarFocusChanged(this, root.isFocused)
        }

        avatarViewModel.root.setOnKeyListener { _, keyCode, _ ->
            val key = KeyCode.from(keyCode)

            // Right moves to the name field. Down is always consumed, but it moves to the buttons
            // only when confirm is enabled; otherwise focus stays on the avatar. Other keys fall
            // through.
            when {
                key.isRight() -> {
                    binding.nameWrapper.requestFocus()
                    true
                }
                key.isDown() -> {
                    if (viewModel.confirmButtonEnabled.value == true) {
                        // The event makes the buttons fragment select position 0, the confirm
                        // button, before the container takes focus.
                        viewModel.focusConfirmButtonEvent.call()
                        binding.buttonsContainer.requestFocus()
                    }
                    true
                }
                else -> false
            }
        }

        avatarViewModel.root.setOnClickListener {
            lifecycleScope.launch {
                this@ProfileEditFragment.openAvatarSidebar()
            }
        }
    }

    /**
     * The wrapper holds focus while the EditText is locked; a click on it opens the text for
     * editing.
     */
    private fun setupNameWrapper(binding: FragmentProfileEditBinding) {
        binding.nameWrapper.setOnFocusChangeListener { _, hasFocus -> onTextFieldFocusChanged(binding.name, hasFocus) }
        toggleEditNameFocusability(binding, false)

        binding.nameWrapper.setOnClickListener {
            toggleEditNameFocusability(binding, true)
        }
    }

    /**
     * When false, the EditText is disabled and cannot take focus, so D-pad navigation lands on the
     * wrapper instead. When true, it takes focus, the caret goes to the end and the soft keyboard
     * is toggled.
     */
    private fun toggleEditNameFocusability(binding: FragmentProfileEditBinding, isFocusable: Boolean) {
        binding.name.apply {
            setFocusable(isFocusable)
            setFocusableInTouchMode(isFocusable)
            isEnabled = isFocusable

            if (isFocusable) {
                requestFocus()
                setSelection(text?.length ?: 0)

                inputMethodManager.toggleSoftInput(0, 0)
            }
        }
    }

    private fun setupEditName(binding: FragmentProfileEditBinding) {
        // Tracks whether this listener saw the ACTION_DOWN of the current key press, so the
        // matching ACTION_UP can be passed on instead of consumed.
        var downEventOccured = false
        binding.nameWrapper.requestFocus()

        binding.name.also { field ->
            field.setOnFocusChangeListener { _, hasFocus ->
                onTextFieldFocusChanged(field, hasFocus)
                // Leaving the field by any route locks it again.
                if (!hasFocus) toggleEditNameFocusability(binding, false)
            }

            field.setOnKeyListener { _, keyCode, event ->
                val key = KeyCode.from(keyCode)

                when (event.action) {
                    KeyEvent.ACTION_DOWN -> {
                        downEventOccured = true
                        when {
                            // Left leaves the field only when the caret is at index 0; otherwise
                            // the key is left to move the caret.
                            key.isLeft() && field.selectionStart == 0 -> binding.avatar.root.requestFocus()
                            key.isDown() -> {
                                // Down skips the type field when it is hidden and goes to the
                                // buttons.
                                if (binding.type.visibility == View.VISIBLE) {
                                    binding.type.requestFocus()
                                } else {
                                    binding.buttonsContainer.requestFocus()
                                }
                            }
                            key.isBack() -> {
                                toggleEditNameFocusability(binding, false)
                                binding.nameWrapper.requestFocus()
                            }
                            else -> {
                                // Unhandled keys are not consumed, but downEventOccured stays
                                // true, so their ACTION_UP is passed on too.
                                return@setOnKeyListener false
                            }
                        }
                    }
                    KeyEvent.ACTION_UP -> {
                        // An ACTION_UP whose ACTION_DOWN was seen here is passed on; an ACTION_UP
                        // with no recorded down is consumed.
                        if (downEventOccured) {
                            downEventOccured = false
                            return@setOnKeyListener false
                        }
                    }
                    else -> {
                        // Any other action clears the flag and is not consumed.
                        downEventOccured = false
                        return@setOnKeyListener false
                    }
                }
                true
            }

            field.setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    // Done hides the keyboard, locks the field and moves focus to the wrapper;
                    // other IME actions are passed on.
                    EditorInfo.IME_ACTION_DONE -> {
                        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                        toggleEditNameFocusability(binding, false)
                        binding.nameWrapper.requestFocus()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            // Runs before the IME gets the key, so Back on release leaves editing here instead of
            // only closing the keyboard.
            field.preImeKeyListener = { keyCode, event ->
                when (KeyCode.from(keyCode).isBack() && event.action == KeyEvent.ACTION_UP) {
                    true -> {
                        toggleEditNameFocusability(binding, false)
                        binding.nameWrapper.requestFocus()
                        true
                    }
                    false -> false
                }

            }

            field.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is sent as an empty name.
                    viewModel.onNameChanged(s?.toString() ?: "")
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        }
    }

    /**
     * The edit marker and a tinted overlay show only while focused; losing focus removes both.
     */
    private fun onAvatarFocusChanged(binding: ProfileItemBinding, isFocused: Boolean) {
        val context = binding.root.context

        binding.edit.visibility = if (isFocused) View.VISIBLE else View.GONE

        if (isFocused) {
            binding.avatar.setOverlayColorFilter(context, R.color.avatar_focus_overlay)
        } else {
            binding.avatar.clearColorFilter()
        }
    }

    /**
     * Focused fields get a white overlay with black text; unfocused fields drop the overlay and
     * use white text.
     */
    private fun onTextFieldFocusChanged(view: TextView, hasFocus: Boolean) {
        val context = view.context

        val colorId = if (hasFocus) {
            view.background.setOverlayColorFilter(context, R.color.white)
            R.color.black
        } else {
            view.background.clearColorFilter()
            R.color.white
        }

        view.setTextColor(ContextCompat.getColor(context, colorId))
    }

    //endregion

    //region fragment results

    private fun setupFragmentResults() {
        // The request and result keys must match the strings used by the screens that send these
        // results.
        setFragmentResultListener(
            requestKey = "set-pin-dialog-pin-request_key",
        ) { _, bundle ->
            val isPinSet = bundle.getBoolean("set-pin-dialog-pin-result_key")
            // Writing the value re-runs setUserPinSetVisibility through its observer, which hides
            // the new-PIN group once a PIN exists.
            viewModel.isUserPinSetState.value = isPinSet
            binding?.childLockRoot?.requestFocus()
        }

        setFragmentResultListener(
            requestKey = "pin-dialog-disable-lock-request_key",
        ) { _, bundle ->
            val streamDecoded = bundle.getBoolean("pin-dialog-disable-lock-result_key")

            // A true result switches the lock off; false keeps it on, matching the value written
            // before the dialog opened.
            viewModel.childLockCheckedState.value = streamDecoded.not()
        }

        setFragmentResultListener(
            requestKey = "profile-edit-sidebar-avatar",
        ) { _, bundle ->
            val avatar = BundleCompat.getParcelable(
                bundle,
                "profile_edit_sidebar_result_key",
                ProfileAvatar::class.java
            ) ?: throw IllegalArgumentException("Valid arguments missing")

            viewModel.onAvatarChanged(avatar)
        }

        setFragmentResultListener(requestKey = "profile-edit-sidebar-type") { _, bundle ->
            val profileType = BundleCompat.getParcelable(
                bundle,
                "profile_edit_sidebar_result_key",
                ProfileType::class.java
            ) ?: throw IllegalArgumentException("Valid arguments missing")

            viewModel.onTypeChanged(profileType)
        }

        setFragmentResultListener(
            requestKey = "profile_delete_confirm",
        ) { _, bundle ->
            val isAccepted = bundle.getBoolean("response", false)
            // The profile is read only when the dialog was accepted; a refusal only unfreezes the
            // buttons frozen for the delete action.
            if (isAccepted) {
                val profile = BundleCompat.getParcelable(
                    bundle,
                    "profile",
                    Profile::class.java
                ) ?: throw IllegalArgumentException("Valid arguments missing")

                viewModel.deleteProfile(profile)
            } else {
                viewModel.unfreezeButtonsEvent.call()
            }
        }
    }

    //endregion

    private fun showDeleteProfileDialogScreen(profile: Profile) {
        // The avatar URL may be null if no avatar is loaded yet.
        safeNavigate(
            ProfileEditFragmentDirections.actionProfileEditFragmentToProfileDeleteDialogFragment(
                profile,
                viewModel.avatar.value?.url
            )
        )
    }

    private fun goToChannelPicker(profileId: Long) {
        val action = ProfileEditFragmentDirections.actionProfileEditFragmentToProfileChannelPickerFragment(profileId)

        safeNavigate(action)
    }

    private fun updateAvatar(profileAvatar: ProfileAvatar?) {
        // Returns early after onDestroyView, when no view is left to load into.
        val view = binding ?: return
        val avatarImageView = view.avatar.avatar
        val context = avatarImageView.context

        if (context == null) {
            Timber.e("Context is null.")
        } else {
            // Errors from Glide.with are logged instead of thrown, so a failed avatar load does
            // not crash the screen.
            runCatching {
                Glide.with(context)
            }.onFailure {
                Timber.e(it)
            }.onSuccess {
                it.load(profileAvatar?.url)
                    .into(view.avatar.avatar)
            }
        }
    }

    /**
     * Moves focus up from the button row. If the child lock is hidden and the browser-settings
     * text is shown, focus goes to the name. Otherwise the first visible of new-PIN button, then
     * child lock, is chosen, and the type field is used last; e.g. with the lock shown and a PIN
     * set, focus goes to childLockRoot.
     */
    private fun handleButtonDpadUpEvent() {
        val view = binding ?: return

        val childLockVisible = view.childLockRoot.visibility == View.VISIBLE
        val newPinVisible = view.newPinGroup.visibility == View.VISIBLE

        if (!childLockVisible && view.otherSettingsText.visibility == View.VISIBLE) {
            view.nameWrapper.requestFocus()
            return
        }

        when {
            newPinVisible -> view.newPinButton.requestFocus()
            childLockVisible -> view.childLockRoot.requestFocus()
            else -> view.type.requestFocus()
        }
    }

    /**
     * A profile argument means edit mode; null means create mode.
     */
    private fun isEditActive() = args.profile != null

    @AndroidEntryPoint
    class ProfileEditButtonsFragment : Hilt_ProfileEditFragment_ProfileEditButtonsFragment() {

        private lateinit var viewModel: ProfileEditViewModel

        override fun onAttach(context: Context) {
            super.onAttach(context)

            // Walks up from this fragment through its parent fragments to the nearest
            // ProfileEditFragment and takes the view model from that fragment's store. It throws
            // when no such parent exists, so this fragment works only when nested inside one.
            viewModel = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<ProfileEditFragment>()
                .firstOrNull()
                ?.let { ViewModelProvider(it)[ProfileEditViewModel::class.java] }
                ?: throw IllegalStateException("Parent ProfileEditFragment of ${this::class.java.simpleName} does not exist")
        }

        override fun getItemSpacing() = LeanbackGridItemSpacing(
            horizontal = R.dimen.zero,
            vertical = R.dimen.profiles_edit_profile_button_spacing
        )

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        override fun onResume() {
            super.onResume()

            // Every resume unfreezes all buttons, so buttons frozen before leaving for a dialog
            // become clickable again on return.
            gridAdapter.unfreezeButtons()
        }

        override fun createAdapter() = ProfileEditButtonAdapter()

        override fun getNumberOfColumns() = 3

        /**
         * Only RectangleButton items respond, and only when enabled and not frozen; other clicks
         * are ignored.
         */
        override fun setupOnItemViewClickedListener() = OnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is RectangleButton -> {
                    if (item.enabled && item.frozen.not()) {
                        item.click()
                    }
                }
            }
        }

        @MainThread
        private fun observeData() {
            // Selects position 0 only if confirm is enabled at the time the event arrives.
            viewModel.focusConfirmButtonEvent.observe(viewLifecycleOwner) {
                if (viewModel.confirmButtonEnabled.value == true) {
                    setSelectedPosition(0)
                }
            }
            viewModel.freezeButtonEvent.observe(viewLifecycleOwner) { gridAdapter.freezeButton(it) }
            viewModel.unfreezeButtonsEvent.observe(viewLifecycleOwner) { gridAdapter.unfreezeButtons() }

            // Updates the button matched by ConfirmButtonPredicate, if present, and moves the
            // selection to position 0 whenever confirm becomes enabled.
            viewModel.confirmButtonEnabled.observe(viewLifecycleOwner) { enabled ->
                gridAdapter.find(ConfirmButtonPredicate)?.let {
                    it.enabled = enabled
                    gridAdapter.notifyButtonChanged(it)
                }

                if (enabled) {
                    setSelectedPosition(0)
                }
            }

            viewModel.buttons.observe(viewLifecycleOwner) { buttons ->
                gridAdapter.update(buttons)
            }
        }
    }
}
