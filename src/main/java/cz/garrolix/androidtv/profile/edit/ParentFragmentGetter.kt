/*
 * Returns the fragment's parent fragment, or null when it is not nested inside another fragment.
 */
package cz.garrolix.androidtv.profile.edit

import androidx.fragment.app.Fragment

private object ParentFragmentGetter : Function1<Fragment, Fragment?> {
    override fun invoke(fragment: Fragment): Fragment? {
        return fragment.parentFragment
    }
}
