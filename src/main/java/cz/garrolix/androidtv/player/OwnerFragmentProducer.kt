package cz.garrolix.androidtv.player

import androidx.fragment.app.Fragment

//for viewModels delegate in PlayerFragment
class OwnerFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment given at construction.
     */
    override fun invoke(): Fragment = fragment
}
