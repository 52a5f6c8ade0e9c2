package cz.garrolix.androidtv.epg.focus

import android.view.View

/**
 * EpgScrollViewFocusListener provides the focus state of an epg scroll view: the last focused item,
 * whether there is a pending item to be focused and whether a jump is being performed
 */
interface EpgScrollViewFocusListener {
  /**
   * True while a Jump is in progress rather than a directional move.
   */
  fun isPerformingJump(): Boolean
  /**
   * Lets callers tell whether a focus request is still waiting for its view.
   */
  fun hasPendingFocusedItem(): Boolean
  /**
   * Null when no item has been focused yet.
   */
  fun getLastFocusedItem(): View?
}
