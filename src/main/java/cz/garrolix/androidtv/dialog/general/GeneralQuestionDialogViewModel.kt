/*
 * Builds the content of a generic question or option-picker dialog from a GeneralDialogType and
 * runs the action behind each button. initDialog is the entry point: it fills the title, the
 * description, the index of the first focused button, the inherited buttons list and a map from
 * button name to bottom text. Each value comes from a when over the type, and a null type yields
 * empty values. onItemSelected then reads that map as focus moves. Button handlers post navigation
 * or exit messages, restart the app, call back to the caller or start the unpairing call, whose
 * outcome reaches the view through logoutEvent or errorEvent.
 */
package cz.garrolix.androidtv.dialog.general

import android.accounts.Account
import android.content.Context

import androidx.lifecycle.MutableLiveData

import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx.Companion.subscribeCompletable
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.dialog.alert.ButtonsDialogViewModel
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.DeletePairingScreen
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.GeneralQuestionDialogBottomText
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.GeneralQuestionDialogOption
import cz.garrolix.androidtv.util.CleanUtilImpl
import cz.garrolix.androidtv.util.RestartUtil

import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

private const val DEACTIVATED_PATH = "/setup"

class GeneralQuestionDialogViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val preferences: Preferences,
    private val stringProvider: StringProvider,
    private val mainRxBus: MainRxBus,
    private val screenManagerBus: ScreenManagerBus,
    private val mediaController:  Lazy<MediaController>,
    private val userService:  Lazy<UserService>,
    val loginService:  Lazy<LoginService>,
    val cleanUtil:  Lazy<CleanUtilImpl>,
    val restartUtil: RestartUtil
) : ButtonsDialogViewModel() {

    /**
     * Index of the button focused first when the dialog opens; only initDialog changes it.
     */
    var initButtonSelectionIndex: Int = 0
        private set

    /**
     * Title and description are wrapped in Optional, so a type without text, or a null type, is
     * published as an empty value rather than null.
     */
    val title = MutableLiveData<Optional<String>>()
    val description = MutableLiveData<Optional<String>>()
    val bottomText = MutableLiveData<GeneralQuestionDialogBottomText>()
    /**
     * Bottom text per button name. Each initDialog rebuilds it, and it is non-empty only for
     * OPTIONS_PICKER.
     */
    private var bottomTextData = mapOf<String, GeneralQuestionDialogBottomText>()

    /**
     * Outcomes of deletePairing: errorEvent carries a failed call, and logoutEvent fires once the
     * device counts as unpaired.
     */
    val errorEvent = MutableLiveData<Throwable>()
    val logoutEvent = SingleLiveEvent.Empty()

    /**
     * Must run before the dialog shows anything, and again for each new type, since every value it
     * sets is replaced as a whole. outerPositiveAction receives Unit for CONFIRM_CHANNEL_SORT and
     * the chosen option id for OPTIONS_PICKER. outerNegativeAction is used only by
     * CONFIRM_CHANNEL_SORT, and customTitle and options matter only for OPTIONS_PICKER.
     */
    fun initDialog(
        type: GeneralDialogType?,
        outerPositiveAction: ((Any) -> Unit)? = null,
        outerNegativeAction: (() -> Unit)? = null,
        customTitle: String? = null,
        options: List<GeneralQuestionDialogOption>? = null
    ) {
        title.value = getTitleConfig(type, customTitle).toOptional()
        description.value = getDescriptionConfig(type).toOptional()
        // The index is set before buttons.value, so an observer reacting to the new buttons
        // already reads the matching focus index.
        initButtonSelectionIndex = getInitSelectionIndexButtonConfig(type)
        buttons.value = getButtonConfig(type, outerPositiveAction, outerNegativeAction, options)
        bottomTextData = getBottomTextConfig(type, options)
    }

    /**
     * Looks up by the button label, which for picker buttons is option.value, the same key
     * getOptionsPickerBottomConfig uses. A button with no name or no entry in the map leaves the
     * previous bottom text showing.
     */
    fun onItemSelected(item: RectangleButton.Dynamic) {
        val name = item.name ?: return
        bottomText.value = bottomTextData[name] ?: return
    }

    private fun getTitleConfig(type: GeneralDialogType?, customTitle: String?): String? {
        return when (type) {
            null -> null
            GeneralDialogType.EXIT_APP -> stringProvider.tr(Translation.DO_YOU_REALLY_WANT_TO_EXIT_APP)
            GeneralDialogType.RESET_SETTINGS -> stringProvider.tr(Translation.RESET_SETTINGS)
            GeneralDialogType.DELETE_PAIRING -> stringProvider.tr(Translation.DELETE_PAIRING)
            GeneralDialogType.DEVICE_DEACTIVATED -> stringProvider.tr(Translation.THIS_DEVICE_IS_DISABLED)
            GeneralDialogType.CONFIRM_CHANNEL_SORT -> stringProvider.tr(Translation.SAVE_CHANGES)
            GeneralDialogType.OPTIONS_PICKER -> customTitle
        }
    }

    private fun getDescriptionConfig(type: GeneralDialogType?): String? {
        return when (type) {
            null -> null
            GeneralDialogType.EXIT_APP -> null
            GeneralDialogType.RESET_SETTINGS -> stringProvider.tr(Translation.ALL_YOUR_SETTINGS_WILL_BE_RESET_TO_DEFAULT_VALUE)
            GeneralDialogType.DELETE_PAIRING -> stringProvider.tr(Translation.DO_YOU_REALLY_WANT_TO_DELETE_YOUR_PAIRING)
            GeneralDialogType.DEVICE_DEACTIVATED -> stringProvider.translate(Translation.TO_REACTIVATE_THIS_DEVICE_PLEASE_VISIT_S, appContext.getString(R.string.website) + "/setup")
            GeneralDialogType.CONFIRM_CHANNEL_SORT -> stringProvider.tr(Translation.CHOOSE_TO_CONFIRM_OR_DISCARD_CHANGES)
            GeneralDialogType.OPTIONS_PICKER -> null
        }
    }

    /**
     * CONFIRM_CHANNEL_SORT starts on index 1, its SAVE button; every other type starts on its
     * first button.
     */
    private fun getInitSelectionIndexButtonConfig(type: GeneralDialogType?): Int {
        return when (type) {
            GeneralDialogType.CONFIRM_CHANNEL_SORT -> 1
            else -> 0
        }
    }

    private fun getButtonConfig(
        type: GeneralDialogType?,
        outerPositiveAction: ((Any) -> Unit)?,
        outerNegativeAction: (() -> Unit)?,
        options: List<GeneralQuestionDialogOption>? = null
    ): List<RectangleButton> {
        return when (type) {
            // A null type gives a dialog with no buttons.
            null -> listOf()
            GeneralDialogType.EXIT_APP -> getExitAppButtons()
            GeneralDialogType.RESET_SETTINGS -> getResetSettingsButtons()
            GeneralDialogType.DELETE_PAIRING -> getDeletePairingButtons()
            GeneralDialogType.DEVICE_DEACTIVATED -> getDeviceDeactivatedButtons()
            GeneralDialogType.CONFIRM_CHANNEL_SORT -> getConfirmChannelSortButtons(outerPositiveAction, outerNegativeAction)
            GeneralDialogType.OPTIONS_PICKER -> getOptionsPickerButtons(options, outerPositiveAction)
        }
    }

    private fun getBottomTextConfig(
        type: GeneralDialogType?,
        options: List<GeneralQuestionDialogOption>? = null
    ): Map<String, GeneralQuestionDialogBottomText> {
        return when (type) {
            GeneralDialogType.OPTIONS_PICKER -> getOptionsPickerBottomConfig(options)
            else -> mapOf()
        }
    }

    /**
     * NO goes back one screen; YES posts exitAppMessage on the main bus.
     */
    private fun getExitAppButtons(): List<RectangleButton> {
        return listOf(
            RectangleButton.Dynamic(
                name = stringProvider.tr(Translation.NO),
                onClick = {
                    screenManagerBus.goBackMessage.post()
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            ),
            RectangleButton.Dynamic(
                name = stringProvider.tr(Translation.YES),
                onClick = {
                    mainRxBus.exitAppMessage.post()
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            )
        )
    }

    /**
     * YES clears preferences and restarts the app through resetSettings.
     */
    private fun getResetSettingsButtons(): List<RectangleButton> {
        return listOf(
            RectangleButton.Dynamic(
                name = stringProvider.tr(Translation.NO),
                onClick = {
                    screenManagerBus.goBackMessage.post()
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            ),
            RectangleButton.Dynamic(
                name = stringProvider.tr(Translation.YES),
                onClick = {
                    resetSettings()
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            )
        )
    }

    /**
     * UNPAIR starts the server call in deletePairing; RETURN only goes back.
     */
    private fun getDeletePairingButtons(): List<RectangleButton> {
        return listOf(
            RectangleButton.Dynamic(
                name = stringProvider.tr(Translation.RETURN),
                onClick = {
                    screenManagerBus.goBackMessage.post()
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            ),
            RectangleButton.Dynamic(
                name = stringProvider.tr(Translation.UNPAIR),
                onClick = {
                    deletePairing()
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            )
        )
    }

    /**
     * The unpair label is built once, when initDialog runs, with the account name at that moment.
     * That button opens DeletePairingScreen instead of unpairing directly, and RETRY restarts the
     * app.
     */
    private fun getDeviceDeactivatedButtons(): List<RectangleButton> {
        return listOf(
            RectangleButton.Dynamic(
                name = stringProvider.translate(Translation.UNPAIR_FROM_ACCOUNT_S, getUserEmail()),
                onClick = {
                    screenManagerBus.changeScreenMessage.post(DeletePairingScreen())
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            ),
            RectangleButton.Dynamic(
                name = stringProvider.tr(Translation.RETRY),
                onClick = {
                    restartUtil.restart()
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            )
        )
    }

    /**
     * The dialog only forwards the choice to the caller. Both actions are nullable, and a missing
     * one makes its button do nothing. SAVE passes Unit because the positive callback type is
     * shared with the options picker.
     */
    private fun getConfirmChannelSortButtons(outerPositiveAction: ((Any) -> Unit)?, outerNegativeAction: (() -> Unit)?): List<RectangleButton> {
        return listOf(
            RectangleButton.Dynamic(
                name = stringProvider.tr(Translation.DISCARD),
                onClick = {
                    outerNegativeAction?.invoke()
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            ),
            RectangleButton.Dynamic(
                name = stringProvider.tr(Translation.SAVE),
                onClick = {
                    outerPositiveAction?.invoke(Unit)
                },
                textAlignment = RectangleButton.TextAlignment.CENTER
            )
        )
    }

    /**
     * One button per option, in list order, labelled with option.value and showing a check icon
     * when isSelected. A click hands option.id to the positive action, and a null options list
     * gives no buttons.
     */
    private fun getOptionsPickerButtons(options: List<GeneralQuestionDialogOption>?, outerPositiveAction: ((Any) -> Unit)?): List<RectangleButton> {
        return options
            ?.map { option ->
                return@map RectangleButton.Dynamic(
                    name = option.value,
                    icon = if (option.isSelected) R.drawable.ic_dialog_picker_check else null,
                    onClick = {
                        outerPositiveAction?.invoke(option.id)
                    }
                )
            }
            ?: listOf()
    }

    /**
     * Only options with bottom text get an entry; when two options share a value, the later one's
     * text wins.
     */
    private fun getOptionsPickerBottomConfig(options: List<GeneralQuestionDialogOption>?): Map<String, GeneralQuestionDialogBottomText> {
        val mapOptional: MutableMap<String, GeneralQuestionDialogBottomText> = mutableMapOf()
        options?.forEach { option ->
            option.bottomText?.let {
                mapOptional[option.value] = it
            }
        }
        return mapOptional
    }

    // Name of the logged-in account, or a placeholder when there is none
    private fun getUserEmail(): String {
        val account: Account? = loginService.get().getAccount()
        return account?.name ?: "no_account"
    }

    // RESETING SETTINGS

    private fun resetSettings() {
        // Preferences are cleared and the default audio track chosen before the restart, so the
        // app comes back up in the reset state.
        preferences.resetPreferences()
        mediaController.get().selectDefaultAudioTrack()
        restartUtil.restart()
    }

// UNPAIRING

    private fun deletePairing() {
        // Without a stored device id or password there is nothing to unpair on the server, so
        // logout is signalled at once.
        val accountId = loginService.get().getAccountDeviceId()
        val accountPassword = loginService.get().getAccountPassword()
        if (accountId == null || accountPassword == null) {
            logoutEvent.call()
        } else {
            userService.get().deletePairing(accountId, accountPassword)
                .subscribeCompletable({
                    logoutEvent.call()
                }, { error ->
                    if (error.message == ErrorResponseCode.NO_DEVICE.id) {
                        logoutEvent.call()
                    } else {
                        errorEvent.value = error
                    }
                })
        }
    }
}
