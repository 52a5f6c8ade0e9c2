/*
 * Starts the app the usual way under Robolectric with native graphics, and runs it until the login
 * wizard or the main screen is the current activity. It then runs three more seconds, saves a
 * screenshot of that screen and prints the activity's class name. use closes the host afterwards.
 */
package cz.garrolix.androidtv

import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): the app started as its users start it, run until it
 * shows the login or the main screen, and a screenshot of that screen in target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class StartApp {
    @Test
    fun start() = AppHost().use { host ->
        host.launch()
        host.runUntil { it is LoginWizardActivity || it is MainActivity }
        host.run(3_000)
        host.screenshot(File("target/start.png"))
        println("start: ${host.activity.javaClass.name} shown, screenshot in target/start.png")
    }
}
