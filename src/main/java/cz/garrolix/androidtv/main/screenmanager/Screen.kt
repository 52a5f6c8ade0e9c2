package cz.garrolix.androidtv.main.screenmanager

import androidx.fragment.app.Fragment

/**
 * When creating a [Fragment] to be used within a [Screen], you must be aware that [Fragment] default constructor must
 * be used (non paramaterized default constructor) as it might be re-created by Android OS at any moment.
 */
abstract class Screen<F : Fragment> {

    /**
     * Cached per Screen object, so one Screen reuses the same Fragment across hide, show and
     * re-insert.
     */
    private var fragmentInstance: F? = null

    /**
     * Gives you the actual [Fragment] instance. If the Fragment was not yet created, it is created and internally
     * stored for future use. If the Fragment was already created, it returns the instance stored instead.
     */
    fun retrieveFragmentInstance(): F {
        // Lazy creation: the first call builds the Fragment, and later calls return the cached one
        // until this Screen is discarded.
        var f = fragmentInstance
        if (f == null) {
            f = newFragmentInstance()
            fragmentInstance = f
        }

        return f
    }

    protected abstract fun newFragmentInstance(): F

    open fun blurredBackground(): Boolean = false

    /**
     * Default hooks: no blur, persistent and unique; subclasses override to opt out.
     */
    open fun isPersistent(): Boolean = true

    open fun isUnique(): Boolean = true
}
