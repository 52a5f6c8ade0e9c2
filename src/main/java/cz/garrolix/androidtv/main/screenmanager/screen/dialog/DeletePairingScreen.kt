/*
 * Screen for the delete-pairing question: a GeneralQuestionFragment set up with the DELETE_PAIRING
 * dialog type, with blurredBackground set to true.
 */
package cz.garrolix.androidtv.main.screenmanager.screen.dialog

import cz.garrolix.androidtv.dialog.general.GeneralDialogType
import cz.garrolix.androidtv.dialog.general.GeneralQuestionFragment
import cz.garrolix.androidtv.main.screenmanager.Screen

/**
 * [Screen] implementation for delete pairing question.
 */
class DeletePairingScreen : Screen<GeneralQuestionFragment>() {
    override fun newFragmentInstance(): GeneralQuestionFragment {
        // The dialog type alone picks the question, with no title or options passed, unlike
        // OptionDialogScreen.
        return GeneralQuestionFragment.newInstance(GeneralDialogType.DELETE_PAIRING)
    }

    override fun blurredBackground() = true
}
