/*
 * Builds a GeneralQuestionFragment from a caller-supplied title and option list instead of a fixed
 * GeneralDialogType, with blurredBackground set to true.
 */
package cz.garrolix.androidtv.main.screenmanager.screen.dialog

import cz.garrolix.androidtv.dialog.general.GeneralQuestionFragment
import cz.garrolix.androidtv.main.screenmanager.Screen

/**
 * [Screen] implementation for dynamic question dialog with options.
 */
class OptionDialogScreen(
    private val title: String,
    private val options: List<GeneralQuestionDialogOption>,
    private val outerPositiveAction: (option: Any) -> Unit,
) : Screen<GeneralQuestionFragment>() {
    override fun newFragmentInstance(): GeneralQuestionFragment {
        // Every call passes the same options list and callback, and the callback receives a value
        // typed as Any.
        return GeneralQuestionFragment.newInstance(title, options, outerPositiveAction)
    }

    override fun blurredBackground() = true
}
