/*
 * Builds argument-free navigation directions for the one action that leads from the API URL screen
 * to the debug config screen.
 */
package cz.garrolix.androidtv.login.screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.garrolix.androidtv.R

class ApiUrlFragment2Directions private constructor() {
  public companion object {
    public fun actionApiUrlFragmentToDebugConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_apiUrlFragment_to_debugConfigFragment)
  }
}
