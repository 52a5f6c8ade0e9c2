/*
 * Screen for the exit question: a GeneralQuestionFragment built from the EXIT_APP dialog type,
 * with blurredBackground set to true.
 */
package cz.garrolix.androidtv.main.screenmanager.screen.dialog

import cz.garrolix.androidtv.dialog.general.GeneralDialogType
import cz.garrolix.androidtv.dialog.general.GeneralQuestionFragment
import cz.garrolix.androidtv.main.screenmanager.Screen

/**
 * [Screen] implementation for exit question.
 */
class ExitScreen : Screen<GeneralQuestionFragment>() {
    override fun newFragmentInstance(): GeneralQuestionFragment {
        // Only the fixed dialog type is passed, so every instance of this screen builds the same
        // question.
        return GeneralQuestionFragment.newInstance(GeneralDialogType.EXIT_APP)
    }

    override fun blurredBackground() = true
}
