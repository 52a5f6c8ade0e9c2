/*
 * Shows a full-screen question dialog whose content comes from GeneralQuestionDialogViewModel. The
 * fragment reads the dialog type, an optional title and an optional option list from its
 * arguments. In onViewCreated it hands these, with the caller's callbacks, to the view model. It
 * then observes the view model's title, description, button, bottom-text, error and logout streams
 * to update its views. The nested ButtonsFragment gets the same view model instance by using the
 * parent fragment as its owner, so both react to one buttons stream.
 */
package cz.garrolix.androidtv.dialog.general

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.media.subtitles.style
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonsFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentGeneralQuestionDialogBinding
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.GeneralQuestionDialogOption
import cz.garrolix.androidtv.playback.subtitle.SubtitleStyleableSettingsImpl
import cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.adapters.PinDialogButtonAdapter
import cz.garrolix.androidtv.util.CleanUtilImpl
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class GeneralQuestionFragment @Deprecated(message = "Use newInstance.") constructor() : Hilt_GeneralQuestionFragment() {

    /**
     * The view model is scoped to this fragment, and ButtonsFragment resolves it through
     * requireParentFragment, so the two share one instance and its state.
     */
    private val viewModel by viewModels<GeneralQuestionDialogViewModel>()
    private var binding: FragmentGeneralQuestionDialogBinding? = null
    private val disposables = CompositeDisposable()

    /**
     * The callbacks are held only in these fields, not in the arguments bundle. They are handed to
     * the view model once in onViewCreated and nulled in onDestroyView.
     */
    private var outerPositiveAction: ((Any) -> Unit)? = null
    private var outerNegativeAction: (() -> Unit)? = null

    @Inject
    lateinit var errorHandler: ErrorHandler

    companion object {
        private const val DIALOG_TYPE_ARG = "general_dialog.arg.type"
        private const val DIALOG_TITLE_ARG = "general_dialog.arg.title"
        private const val DIALOG_OPTIONS_ARGS = "general_dialog.arg.options"

        /**
         * Only the dialog type goes into the arguments, so onViewCreated finds no title or options
         * and passes null for both to initDialog.
         */
        fun newInstance(
            dialogType: GeneralDialogType,
            outerPositiveAction: ((Any) -> Unit)? = null,
            outerNegativeAction: (() -> Unit)? = null,
        ): GeneralQuestionFragment {
            return GeneralQuestionFragment().apply {
                arguments = bundleOf(
                    DIALOG_TYPE_ARG to dialogType
                )
                this.outerPositiveAction = outerPositiveAction
                this.outerNegativeAction = outerNegativeAction
            }
        }

        fun newInstance(
            title: String,
            options: List<GeneralQuestionDialogOption>,
            outerPositiveAction: ((Any) -> Unit)? = null,
        ): GeneralQuestionFragment {
            // This variant always uses the options picker type; no negative action can be passed.
            // The options are stored as an ArrayList, the type that onViewCreated reads back.
            return GeneralQuestionFragment().apply {
                arguments = bundleOf(
                    DIALOG_TYPE_ARG to GeneralDialogType.OPTIONS_PICKER,
                    DIALOG_TITLE_ARG to title,
                    DIALOG_OPTIONS_ARGS to ArrayList(options),
                )
                this.outerPositiveAction = outerPositiveAction
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentGeneralQuestionDialogBinding.inflate(inflater, container, false)
        // The binding is kept so the observers can reach the views; they use safe calls because
        // the binding is set to null in onDestroyView.
        this.binding = binding
        setupButtonsFragment(ButtonsFragment())
        // When a screenshot bitmap is present it becomes the dialog background. The button click
        // listener later sets SCREENSHOT to null.
        SCREENSHOT?.let { binding.root.setBitmapBackground(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()

        // This is null when the dialog was built with the type-only factory, because that factory
        // stores no options under this key.
        val options = arguments?.let {
            BundleCompat.getParcelableArrayList(
                it,
                DIALOG_OPTIONS_ARGS,
                GeneralQuestionDialogOption::class.java
            )
        }
        val type = arguments?.let {
            // From API 33 the typed getSerializable overload is used. Older versions use the
            // untyped call with a safe cast, which yields null rather than throwing when the
            // stored value is not a GeneralDialogType.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(DIALOG_TYPE_ARG, GeneralDialogType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(DIALOG_TYPE_ARG) as? GeneralDialogType
            }
        }
        viewModel.initDialog(
            type,
            outerPositiveAction,
            outerNegativeAction,
            arguments?.getString(DIALOG_TITLE_ARG),
            options
        )
    }

    override fun onDestroyView() {
        // clear disposes pending logout subscriptions but leaves the container usable, so
        // subscriptions made for a recreated view still work.
        disposables.clear()
        outerPositiveAction = null
        outerNegativeAction = null
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        viewModel.title.observe(viewLifecycleOwner) { titleData ->
            binding?.title?.let { it.setTextOrHide(titleData.getOrNull()) }
        }
        viewModel.description.observe(viewLifecycleOwner) { descriptionData ->
            binding?.description?.let { it.setTextOrHide(descriptionData.getOrNull()) }
        }
        viewModel.buttons.observe(viewLifecycleOwner) {
            setButtonsContainerHeight(binding?.buttonsContainer, it.size)
        }
        viewModel.bottomText.observe(viewLifecycleOwner) { bottomTextData ->
            binding?.bottomText?.let { view ->
                val defaultTextHeight = resources.getDimensionPixelSize(R.dimen.settings_subtitle_container_height)
                // The style is built per emission from the text size carried in the bottom-text
                // data, so different dialogs can size this text differently.
                val subtitleStyle = SubtitleStyleableSettingsImpl(requireContext(), bottomTextData.textSize)
                // Styling and cues are applied in a posted runnable, so they run after the work
                // already queued for the view on the UI thread rather than inside the observer
                // call.
                view.post {
                    view.style(defaultTextHeight, subtitleStyle)
                    view.setCues(bottomTextData.getCues())
                }
            }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { throwable ->
            errorHandler.handleErrorAndShowToast(throwable)
        }
        viewModel.logoutEvent.observe(viewLifecycleOwner) {
            logout()
        }
    }

    private fun logout() {
        // On completion of the logout completable, the injected clean util is cast to
        // CleanUtilImpl and cleaned first, and only then is the restart triggered. The
        // subscription is added to disposables, so it is disposed if the view is destroyed first.
        Rx.subscribeCompletable(
            viewModel.loginService.get().logout(requireActivity()),
            {
                (viewModel.cleanUtil.get() as CleanUtilImpl).clean()
                viewModel.restartUtil.restart()
            },
            disposables = disposables,
        )
    }

    class ButtonsFragment : RectangleButtonsFragment() {

        private val viewModel by viewModels<GeneralQuestionDialogViewModel>(ownerProducer = { requireParentFragment() })
        /**
         * This flag makes the initial selection happen only on the first buttons emission, so
         * later updates do not move the user's current selection.
         */
        private var wasInitialItemSelected = false

        override fun createAdapter() = PinDialogButtonAdapter()

        override fun getItemSpacing() = LeanbackGridItemSpacing(
            R.dimen.profiles_edit_profile_button_spacing,
            R.dimen.zero,
        )

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) {
                // The adapter is updated before selecting, so the selection index points into the
                // newly loaded buttons.
                gridAdapter.update(it)
                selectInitialItemIfNeeded()
            }
        }

        override fun setupOnItemViewSelectedListener() =
            OnItemViewSelectedListener { _, item, _: RowPresenter.ViewHolder?, _: Row? ->
                (item as? RectangleButton.Dynamic)?.also {
                    if (it.enabled && !it.frozen) {
                        viewModel.onItemSelected(it)
                    }
                }
            }

        override fun setupOnItemViewClickedListener() =
            OnItemViewClickedListener { _, item, _: RowPresenter.ViewHolder?, _: Row? ->
                (item as? RectangleButton)?.also {
                    if (it.enabled && !it.frozen) {
                        SCREENSHOT = null
                        it.click()
                    }
                }
            }

        private fun selectInitialItemIfNeeded() {
            if (wasInitialItemSelected) {
                return
            }

            wasInitialItemSelected = true
            // initButtonSelectionIndex is read only at the first emission, so later changes to it
            // in the view model have no effect here.
            setSelectedPosition(viewModel.initButtonSelectionIndex)
        }
    }
}
