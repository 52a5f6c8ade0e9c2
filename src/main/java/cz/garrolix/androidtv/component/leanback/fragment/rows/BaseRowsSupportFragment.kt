/*
 * Hosts Leanback rows with a delayed progress bar, optional content padding and an overlay holding
 * an empty-state view. The subclass supplies the adapter, the listeners and the empty-view
 * parameters through overridable factory methods. onCreate builds the adapter, and onCreateView
 * attaches it, pads the view and inflates the overlay into the container. onViewCreated starts the
 * progress bar and sets the listeners. onDestroyView hides the bar, removes the overlay from the
 * container and drops the binding, so the show and hide calls for the empty view do nothing once
 * the view is gone.
 */
package cz.garrolix.androidtv.component.leanback.fragment.rows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.leanback.app.ProgressBarManager
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener

import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackEmptyViewParams
import cz.garrolix.androidtv.databinding.LeanbackBaseFragmentOverlayBinding
import cz.garrolix.androidtv.databinding.LeanbackEmptyViewBinding

/**
 * The progress bar appears only if it is still shown after this many milliseconds, so a quick load
 * never makes it flash.
 */
private const val PROGRESS_BAR_DELAY_MS = 500L

abstract class BaseRowsSupportFragment<A : ObjectAdapter> : RowsSupportFragment() {

    /**
     * Must be usable by the time onCreateView runs, because setupEmptyView translates the
     * empty-view header through it.
     */
    abstract var stringProvider: StringProvider

    /**
     * Assigned once per onCreate from createAdapter, and read in onCreateView, so it is always set
     * before any view exists.
     */
    lateinit var rowsAdapter: A
        private set
    /**
     * Non-null only between onCreateView and onDestroyView, so the empty-view helpers safely do
     * nothing outside that window.
     */
    private var overlayViewBinding: LeanbackBaseFragmentOverlayBinding? = null
    /**
     * ProgressBar manager, handle the visibility for progress bar.
     */
    protected val progressBarManager = ProgressBarManager()

    /**
     * Returns the dimension resources of the paddings for content.
     */
    open fun getContentPadding(): LeanbackDimenPadding? {
        // Returning null leaves the view's padding unchanged; each side is a dimension resource id
        // that is resolved to pixels in onCreateView.
        return LeanbackDimenPadding()
    }

    /**
     * Create app specific adapter configured by app specific presenter.
     */
    protected abstract fun createAdapter(): A

    /**
     * Returns [OnItemViewSelectedListener] to process the selected items.
     */
    open fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener? {
        return null
    }

    /**
     * Returns [OnItemViewClickedListener] to process the clicked items.
     */
    open fun setupOnItemViewClickedListener(): OnItemViewClickedListener? {
        return null
    }

    /**
     * Its header translation key and animation resource feed setupEmptyView when the overlay is
     * inflated.
     */
    open fun setupEmptyViewParams(): LeanbackEmptyViewParams {
        return LeanbackEmptyViewParams()
    }

    /**
     * Called right after the overlay is inflated and before the empty view is configured, so a
     * subclass can add its own views to the overlay.
     */
    open fun onInflateOverlayView(inflater: LayoutInflater, binding: LeanbackBaseFragmentOverlayBinding) {
        // Empty default implementation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created before the view so that onCreateView can attach it.
        rowsAdapter = createAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        adapter = rowsAdapter
        progressBarManager.initialDelay = PROGRESS_BAR_DELAY_MS
        // The cast requires the container to be a FrameLayout, which then serves as the root for
        // both the progress bar and the overlay.
        progressBarManager.setRootView(container as FrameLayout)

        getContentPadding()?.let {
            view?.setPadding(
                    resources.getDimensionPixelSize(it.left),
                    resources.getDimensionPixelSize(it.top),
                    resources.getDimensionPixelSize(it.right),
                    resources.getDimensionPixelSize(it.bottom))
        }
        setupOverlayView(inflater, container)
        return view
    }

    private fun setupOverlayView(inflater: LayoutInflater, container: ViewGroup?) {
        // The third argument attaches the overlay to the container, so it becomes a sibling drawn
        // over the rows view rather than a child of it.
        overlayViewBinding = LeanbackBaseFragmentOverlayBinding.inflate(
            inflater,
            container,
            true)
        overlayViewBinding!!.also {

            onInflateOverlayView(inflater, it)

            // The closure keeps the container, which lets onDestroyView detach the overlay even
            // after the view reference has been released.
            overlayViewDestroyTask = {
                container?.removeView(it.root)
            }

            setupEmptyView(it.emptyView)
        }
    }

    /**
     * Does nothing if the overlay does not exist at that moment.
     */
    protected fun showEmptyView() {
        overlayViewBinding?.emptyView?.root?.run {
            setVisible()
        }
    }

    protected fun hideEmptyView() {
        overlayViewBinding?.emptyView?.root?.run {
            setGone()
        }
    }

    private fun setupEmptyView(emptyViewBinding: LeanbackEmptyViewBinding) {
        setupEmptyViewParams().let { params ->
            emptyViewBinding.message.text = stringProvider.translate(params.headerTranslation)

            emptyViewBinding.anim.setAnimation(params.animRes)
        }
    }

    /**
     * Set while the overlay is attached, and run once and then cleared in onDestroyView.
     */
    private var overlayViewDestroyTask: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts in the loading state; the delay set in onCreateView still applies.
        progressBarManager.show()
        onItemViewSelectedListener = setupOnItemViewSelectedListener()
        onItemViewClickedListener = setupOnItemViewClickedListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressBarManager.hide()
        overlayViewDestroyTask?.invoke()
        overlayViewDestroyTask = null
        overlayViewBinding = null
    }
}
