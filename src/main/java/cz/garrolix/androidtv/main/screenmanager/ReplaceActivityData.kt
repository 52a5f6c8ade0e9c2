/*
 * Pairs an Intent with a flag that says whether to clear the back stack.
 */
package cz.garrolix.androidtv.main.screenmanager

import android.content.Intent

data class ReplaceActivityData(val intent: Intent, val clearBackStack: Boolean)
