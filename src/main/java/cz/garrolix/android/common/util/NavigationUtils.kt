/*
 * Looks up the action id first on the current destination and then on the graph. navigate is
 * called only when that finds an action, and an IllegalArgumentException it still throws is
 * logged. The caller gets no signal of whether navigation happened.
 */
package cz.garrolix.android.common.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import timber.log.Timber

/**
 * Navigates only when the action exists from the current destination, so a double click or a late
 * event does not crash with "navigation destination is unknown".
 */
fun NavController.safeNavigate(directions: NavDirections) {
    // With no current destination, only the graph's actions are searched.
    val action = currentDestination?.getAction(directions.actionId) ?: graph.getAction(directions.actionId)
    if (action == null) {
        Timber.w("Navigation action ${directions.actionId} not available from $currentDestination")
        return
    }
    try {
        navigate(directions)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "Navigation failed")
    }
}

/**
 * findNavController throws when the fragment has no NavController; that exception is not caught
 * here.
 */
fun Fragment.safeNavigate(directions: NavDirections) {
    findNavController().safeNavigate(directions)
}
