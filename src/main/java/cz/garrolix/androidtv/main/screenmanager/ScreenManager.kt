/*
 * Drives the screen navigation of one Activity: a stack of Screen objects records history above a
 * fixed main screen, and each change becomes fragment transactions on CONTAINER_ID. Public calls
 * such as changeScreen, goBack, goHome and clearHistory update the stack at once. The matching
 * add, remove, attach and detach transactions are posted to handler and run later in posting
 * order. fragmentManager must be set and initialize called before any navigation, since mainScreen
 * is lateinit and every posted transaction force-unwraps fragmentManager.
 */
package cz.garrolix.androidtv.main.screenmanager

import android.os.Handler

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.screen.DetailScreen
import cz.garrolix.androidtv.main.screenmanager.screen.MainScreen
import cz.garrolix.androidtv.main.screenmanager.screen.OldDetailScreen
import cz.garrolix.androidtv.main.screenmanager.screen.PinScreen
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen

import java.util.Stack

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Manages the high level screens for the whole Activity.
 */
@Singleton
class ScreenManager @Inject constructor(
    private val mediaController: MediaController,
    private val screenManagerBus: ScreenManagerBus
) {

    /**
     * Set only by initialize, and reading it earlier throws. The main screen is never pushed onto
     * screenHistory; it is the visible screen whenever the stack is empty.
     */
    lateinit var mainScreen: MainScreen
        private set

    /**
     * Must be assigned before initialize and stay non-null while posted transactions run, because
     * _fragmentManager force-unwraps it.
     */
    var fragmentManager: FragmentManager? = null

    private val _fragmentManager: FragmentManager
        get() = fragmentManager!!

    /**
     * Class of the screen that was on top before the latest stack change, or MainScreen when there
     * was no top; it is updated through screenHistory's onStackChanged.
     */
    var previousScreen: Class<out Screen<*>>? = null
        private set

    /**
     * Screens that may be added multiple times in the navigation stack.
     */
    private val allowedDuplicatedScreens = setOf(
        OldDetailScreen::class.java,
        DetailScreen::class.java
    )

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the manager; every fragment transaction here goes through it in FIFO order.
     */
    val handler: Handler = Handler()

    /**
     * Navigation history above the main screen; its top is the visible screen.
     */
    private val screenHistory = object : ScreenStack() {
        override fun onStackChanged(previousTop: Screen<*>?, newTop: Screen<*>?) {
            // A null previous top means the stack was empty, which is when the main screen was
            // showing.
            previousScreen = previousTop?.javaClass ?: MainScreen::class.java
            Timber.d("#stack Previous screen is now $previousScreen")
        }
    }

    /**
     * Puts screen on top of the history. If it is unique and its class already appears in the
     * stack, the topmost entry of that class is taken out and its fragment removed, while all
     * other entries keep their order. Example: with history A, B, C (C on top) and a new B, C is
     * set aside, the old B is removed, C is restored, C is detached and the new B is added, giving
     * A, C, B.
     */
    fun <F : Fragment> changeScreen(screen: Screen<F>) {

        if (screen.isUnique() && getScreen(screen::class.java) != null) {

            val tmpStack = Stack<Screen<*>>()
            var popped: Screen<*>? = null

            while (screenHistory.isNotEmpty()) {
                popped = screenHistory.pop()

                // For classes in allowedDuplicatedScreens this is always true, so the whole stack
                // is moved and restored unchanged and no entry is removed.
                if (popped::class.java != screen::class.java
                    || allowedDuplicatedScreens.contains(screen::class.java)
                ) {
                    tmpStack.push(popped)
                } else {
                    removeScreen(popped)
                    break
                }
            }

            // tmpStack was filled top first, so popping it back restores the original order.
            while (tmpStack.isNotEmpty()) {
                screenHistory.push(tmpStack.pop())
            }

        }

        // we always hide current screen and show desired screen
        val currScreen = if (screenHistory.isEmpty()) mainScreen else screenHistory.peek()!!
        // Both steps are posted, so the detach of the current screen runs before the add of the
        // new fragment.
        hideScreen(currScreen)
        insertScreen(screen, true)
    }

    fun goBack() {
        if (screenHistory.isNotEmpty()) {
            goBackIfScreenHistoryNotEmpty()
        } else {
            // With no history, the main fragment gets the first chance to consume the back press.
            val handled = mainScreen.retrieveFragmentInstance().onBackPressed()
            if (!handled) {
                // The Fragment did not handle back press event, try handle by the Activity

                if (mediaController.state == PlayerState.PLAYING) {
                    /**
                     * No screens left in the stack but playback is still active.
                     * A really special condition that may happen on TV when someone starts playing and presses back.
                     */
                    changeScreen(PlayerScreen())
                } else {
                    // With nothing playing, the exit decision is left to whoever listens on
                    // exitAttemptMessage.
                    screenManagerBus.exitAttemptMessage.post()
                }
            }
        }
    }

    /**
     * Pops and removes the top screen and lets handleRemovingSpecialScreens end the flow early. It
     * then drops a PinScreen left underneath and attaches the new top, or the main screen when the
     * stack is empty.
     */
    private fun goBackIfScreenHistoryNotEmpty() {
        val currentTop = screenHistory.pop()
        removeScreen(currentTop)

        if (handleRemovingSpecialScreens(currentTop)) {
            // Special case handled and the flow is done
            return
        }

        // A PinScreen uncovered by going back is removed too, so back never lands on it.
        if (isScreenOnTop(PinScreen::class.java)) {
            removeScreen(screenHistory.pop())
        }

        if (screenHistory.isNotEmpty()) {
            val screen = screenHistory.peek()
            // The new top was detached by changeScreen when it was covered, so attach brings its
            // view back.
            showScreen(screen!!)
        } else {
            showScreen(mainScreen)
        }
    }

    /**
     * Handles the corner case where either a [PlayerScreen] or [PinScreen] is removed and we have to pop other
     * screens based on that.
     *
     * [topScreenToBeRemoved] represents the top screen that should have been removed if not for the special condition.
     * Returns true if handled, false otherwise.
     */
    private fun handleRemovingSpecialScreens(topScreenToBeRemoved: Screen<*>): Boolean =
        when (topScreenToBeRemoved) {
            is PlayerScreen -> {
                // Example: with history Detail, Player, going back from Player clears the whole
                // history and shows the main screen instead of returning to Detail.
                if (screenHistory.isNotEmpty() && (screenHistory.peek() is DetailScreen || screenHistory.peek() is OldDetailScreen)) {
                    // Returns true so the caller skips its own show step, since goHome already
                    // queued the main screen's attach.
                    goHome()
                    true
                } else {
                    false
                }
            }
            is PinScreen -> {
                // A Detail, OldDetail or Player screen directly under the PinScreen is popped and
                // removed as well; the caller then goes on to show whatever is left.
                if (screenHistory.isNotEmpty() && (screenHistory.peek() is DetailScreen || screenHistory.peek() is OldDetailScreen || screenHistory.peek() is PlayerScreen)) {
                    removeScreen(screenHistory.pop())
                    false
                } else {
                    false
                }
            }
            else -> false
        }

    /**
     * Calls goBack until a screen of exactly class tag is on top or the history is empty, then
     * returns the top screen, which is mainScreen if the stack emptied. One step may pop more than
     * one screen through the special-screen rules.
     */
    fun goBackUntil(tag: Class<out Screen<*>>) : Screen<*> {
        while (screenHistory.isNotEmpty() && topScreen.javaClass != tag) {
            goBack()
        }
        return topScreen
    }

    /**
     * Returns whether there was any history to discard.
     */
    fun goHome(): Boolean {
        val wasNotEmpty = screenHistory.isNotEmpty()
        clearHistory()
        showScreen(mainScreen)
        return wasNotEmpty
    }

    fun goHomeAndShowSection(sectionType: MenuSection.Type, postTransition: Runnable? = null) {
        // When the main screen is already visible, no transaction is queued, so postTransition
        // runs right away.
        if (isScreenOnTop(mainScreen::class.java)) {
            mainScreen.retrieveFragmentInstance().showSection(sectionType)
            postTransition?.run()
        } else {
            mainScreen.retrieveFragmentInstance().showSection(sectionType)
            goHome()
            // Posted after goHome's transactions, so it runs once the main fragment's attach has
            // executed.
            postTransition?.let { postToTransitionHandler(it) }
        }
    }

    /**
     * Clears the entire history and destroys all screens.
     * Also allows to define which screen we want to keep alive.
     */
    @JvmOverloads
    fun clearHistory(screensToKeep: List<Screen<*>>? = listOf()) {
        // Screens are matched by exact class, not by instance; with a null or empty screensToKeep
        // every screen is removed. Kept screens return in their original order but are not
        // attached again.
        val tmpStack = Stack<Screen<*>>()
        while (screenHistory.isNotEmpty()) {
            val popped = screenHistory.pop()
            val itemToKeep = screensToKeep?.firstOrNull { it.javaClass === popped.javaClass }
            if (itemToKeep != null) {
                tmpStack.push(popped)
            } else {
                removeScreen(popped)
            }
        }

        while (tmpStack.isNotEmpty()) {
            screenHistory.push(tmpStack.pop())
        }
    }

    /**
     * The main screen when the history is empty, otherwise the stack top.
     */
    val topScreen: Screen<*>
        get() = if (screenHistory.isEmpty()) mainScreen else screenHistory.peek()!!

    /**
     * Compares exact classes, so a subclass of tag does not match.
     */
    fun isScreenOnTop(tag: Class<out Screen<*>>): Boolean = topScreen::class.java == tag

    /**
     * Returns the first screen of exactly class tag in screenHistory's iteration order, or null.
     */
    fun getScreen(tag: Class<out Screen<*>>): Screen<*>? {
        for (it in screenHistory) {
            if (it::class.java === tag) {
                return it
            }
        }
        return null
    }

    fun hasScreen(tag: Class<out Screen<*>>): Boolean {
        return getScreen(tag) != null
    }

    /**
     * Queues removal of every stacked fragment and then of the main fragment; mainScreen itself
     * stays assigned.
     */
    fun cleanup() {
        clearHistory()
        removeScreen(mainScreen)
    }

    fun initialize(mainScreen: MainScreen) {
        this.mainScreen = mainScreen

        // Remove existing fragment in the container if exists.
        val existingFragment = _fragmentManager.findFragmentById(CONTAINER_ID)
        // Any fragment already in the container is removed in a posted transaction, which runs
        // before the add of the main fragment queued below.
        existingFragment?.let {
            handler.post {
                _fragmentManager.beginTransaction().run {
                    remove(it)
                    commitAllowingStateLoss()
                }
                _fragmentManager.executePendingTransactions()
            }
        }

        // The main screen is added but never pushed onto the history.
        insertScreen(mainScreen, false)
    }

    /**
     * The history is updated at once, while the add transaction runs later on handler.
     */
    private fun insertScreen(screen: Screen<*>, addToHistory: Boolean) {
        if (addToHistory) {
            screenHistory.push(screen)
        }

        // the Screen's fragment is created only if it's not already created
        Timber.d("Creating and displaying %s", screen::class.java)
        // The fragment is resolved now, on the calling thread, so the posted block works on that
        // fixed instance.
        val fragment = screen.retrieveFragmentInstance()
        handler.post {
            _fragmentManager.beginTransaction().run {
                add(CONTAINER_ID, fragment)
                commitAllowingStateLoss()
            }
            // Runs the committed transaction immediately rather than leaving it to the
            // FragmentManager's own scheduling.
            _fragmentManager.executePendingTransactions()
        }
    }

    /**
     * Removes a Screen's fragment from current container. This can make the fragment eligible for GC.
     */
    private fun removeScreen(screen: Screen<*>) {
        val fragment = screen.retrieveFragmentInstance()
        handler.post {
            _fragmentManager.beginTransaction().run {
                // Unlike detach, remove takes the fragment out of the manager; the Screen still
                // caches the instance, so a later add reuses it.
                remove(fragment)
                commitAllowingStateLoss()
            }
            _fragmentManager.executePendingTransactions()
        }
    }

    private fun showScreen(screen: Screen<*>) {
        val fragment = screen.retrieveFragmentInstance()
        handler.post {
            _fragmentManager.beginTransaction().run {
                // attach rebuilds the view of a fragment that hideScreen detached.
                attach(fragment)
                commitAllowingStateLoss()
            }
            _fragmentManager.executePendingTransactions()
        }
    }

    private fun hideScreen(screen: Screen<*>) {
        val fragment = screen.retrieveFragmentInstance()
        handler.post {
            _fragmentManager.beginTransaction().run {
                // detach destroys the view but keeps the fragment in the FragmentManager, so
                // showScreen can bring it back.
                detach(fragment)
                commitAllowingStateLoss()
            }
            _fragmentManager.executePendingTransactions()
        }
    }

    /**
     * Detaches and reattaches the top fragment so that its view is built again.
     */
    fun refreshScreen() {
        val fragment = topScreen.retrieveFragmentInstance()
        handler.post {
            // From API 24 the detach and the attach are committed as two transactions; below that,
            // a single transaction holds both.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                _fragmentManager.beginTransaction().run {
                    detach(fragment)
                    commitAllowingStateLoss()
                }
                _fragmentManager.beginTransaction().run {
                    attach(fragment)
                    commitAllowingStateLoss()
                }
            } else {
                _fragmentManager.beginTransaction().run {
                    detach(fragment)
                    attach(fragment)
                    commitAllowingStateLoss()
                }
            }
            _fragmentManager.executePendingTransactions()
        }
    }

    private fun postToTransitionHandler(runnable: Runnable) {
        // Queues runnable behind any fragment transactions already posted.
        handler.post(runnable)
    }
}
