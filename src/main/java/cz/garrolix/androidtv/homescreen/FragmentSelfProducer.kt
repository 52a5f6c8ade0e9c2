/*
 * A producer that returns the same fragment it was built with.
 */
package cz.garrolix.androidtv.homescreen

import androidx.fragment.app.Fragment

class FragmentSelfProducer(private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke() = thisViewModels
}
