/*
 * Shows one hour mark of the EPG timeline, which is a time label next to a marker inside a
 * RelativeLayout, and places both according to the item's type. bind sets the hour text on every
 * call. It rewrites the layout rules only when the type differs from the previously bound item, so
 * rebinding a reused view with the same type skips the relayout. Scroll notifications are accepted
 * and ignored.
 */
package cz.garrolix.androidtv.epg.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import cz.garrolix.android.repository.epg2.item.EpgItem.TimelineItem
import cz.garrolix.androidtv.databinding.EpgTimelineBinding

class EpgTimelineView : FrameLayout, EpgItemView<TimelineItem> {

        companion object {
            private const val TIME_FORMAT = "HH:mm"
        }

    private val binding = EpgTimelineBinding.inflate(LayoutInflater.from(context), this, true)
    private var item: TimelineItem? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onScrollChanged() {
    }

    override fun bind(item: TimelineItem) {
        val oldType = this.item?.type
        this.item = item
        binding.hour.text = item.hour.toString(TIME_FORMAT)
        // On the first bind the old type is null, so the rules are always applied once. For
        // example, LEFT_EDGE pins the marker to the parent's start and aligns the hour's start
        // with the marker.
        if (oldType != item.type) {
            (binding.marker.layoutParams as RelativeLayout.LayoutParams).apply {
                // Both edge rules are cleared first because the view may have been bound with
                // another type. REGULAR then leaves the marker with no edge rule, since
                // getMarkerAlignment returns null.
                removeRule(RelativeLayout.ALIGN_PARENT_START)
                removeRule(RelativeLayout.ALIGN_PARENT_END)
                getMarkerAlignment(item.type)?.let { addRule(it) }
                // The params are assigned back so that the view requests a new layout with the
                // changed rules.
                binding.marker.layoutParams = this
            }

            (binding.hour.layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.ALIGN_START)
                removeRule(RelativeLayout.ALIGN_END)
                // The label is aligned against the marker's id, not the parent. For RIGHT_EDGE,
                // ALIGN_END makes the text end where the marker ends, which keeps it inside the
                // right edge.
                addRule(getHourAlignment(item.type), binding.marker.id)
                binding.hour.layoutParams = this
            }
        }
    }

    private fun getMarkerAlignment(type: TimelineItem.Type): Int? {
        return when (type) {
            TimelineItem.Type.LEFT_EDGE -> RelativeLayout.ALIGN_PARENT_START
            TimelineItem.Type.RIGHT_EDGE -> RelativeLayout.ALIGN_PARENT_END
            else -> null
        }
    }

    /**
     * This when has no else branch, so it must name every Type constant, and a new constant will
     * not compile until it is handled here.
     */
    private fun getHourAlignment(type: TimelineItem.Type): Int {
        return when (type) {
            TimelineItem.Type.LEFT_EDGE, TimelineItem.Type.REGULAR -> RelativeLayout.ALIGN_START
            TimelineItem.Type.RIGHT_EDGE -> RelativeLayout.ALIGN_END
        }
    }
}
