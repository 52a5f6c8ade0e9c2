/*
 * Base fragment that sizes a buttons container to its item count and places a child buttons
 * fragment into that container.
 */
package cz.garrolix.androidtv.dialog

import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import cz.garrolix.androidtv.R

open class BaseButtonsFragment : Fragment() {

    protected fun setButtonsContainerHeight(buttonsContainer: FrameLayout?, itemsCount: Int) {
        // Does nothing when the container is null.
        buttonsContainer?.let {
            it.isVisible = itemsCount > 0

            val margin = resources.getDimension(R.dimen.profiles_edit_profile_button_spacing).toInt()
            val height = resources.getDimension(R.dimen.rectangle_button_pin_dialog_height).toInt()
            val params = it.layoutParams
            // For example, 3 items with height 40 and margin 8 give 144; 0 items give 0 and hide
            // the container.
            params.height = itemsCount * (height + margin)
            it.layoutParams = params
        }
    }

    protected fun setupButtonsFragment(fragment: Fragment) {
        // Allowing state loss lets the commit run after state is saved, but the change may not be
        // restored.
        childFragmentManager.beginTransaction()
            .replace(buttonsContainerId, fragment)
            .commitAllowingStateLoss()
    }
}
