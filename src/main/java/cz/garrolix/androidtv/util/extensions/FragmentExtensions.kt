package cz.garrolix.androidtv.util.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Only the first call for a container id commits; later calls leave the existing fragment in
 * place, even if content differs.
 */
fun FragmentManager.setInnerFragment(@IdRes fragmentId: Int, content: Fragment) {

    // prevent reloading inner fragment
    if (findFragmentById(fragmentId) == null) {

        beginTransaction()
                .replace(fragmentId, content)
                .commitNowAllowingStateLoss()
    }
}

@JvmName("setInnerFragmentIn")
fun setInnerFragment(fragmentManager: FragmentManager, @IdRes frameLayoutId: Int, fragment: Fragment) =
    fragmentManager.setInnerFragment(frameLayoutId, fragment)

/**
 * The nearest fragment of type [T] above this one (parent, grandparent, ...); throws when there is none.
 */
inline fun <reified T : Fragment> Fragment.requireAncestorFragment(): T =
    generateSequence(parentFragment) { it.parentFragment }
        .filterIsInstance<T>()
        .firstOrNull()
        ?: error("Ancestor ${T::class.java.simpleName} of ${javaClass.simpleName} does not exist")
