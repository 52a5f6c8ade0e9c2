/*
 * Builds the navigation action from the empty fragment to the content detail screen: the companion
 * factory returns a private NavDirections whose action id picks the route and whose Bundle carries
 * one boolean, false unless given.
 */
package cz.garrolix.androidtv.component

import android.os.Bundle
import androidx.navigation.NavDirections
import cz.garrolix.androidtv.R

class EmptyFragmentDirections private constructor() {
  private data class ActionEmptyFragmentToContentDetailFragment(
    val argSelectEpisodesByDefault: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_emptyFragment_to_contentDetailFragment

    /**
     * A new Bundle is built on each read, holding the flag under arg_select_episodes_by_default.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("arg_select_episodes_by_default", this.argSelectEpisodesByDefault)
        return result
      }
  }

  companion object {
    fun actionEmptyFragmentToContentDetailFragment(argSelectEpisodesByDefault: Boolean = false):
        NavDirections = ActionEmptyFragmentToContentDetailFragment(argSelectEpisodesByDefault)
  }
}
