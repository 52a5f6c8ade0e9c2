/*
 * A Fragment subclass that overrides nothing, so it keeps all default Fragment behaviour.
 */
package cz.garrolix.androidtv.profile.pin_dialog

import androidx.fragment.app.Fragment

class EmptyFragment : Fragment()
