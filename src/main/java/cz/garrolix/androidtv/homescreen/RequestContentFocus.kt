/*
 * A handler that moves focus to the binding's content container and then always returns true.
 */
package cz.garrolix.androidtv.homescreen

import cz.garrolix.androidtv.databinding.FragmentHomeScreenBinding

class RequestContentFocus(
    private val binding: FragmentHomeScreenBinding
) : () -> Boolean {
    override fun invoke(): Boolean {
        binding.contentContainer.requestFocus()
        return true
    }
}
