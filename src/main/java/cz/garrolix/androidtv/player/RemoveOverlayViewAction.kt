/*
 * Detaches the overlay binding's root view from the container when invoked. A null container makes
 * it a no-op.
 */
package cz.garrolix.androidtv.player

import android.view.ViewGroup

import cz.garrolix.androidtv.databinding.PlayerFragmentOverlayBinding

internal class RemoveOverlayViewAction(private val container: ViewGroup?,
                                       private val binding: PlayerFragmentOverlayBinding) : () -> Unit{
    override fun invoke() {
        container?.removeView(binding.root)
    }
}
