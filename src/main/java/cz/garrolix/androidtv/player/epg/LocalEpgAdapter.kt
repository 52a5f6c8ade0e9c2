/*
 * Serves one Leanback row from one of two sources: a ChannelEpgRepository in INFINITE mode or a
 * PlaybackQueue in QUEUE mode, as chosen by the mode field. size, get, getId and indexOf each
 * switch on mode and read from the active source, and UNSET reports an empty row. Switching mode
 * connects the new source with a notifier and disconnects the other source; the notifier passes
 * that source's change callbacks on to ObjectAdapter's notify methods. cleanup detaches whichever
 * source is active and returns to UNSET.
 */
package cz.garrolix.androidtv.player.epg

import androidx.leanback.widget.ObjectAdapter
import androidx.recyclerview.widget.ListUpdateCallback
import cz.garrolix.android.common.media.queue.Mode
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.repository.epg.ChannelEpgItem
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import javax.inject.Inject
import timber.log.Timber

class LocalEpgAdapter @Inject constructor(
    private val repository: ChannelEpgRepository,
    private val queue: PlaybackQueue
) : ObjectAdapter(LocalEpgCardPresenter()) {

    /**
     * Every lookup reads this, and only setQueueMode, setInfiniteMode and cleanup change it.
     */
    var mode: Mode = Mode.UNSET
        private set

    /**
     * Handed to the repository each time the adapter switches into INFINITE mode.
     */
    private val adapterConfiguration: ChannelEpgRepository.Configuration =
        ChannelEpgRepository.Configuration(
            shiftFromLiveEnabled = true,
            preloadForwardPercentage = 5,
            isAutoRefreshEnabled = true,
        )

    /**
     * Logs repository callbacks and passes them on to the row; the onChanged with no arguments
     * triggers a full refresh.
     */
    private val infiniteNotifier = object : ChannelEpgRepository.Notifier {
        override fun onChanged() {
            Timber.d("#ChannelEpg #Notify onChanged()")
            notifyChanged()
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            Timber.d("#ChannelEpg #Notify onChanged($position, $count, $payload)")
            notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            Timber.d("#ChannelEpg #Notify onInserted($position, $count)")
            notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            Timber.d("#ChannelEpg #Notify onRemoved($position, $count)")
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            Timber.d("#ChannelEpg #Notify onMoved($fromPosition, $toPosition)")
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Passes queue diff callbacks on to the row without logging them.
     */
    private val queueNotifier = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Tells Leanback that getId gives each item a lasting id.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * INFINITE hashes the item's equalKey, so a reloaded item with an equal key keeps its id.
     * QUEUE hashes the item itself, and UNSET gives -1.
     */
    override fun getId(position: Int): Long {
        return when (mode) {
            Mode.INFINITE -> repository.getItemAt(position).equalKey.hashCode()
            Mode.QUEUE -> queue.getItemAt(position).hashCode()
            Mode.UNSET -> return -1L
        }.toLong()
    }

    /**
     * Does nothing if the adapter is already in QUEUE mode. The queue is connected before the
     * repository is disconnected.
     */
    fun setQueueMode() {
        if (mode != Mode.QUEUE) {
            Timber.d("#adapter setQueueMode")
            mode = Mode.QUEUE
            queue.connect(queueNotifier)
            repository.disconnect()
        }
    }

    /**
     * Does nothing if the adapter is already in INFINITE mode, so a changeObserver passed on a
     * repeated call is never registered.
     */
    fun setInfiniteMode(changeObserver: ChannelEpgRepository.ChangeObserver) {
        if (mode != Mode.INFINITE) {
            Timber.d("#adapter setInfiniteMode")
            mode = Mode.INFINITE
            queue.disconnect()
            repository.connect(adapterConfiguration, infiniteNotifier, changeObserver)
        }
    }

    override fun size(): Int {
        return when (mode) {
            Mode.INFINITE -> repository.getItemCount()
            Mode.QUEUE -> queue.itemCount
            Mode.UNSET -> 0
        }
    }

    override fun get(position: Int): Any? {
        return when (mode) {
            Mode.INFINITE -> repository.getItemAt(position)
            Mode.QUEUE -> queue.getItemAt(position)
            Mode.UNSET -> null
        }
    }

    /**
     * INFINITE accepts a TsPlayable or a ChannelEpgItem, and QUEUE accepts any Playable, with a
     * null queue index mapped to -1. Any other object, or UNSET mode, gives -1.
     */
    fun indexOf(obj: Any?): Int {
        return when (mode) {
            Mode.INFINITE -> {
                if (obj is TsPlayable) {
                    repository.indexOfPlayable(obj)
                } else if (obj is ChannelEpgItem) {
                    repository.indexOf(obj)
                } else {
                    -1
                }
            }

            Mode.QUEUE -> {
                if (obj is Playable) {
                    queue.indexOfItem(obj) ?: -1
                } else {
                    -1
                }
            }

            Mode.UNSET -> -1
        }
    }

    /**
     * Only the source of the current mode is disconnected. Afterwards size is 0 and get returns
     * null until a mode is set again.
     */
    fun cleanup() {
        when (mode) {
            Mode.INFINITE -> repository.disconnect()
            Mode.QUEUE -> queue.disconnect()
            Mode.UNSET -> {}
        }
        mode = Mode.UNSET
    }
}
