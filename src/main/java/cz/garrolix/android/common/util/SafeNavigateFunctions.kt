package cz.garrolix.android.common.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections

/** [Fragment.safeNavigate] in function form. */
fun safeNavigate(fragment: Fragment, directions: NavDirections) = fragment.safeNavigate(directions)
