/*
 * Gives a LeanbackArrayAdapter one presenter for every item. The presenter is built from the
 * subclass's onCreateView and onBindView, so a subclass only creates and fills views.
 */
package cz.garrolix.androidtv.component.leanback.adapter

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.SinglePresenterSelector

/**
 * Leanback adapter with only 1 view type
 */
abstract class SingleLeanbackArrayAdapter<I, V : View> : LeanbackArrayAdapter<I>() {
    init {
        // The bound references capture this during construction, but they run only when a view
        // holder is created or bound.
        presenterSelector = SinglePresenterSelector(
                GenericPresenter(::onCreateView, ::onBindView)
        )
    }

    abstract fun onCreateView(parent: ViewGroup): V
    abstract fun onBindView(item: I, view: V)

    private class GenericPresenter<I, V : View>(val createCallback: (ViewGroup) -> V,
                                                val bindCallback: (I, V) -> Unit) : Presenter() {

        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
                createCallback(parent))

        override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
            // A null item or a null holder skips binding without error.
            if (item == null) return
            val view = viewHolder?.view as? V ?: return
            bindCallback(item as I, view)
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}
    }
}
