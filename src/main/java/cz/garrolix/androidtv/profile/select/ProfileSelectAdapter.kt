/*
 * Binds the profile-selection row, where each item is either an existing profile or a "new
 * profile" tile. The BindingLeanbackArrayAdapter base drives the work through setViewBinding,
 * onItemBind, onFocusChanged and onKeyPressed, which this subclass fills in. Existing profiles
 * show a name and a Glide-loaded avatar. The new tile shows a translated label and a testing tag.
 * Focus styling touches only the new tile. Key handling stops Left on the first item and sends
 * Down from an existing profile to the edit button through the requestEditButtonFocus callback.
 */
package cz.garrolix.androidtv.profile.select

import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.ProfileItemBinding
import cz.garrolix.androidtv.util.KeyCode
import timber.log.Timber

class ProfileSelectAdapter(
    private val requestEditButtonFocus: () -> Unit,
    private val stringProvider: StringProvider
) : BindingLeanbackArrayAdapter<ProfileItemWrapper, ProfileItemBinding>() {

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ProfileItemBinding
        .inflate(inflater, container, false)

    /**
     * Two existing profiles count as unchanged when their name and avatar match, so differences in
     * other Profile fields cause no rebind. Any other pair of items is left to the base
     * comparison.
     */
    override fun areContentsTheSame(
        oldItem: ProfileItemWrapper,
        newItem: ProfileItemWrapper
    ): Boolean {
        return if (oldItem is ProfileItemWrapper.ExistingProfile
            && newItem is ProfileItemWrapper.ExistingProfile) {
            oldItem.profile.name == newItem.profile.name
                    && oldItem.profile.avatar == newItem.profile.avatar
        } else {
            super.areContentsTheSame(oldItem, newItem)
        }
    }

    override fun onItemBind(item: ProfileItemWrapper, binding: ProfileItemBinding) {
        when (item) {
            is ProfileItemWrapper.ExistingProfile -> bindExistingProfile(
                item.profile,
                binding
            )
            is ProfileItemWrapper.NewProfile -> bindNewProfile(binding)
        }
    }

    private fun bindExistingProfile(profile: Profile, binding: ProfileItemBinding) {
        // Both bind paths set the root tag and the newProfile visibility. This means a binding
        // reused for the other item type does not keep a stale tag or a visible new-profile icon.
        binding.root.tag = ""
        binding.newProfile.setGone()

        binding.avatar.context?.let {
            // Glide.with can throw for a context that cannot start a request, such as a destroyed
            // activity. That failure, like a null context, is only logged, and the avatar stays
            // unloaded while the name is still set.
            runCatching {
                Glide.with(it)
            }.onSuccess { requestManager ->
                requestManager.load(profile.avatar).into(binding.avatar)
            }.onFailure { error ->
                Timber.e(error)
            }
        } ?: Timber.e("Context is null.")

        binding.name.text = profile.name
    }

    private fun bindNewProfile(binding: ProfileItemBinding) {
        binding.root.tag = TestingTag.PROFILE_CREATE_NEW.id
        binding.newProfile.setVisible()
        binding.name.text = stringProvider.translate(Translation.NEW_PROFILE_ACTION)
    }

    override fun onFocusChanged(
        item: ProfileItemWrapper?,
        binding: ProfileItemBinding,
        hasFocus: Boolean
    ) {
        // When focused, the new-profile icon gets a black overlay on a white background. When it
        // loses focus, the filter is cleared and the background becomes transparent. Existing
        // profiles get no styling here.
        if (item is ProfileItemWrapper.NewProfile) {
            if (hasFocus) {
                binding.newProfile.setOverlayColorFilter(
                    binding.root.context,
                    R.color.black
                )
            } else {
                binding.newProfile.clearColorFilter()
            }
            binding.newProfile.setBackgroundColor(
                if (hasFocus) {
                    ContextCompat.getColor(binding.root.context, R.color.white)
                } else {
                    Color.TRANSPARENT
                }
            )
        }
    }

    override fun needsToPreserveFocusZoom() = true

    override fun onKeyPressed(
        item: ProfileItemWrapper?,
        binding: ProfileItemBinding,
        keyEvent: KeyEvent,
    ): Boolean {
        val key = KeyCode.from(keyEvent.keyCode)

        // Left on the item at index 0 is reported as handled, so focus cannot leave the row past
        // its start. For example, with items [A, B, New], Left on A returns true, while Left on B
        // returns false. Down on an existing profile moves focus to the edit button. Down on the
        // new tile returns false and is left to default navigation.
        return if (item != null && indexOf(item) == 0 && key.isLeft()) {
            true
        } else if (item is ProfileItemWrapper.ExistingProfile
            && key.isDown()
        ) {
            requestEditButtonFocus()
            true
        } else {
            false
        }
    }

}
