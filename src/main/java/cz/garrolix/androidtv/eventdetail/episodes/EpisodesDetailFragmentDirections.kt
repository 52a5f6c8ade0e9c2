/*
 * Builds navigation directions from the episodes detail screen to the content detail screen. The
 * directions carry one boolean flag, which is true unless the caller passes false. The companion
 * factory is the only way to get them.
 */
package cz.garrolix.androidtv.eventdetail.episodes

import android.os.Bundle
import androidx.navigation.NavDirections
import cz.garrolix.androidtv.R

class EpisodesDetailFragmentDirections private constructor() {
  private data class ActionEpisodesDetailFragmentToContentDetailFragment(
    val argSelectEpisodesByDefault: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_episodesDetailFragment_to_contentDetailFragment

    override val arguments: Bundle
      get() {
        // Each read of arguments builds a new Bundle holding only this flag.
        val result = Bundle()
        result.putBoolean("arg_select_episodes_by_default", this.argSelectEpisodesByDefault)
        return result
      }
  }

  companion object {
    fun actionEpisodesDetailFragmentToContentDetailFragment(argSelectEpisodesByDefault: Boolean =
        true): NavDirections =
        ActionEpisodesDetailFragmentToContentDetailFragment(argSelectEpisodesByDefault)
  }
}
