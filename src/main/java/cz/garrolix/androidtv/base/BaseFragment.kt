/*
 * Base fragment that owns at most one loading dialog, creating it on demand and dismissing it when
 * the view is destroyed.
 */
package cz.garrolix.androidtv.base

import android.app.AlertDialog
import cz.garrolix.androidtv.util.AlertDialogUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment() {

    @Inject
    lateinit var alertDialogUtil: AlertDialogUtil

    private var loadingDialog: AlertDialog? = null

    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }

    protected fun showLoading() {
        // A new dialog is created only if none is currently showing, which avoids stacking
        // duplicates.
        if (loadingDialog == null || loadingDialog?.isShowing != true) {
            loadingDialog = alertDialogUtil.createLoadingDialog(requireActivity())
        }
    }

    protected fun hideLoading() {
        loadingDialog?.dismiss()
        // Clearing the reference lets the next showLoading create a fresh dialog.
        loadingDialog = null
    }
}
