/*
 * Returns the same fragment it was built with on every invocation.
 */
package cz.garrolix.androidtv.profile.edit

import androidx.fragment.app.Fragment

private class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
