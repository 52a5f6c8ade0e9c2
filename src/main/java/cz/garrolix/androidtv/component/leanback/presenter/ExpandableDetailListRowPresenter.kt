/*
 * Adds a collapsible detail panel under each Leanback list row. On every bind it rebuilds a
 * FrameLayout inside the row and places the subclass's detail view in it, with configurable left
 * and bottom margins. The expanded, selected and enabled flags are held once on the presenter
 * rather than per row, and the panel is shown only when all three are true. Both bindDetailView
 * and unbindDetailView override that visibility directly. The select-level tracking lets
 * subclasses tell whether a row is becoming more selected.
 */
package cz.garrolix.androidtv.component.leanback.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter

import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.series.Series
import cz.garrolix.androidtv.R

/**
 *  Presenter for list rows which has details view.
 */
abstract class ExpandableDetailListRowPresenter(private val context: Context) : LeftEdgeListRowPresenter(context.resources) {

    /**
     * Holds the value from the most recent onRowViewExpanded call, whichever row made it.
     */
    var expanded: Boolean = false
        protected set

    var selected: Boolean = false
        protected set

    protected abstract fun createDetailView(parent: ViewGroup): View

    var detailView: View? = null
        protected set

    var leftMargin: Int = 0
    var bottomMargin: Int = 0

    /**
     * When false, expand and select events keep the panel hidden; disableDetailView turns it off,
     * and both bind and unbind turn it back on.
     */
    var detailEnabled: Boolean = true

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)

        // A new detail frame replaces the one of an earlier bind of this view, and detailView is
        // overwritten, so the presenter tracks only the most recently bound row.
        with(holder.view as ListRowView) {
            findViewById<View>(R.id.list_row_detail_frame)?.let { removeView(it) }
            val listRowDetailView = FrameLayout(this@ExpandableDetailListRowPresenter.context)
            listRowDetailView.id = R.id.list_row_detail_frame
            listRowDetailView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            this.addView(listRowDetailView)

            detailView = createDetailView(listRowDetailView).also {
                // The cast requires createDetailView to return a view whose layout params are
                // FrameLayout params, for example by inflating it against the given parent. Only
                // the left and bottom margins are set.
                it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
                    setMargins(
                        this@ExpandableDetailListRowPresenter.leftMargin,
                        0,
                        0,
                        this@ExpandableDetailListRowPresenter.bottomMargin
                    )
                }
                listRowDetailView.addView(it)
                // Starts hidden and waits until onRowViewExpandedOrSelected finds the row both
                // expanded and selected.
                it.visibility = View.GONE
            }
        }
    }

    override fun onRowViewExpanded(vh: RowPresenter.ViewHolder, expanded: Boolean) {
        super.onRowViewExpanded(vh, expanded)
        this.expanded = expanded
        onRowViewExpandedOrSelected(vh)
    }

    override fun onRowViewSelected(vh: RowPresenter.ViewHolder, selected: Boolean) {
        super.onRowViewSelected(vh, selected)
        this.selected = selected
        onRowViewExpandedOrSelected(vh)
    }

    protected fun enableDetailView() {
        detailEnabled = true
    }

    protected open fun onRowViewExpandedOrSelected(vh: RowPresenter.ViewHolder) {
        // For example, if the row is expanded and selected but disableDetailView has run, the
        // panel stays GONE.
        detailView?.visibility = if (expanded && selected && detailEnabled) View.VISIBLE else View.GONE
    }

    open fun disableDetailView() {
        detailEnabled = false
        detailView?.visibility = View.GONE
    }

    open fun bindDetailView(playable: Playable, series: Series<*, *>?) {
        detailEnabled = true
        // Shows the panel at once, whatever the expanded and selected state is.
        detailView?.visibility = View.VISIBLE
    }

    fun unbindDetailView() {
        detailEnabled = true
        // INVISIBLE keeps the panel's space in the layout, unlike GONE.
        detailView?.visibility = View.INVISIBLE
    }

    private var previousSelectLevel = 0f

    override fun onSelectLevelChanged(holder: RowPresenter.ViewHolder) {
        super.onSelectLevelChanged(holder)
        // Records the level only after the parent class has handled the change, so isShowing later
        // compares against it.
        previousSelectLevel = getSelectLevel(holder)
    }

    protected fun isShowing(holder: RowPresenter.ViewHolder): Boolean {
        // True when the current level is above the recorded one. For example, with 0.3 recorded
        // and 0.6 now, 0.3 − 0.6 = −0.3, so the row counts as showing.
        return (previousSelectLevel - getSelectLevel(holder)) < 0f
    }
}
