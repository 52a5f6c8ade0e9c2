/*
 * Models settings rows as five immutable variants of a sealed type, so a `when` over an item can
 * be exhaustive without an else branch. Every variant carries a title and an action identifier,
 * and each adds only the data its row needs, such as checked state, picker options or keyboard
 * type.
 */
package cz.garrolix.androidtv.settings.data.wrappers

import cz.garrolix.androidtv.main.screenmanager.screen.dialog.GeneralQuestionDialogOption
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.SettingsInputKeyboardType
import cz.garrolix.androidtv.settings.data.ids.SettingsActionId

sealed class SettingsActionItem {
    abstract val title: String
    abstract val action: SettingsActionId

    /**
     * Only this variant defaults its action, to DUMMY, so callers can omit it.
     */
    data class Label(
        override val title: String,
        override val action: SettingsActionId = SettingsActionId.DUMMY,
        val label: String,
    ) : SettingsActionItem()

    data class Button(
        override val title: String,
        override val action: SettingsActionId,
        val topLabel: String? = null,
        val topLabelValue: String? = null,
    ) : SettingsActionItem()

    data class Switch(
        override val title: String,
        override val action: SettingsActionId,
        val isChecked: Boolean,
        val description: String? = null,
    ) : SettingsActionItem()

    data class Picker(
        override val title: String,
        override val action: SettingsActionId,
        val label: String,
        val options:  List<GeneralQuestionDialogOption>,
        val topSubCategoryLabel: String? = null
    ) : SettingsActionItem()

    /**
     * Here label accepts any value or null, unlike the String labels of the other variants.
     */
    data class Input(
        override val title: String,
        override val action: SettingsActionId,
        val label: Any?,
        val inputValue: String?,
        val keyboardType: SettingsInputKeyboardType,
    ) : SettingsActionItem()
}
