/*
 * FrameLayout base that takes its lifecycle owner from the context during construction and hands
 * it to the subclass each time the view attaches to a window.
 */
package cz.garrolix.androidtv.mvvm.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

abstract class MvvmFrameLayout<VM: ViewModel>: FrameLayout, MvvmCustomView<VM> {

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * This is set during construction, so if the context is not a LifecycleOwner, every
     * constructor throws LifecycleOwnerNotFoundException.
     */
    @Suppress("LeakingThis")
    val lifecycleOwner = this.context as? LifecycleOwner ?: throw LifecycleOwnerNotFoundException()

    /**
     * This runs on every attach, so a view that is detached and reattached gets the callback
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onLifecycleOwnerAttached(lifecycleOwner)
    }
}
