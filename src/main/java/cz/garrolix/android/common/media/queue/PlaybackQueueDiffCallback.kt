/*
 * Compares two playable lists for DiffUtil: the id decides whether two rows are the same item, and
 * equality decides whether its content changed.
 */
package cz.garrolix.android.common.media.queue

import androidx.recyclerview.widget.DiffUtil
import cz.garrolix.android.entities.playable.Playable

/** Differences between two queues, for the list showing the queue. */
class PlaybackQueueDiffCallback(
    private val oldList: List<Playable>,
    private val newList: List<Playable>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    /**
     * Playables with the same id that are not equal make DiffUtil report a change of that row
     * instead of a removal and an insertion.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
