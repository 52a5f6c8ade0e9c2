/*
 * Builds a send intent with an optional recipient and subject, wraps it in a chooser and starts it
 * from the view's context, sending any failure to one optional callback.
 */
package cz.garrolix.android.utils.web

import android.content.Intent
import android.view.View
import cz.garrolix.android.utils.IntentChecker
import javax.inject.Inject

class EmailUtil @Inject constructor(
    private val intentChecker: IntentChecker
) {
    fun openEmail(view: View, email: String?, subject: String?, onError: (() -> Unit)? = null) {

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        email?.let {
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(it))
        }
        subject?.let {
            intent.putExtra(Intent.EXTRA_SUBJECT, it)
        }
        val chooser = Intent.createChooser(intent, "")

        // The chooser, not the raw send intent, is checked and started; onError runs both when the
        // check rejects it and when startActivity throws.
        if (intentChecker.checkIntent(chooser)) {
            runCatching {
                view.context.startActivity(chooser)
            }.onFailure {
                onError?.invoke()
            }
        } else {
            onError?.invoke()
        }
    }
}
