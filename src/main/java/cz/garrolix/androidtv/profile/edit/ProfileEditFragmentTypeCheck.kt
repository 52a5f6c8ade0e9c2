/*
 * Returns true only for a ProfileEditFragment; null and any other object give false.
 */
package cz.garrolix.androidtv.profile.edit

private object ProfileEditFragmentTypeCheck : Function1<Any?, Boolean> {
    override fun invoke(parentFragment: Any?) = parentFragment is ProfileEditFragment
}
