/*
 * Defines a fragment that adds nothing to the Fragment base class.
 */
package cz.garrolix.androidtv.component

import androidx.fragment.app.Fragment

class EmptyFragment : Fragment()
