package cz.garrolix.androidtv.util

import android.content.Context
import android.content.res.Resources
import android.text.SpannedString
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY

fun Resources.getText2(@StringRes id: Int, vararg args: Any): CharSequence {
    // Encode all string arguments before using them
    val formatArgs = args.map { if (it is String) TextUtils.htmlEncode(it) else it }.toTypedArray()

    // Convert the Spanned to html-encoded string for use with format
    val formatString = HtmlCompat.toHtml(SpannedString(getText(id)), FROM_HTML_MODE_LEGACY)

    // format html-encoded string
    val htmlString = String.format(formatString, *formatArgs)

    // build result from html encoded string
    return HtmlCompat.fromHtml(htmlString, FROM_HTML_MODE_LEGACY)
}

fun Context.getText2(@StringRes id: Int, vararg args: Any): CharSequence {
    return resources.getText2(id, *args)
}
