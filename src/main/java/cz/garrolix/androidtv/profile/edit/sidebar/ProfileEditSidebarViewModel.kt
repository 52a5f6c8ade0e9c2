/*
 * Sidebar view models that load the list of choices shown in the profile-edit sidebar and publish
 * it through items. The Avatar variant fetches the repository's default avatars and the Type
 * variant fetches the profile types; both pass the single result to subscribeSingle and set items
 * when it succeeds.
 */
package cz.garrolix.androidtv.profile.edit.sidebar

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.androidtv.base.BaseViewModel
import javax.inject.Inject

sealed class ProfileEditSidebarViewModel<Arg : ProfileEditSidebarArg, I> : BaseViewModel() {
    val items = MutableLiveData<List<I>>()

    abstract fun load(arg: Arg)

    class Avatar @Inject constructor(
        private val profileRepository: ProfileRepository
    ) : ProfileEditSidebarViewModel<ProfileEditSidebarArg.Avatar, ProfileAvatar>() {
        override fun load(arg: ProfileEditSidebarArg.Avatar) {
            subscribeSingle(profileRepository.defaultAvatars, {
                // Each successful load replaces the whole list in items, so calling load again
                // republishes the list rather than adding to it.
                items.value = it
            })
        }
    }

    class Type @Inject constructor(
        private val profileRepository: ProfileRepository
    ) : ProfileEditSidebarViewModel<ProfileEditSidebarArg.Type, ProfileType>() {
        override fun load(arg: ProfileEditSidebarArg.Type) {
            subscribeSingle(profileRepository.profileTypes, {
                items.value = it
            })
        }
    }
}
