/*
 * Debug screen that shows the string provider's current language info and its untranslated string
 * IDs as plain text in a padded scroll view. onCreateView builds the views and stores the text
 * view, and onViewCreated, which Android calls afterwards, fills that text view in one pass.
 */
package cz.garrolix.androidtv.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import cz.garrolix.android.common.translations.StringProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class DebugPersonigoInfoFragment : Hilt_DebugPersonigoInfoFragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Set in onCreateView and read in onViewCreated, so it must not be used before the view
     * exists.
     */
    lateinit var textView: TextView


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        val scrollView = ScrollView(ctx)
        // Values are in pixels, so the visible margin changes with screen density.
        scrollView.setPadding(30, 30, 30, 30)
        textView = TextView(ctx)
        scrollView.addView(textView)
        return scrollView
    }

    @Suppress("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val languageInfo = stringProvider.currentLanguageInfo
        val untranslatedStringIds = stringProvider.untranslatedStringIds

        val sb = StringBuilder()

        sb.append("Current language info: $languageInfo\n\n")
        sb.append("Untranslated string IDs (also in log if you have debug logs enabled):\n\n")
        // A null list is shown as unsupported, while an empty list still prints Count: 0.
        if (untranslatedStringIds == null) {
            sb.append("Not supported")
        } else {
            sb.append("Count: ${untranslatedStringIds.size}\n")
            val untranslatedStringsJoined = untranslatedStringIds.joinToString("\n")
            sb.append(untranslatedStringsJoined)
            Timber.d(untranslatedStringsJoined)
        }

        textView.text = sb.toString()
    }
}
