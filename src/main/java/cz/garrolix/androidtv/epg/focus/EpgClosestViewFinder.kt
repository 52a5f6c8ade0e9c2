/*
 * Picks which visible EPG event view should get focus, given a reference point (closestX,
 * closestY) and a reference channel row. find first returns a view whose draw area contains the
 * point. Otherwise the filter picks a candidate set: it is narrowed by direction and falls back to
 * the views sharing the point's column or row, then to all visible views. The winner is the
 * candidate whose nearest edge lies closest to the point. All inputs are fixed at construction, so
 * one instance answers queries about one snapshot of views.
 */
package cz.garrolix.androidtv.epg.focus

import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.epg.item.EpgEventView
import cz.garrolix.androidtv.epg.layer.EpgViewData
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class EpgClosestViewFinder(
    private val visibleViews: List<EpgViewData<EpgItem.Event, EpgEventView>>,
    private val closestX: Int,
    private val closestY: Int,
    private val closestChannelIndex: Int
) {

    /**
     * Returns null only when visibleViews is empty, because every branch ends with a fallback to
     * the full list.
     */
    fun find(filter: EpgClosestViewFilter): EpgViewData<EpgItem.Event, EpgEventView>? {
        // Return exact view if possible
        visibleViews.firstOrNull { viewData ->
            viewData.drawArea.contains(closestX, closestY)
        }?.let { return it }

        return when (filter) {
            EpgClosestViewFilter.EXACT -> closestByDistance()
            EpgClosestViewFilter.HORIZONTAL -> horizontal()
            EpgClosestViewFilter.VERTICAL -> vertical()
            EpgClosestViewFilter.LEFT -> left()
            EpgClosestViewFilter.RIGHT -> right()
            EpgClosestViewFilter.UP -> up()
            EpgClosestViewFilter.DOWN -> down()
        }
    }

    private fun left(): EpgViewData<EpgItem.Event, EpgEventView>? {
        val horizontal = computeHorizontal()
        // Prefers column views whose right edge is at or before closestX, then the whole column,
        // then every visible view; right() mirrors this with left edges.
        val possibleViews = horizontal.filter { viewData ->
            viewData.drawArea.right <= closestX
        }.takeIfNotEmpty()
            ?: horizontal.takeIfNotEmpty()
            ?: visibleViews

        return possibleViews.minDistance()
    }

    private fun right(): EpgViewData<EpgItem.Event, EpgEventView>? {
        val horizontal = computeHorizontal()
        val possibleViews = horizontal.filter { viewData ->
            viewData.drawArea.left >= closestX
        }.takeIfNotEmpty()
            ?: horizontal.takeIfNotEmpty()
            ?: visibleViews

        return possibleViews.minDistance()
    }

    private fun up(): EpgViewData<EpgItem.Event, EpgEventView>? {
        val vertical = computeVertical()
        // Uses the same three-step fallback as left(), keyed on channelIndex against the reference
        // row instead of x.
        val possibleViews = vertical.filter { viewData ->
            viewData.item.channelIndex <= closestChannelIndex
        }.takeIfNotEmpty()
            ?: vertical.takeIfNotEmpty()
            ?: visibleViews

        return possibleViews.minDistance()
    }

    private fun down(): EpgViewData<EpgItem.Event, EpgEventView>? {
        val vertical = computeVertical()
        val possibleViews = vertical.filter { viewData ->
            viewData.item.channelIndex >= closestChannelIndex
        }.takeIfNotEmpty()
            ?: vertical.takeIfNotEmpty()
            ?: visibleViews

        return possibleViews.minDistance()
    }

    private fun vertical(): EpgViewData<EpgItem.Event, EpgEventView>? {
        return computeVertical().takeIfNotEmpty()
            ?.minDistance()
            ?: visibleViews.minDistance()
    }

    private fun horizontal(): EpgViewData<EpgItem.Event, EpgEventView>? {
        return computeHorizontal().takeIfNotEmpty()
            ?.minDistance()
            ?: visibleViews.minDistance()
    }

    private fun closestByDistance(): EpgViewData<EpgItem.Event, EpgEventView>? {
        return visibleViews.minDistance()
    }

    /**
     * Keeps the views whose channelIndex equals closestChannelIndex, i.e. the reference row.
     */
    private fun computeVertical(): List<EpgViewData<EpgItem.Event, EpgEventView>> {
        val y = closestChannelIndex

        return visibleViews
            .filter { viewData ->
                viewData.item.channelIndex == y
            }
    }

    /**
     * Keeps the views whose horizontal span contains closestX, with both edges inclusive.
     */
    private fun computeHorizontal(): List<EpgViewData<EpgItem.Event, EpgEventView>> {
        return visibleViews
            .filter { viewData ->
                closestX >= viewData.drawArea.left && closestX <= viewData.drawArea.right
            }
    }

    /**
     * Measures to the view's nearer left or right edge, and to its bottom when its row is above
     * the reference row, else its top. Example: closestX=100, left=90, right=300 gives x=90;
     * closestY=50 with row 2 against reference 3 picks the bottom, say 40, so the distance is
     * sqrt(10²+10²)≈14.1. Equal edge distances pick the right edge.
     */
    private fun computeViewDistance(viewData: EpgViewData<EpgItem.Event, EpgEventView>): Double {
        val x = if (abs(closestX - viewData.drawArea.left) < abs(closestX - viewData.drawArea.right)) {
            viewData.drawArea.left
        } else {
            viewData.drawArea.right
        }

        val y = if (viewData.item.channelIndex < closestChannelIndex) {
            viewData.drawArea.bottom
        } else {
            viewData.drawArea.top
        }

        return computeDistance(closestX, closestY, x, y)
    }

    private fun computeDistance(x1: Int, y1: Int, x2: Int, y2: Int): Double {
        return sqrt((x1 - x2).toDouble().pow(2) + (y1 - y2).toDouble().pow(2))
    }

    private fun List<EpgViewData<EpgItem.Event, EpgEventView>>.takeIfNotEmpty() =
        takeIf { it.isNotEmpty() }

    /**
     * Gives null for an empty list; on ties minByOrNull keeps the earliest view in list order.
     */
    private fun List<EpgViewData<EpgItem.Event, EpgEventView>>.minDistance() =
        minByOrNull { viewData ->
            computeViewDistance(viewData)
        }
}
