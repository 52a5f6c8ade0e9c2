/*
 * Supplies a fragment's arguments bundle on demand, throwing IllegalStateException instead of
 * returning null when none were set.
 */
package cz.garrolix.androidtv.profile.edit

import android.os.Bundle
import androidx.fragment.app.Fragment

private class ArgumentsBundleProducer(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments

        return arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments")
    }
}
