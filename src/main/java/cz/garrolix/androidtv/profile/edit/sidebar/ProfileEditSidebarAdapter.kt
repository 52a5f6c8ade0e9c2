/*
 * Leanback sidebar adapters that mark at most one item as selected with a tick and tint the
 * checkbox white while a row has focus. onItemSelected stores the selection and refreshes the old
 * and new rows, and binding compares each item against it with equals. Releasing the back key
 * fires onBackPressEvent. The avatar variant loads its image with Glide, and the text variant's
 * Type subclass shows the item's name.
 */
package cz.garrolix.androidtv.profile.edit.sidebar

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.ProfileOptionAvatarBinding
import cz.garrolix.androidtv.databinding.ProfileOptionCheckboxBinding
import cz.garrolix.androidtv.databinding.ProfileOptionTextBinding
import cz.garrolix.androidtv.util.KeyCode
import timber.log.Timber

sealed class ProfileEditSidebarAdapter<I : Any, B : ViewBinding>
    : BindingLeanbackArrayAdapter<I, B>() {

    /**
     * If no event is set, the back release is still consumed and nothing fires.
     */
    open var onBackPressEvent: SingleLiveEvent.Empty? = null

    private var selectedItem: I? = null

    /**
     * Example: when the selection moves from the item at index 1 to the one at index 4, row 1 is
     * redrawn without its tick and row 4 is redrawn with it. An item missing from the list skips
     * its refresh, and passing null only clears the selection.
     */
    fun onItemSelected(item: I?) {
        selectedItem?.let { previouslySelectedItem ->
            indexOf(previouslySelectedItem)?.let { notifyItemRangeChanged(it, 1) }
        }
        selectedItem = item
        item?.let { indexOf(it) }?.let { notifyItemRangeChanged(it, 1) }
    }

    protected fun bindItemCheckbox(
        item: I,
        checkboxBinding: ProfileOptionCheckboxBinding
    ) {
        // Because the check uses equals, several equal items in the list would all show a tick.
        checkboxBinding.tick.setVisibleOrInvisible(item == selectedItem)
    }

    protected fun bindCheckboxFocus(checkboxBinding: ProfileOptionCheckboxBinding, isFocused: Boolean) {
        val context = checkboxBinding.root.context
        if (isFocused) {
            checkboxBinding.checkbox.setOverlayColorFilter(context, R.color.white)
            checkboxBinding.tick.setOverlayColorFilter(context, R.color.white)
        } else {
            // Clearing both filters on focus loss undoes the white tint applied on focus.
            checkboxBinding.checkbox.clearColorFilter()
            checkboxBinding.tick.clearColorFilter()
        }
    }

    override fun onKeyPressed(item: I?, binding: B, keyEvent: KeyEvent): Boolean {
        // Only the key-up of back is handled here, so the key-down and all other keys go to the
        // base adapter.
        if (keyEvent.action == KeyEvent.ACTION_UP && KeyCode.from(keyEvent.keyCode).isBack()) {
            onBackPressEvent?.call()
            return true
        }
        return super.onKeyPressed(item, binding, keyEvent)
    }

    class Avatar : ProfileEditSidebarAdapter<ProfileAvatar, ProfileOptionAvatarBinding>() {

        override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            ProfileOptionAvatarBinding.inflate(inflater, container, false)

        override fun onItemBind(item: ProfileAvatar, binding: ProfileOptionAvatarBinding) {
            bindItemCheckbox(item, binding.checkbox)
            // Glide.with can throw, for example for a destroyed activity, and a throw or a null
            // context is only logged, so the avatar stays unloaded.
            binding.avatar.context?.let {
                runCatching { Glide.with(it) }
                    .onSuccess { glide -> glide.load(item.url).into(binding.avatar) }
                    .onFailure { ex -> Timber.e(ex) }
            } ?: run { Timber.e("Context is null.") }
        }

        override fun onFocusChanged(
            item: ProfileAvatar?,
            binding: ProfileOptionAvatarBinding,
            isFocused: Boolean
        ) {
            bindCheckboxFocus(binding.checkbox, isFocused)
        }
    }

    /**
     * This base binds only the tick and focus tint, and subclasses add the label.
     */
    sealed class Text<I : Any> : ProfileEditSidebarAdapter<I, ProfileOptionTextBinding>() {

        override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            ProfileOptionTextBinding.inflate(inflater, container, false)

        override fun onItemBind(item: I, binding: ProfileOptionTextBinding) {
            bindItemCheckbox(item, binding.checkbox)
        }

        override fun onFocusChanged(
            item: I?,
            binding: ProfileOptionTextBinding,
            isFocused: Boolean
        ) {
            bindCheckboxFocus(binding.checkbox, isFocused)
        }

        class Type : Text<ProfileType>() {

            override fun onItemBind(item: ProfileType, binding: ProfileOptionTextBinding) {
                // Calling super keeps the tick bound before the label is set.
                super.onItemBind(item, binding)
                binding.name.setText(item.name)
            }
        }
    }
}
