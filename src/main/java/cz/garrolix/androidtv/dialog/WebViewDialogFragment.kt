/*
 * Hosts a JavaScript-enabled WebView in a dialog styled with the app theme. newInstance puts the
 * URL in the arguments. onCreateView loads that URL only on first creation and otherwise restores
 * the history that onSaveInstanceState saved. A dialog key listener consumes Back while the page
 * can go back. The binding and its WebView live only between onCreateView and onDestroyView.
 */
package cz.garrolix.androidtv.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentDialogWebViewBinding

/**
 * Shows a web page full screen (the update page of the app update prompt). Back goes back in the
 * page history first and closes the dialog at its start.
 */
class WebViewDialogFragment : DialogFragment() {

    companion object {
        /**
         * Key of the URL in the arguments, read only on first creation.
         */
        private const val ARG_URL = "web_view_dialog.arg.url"

        fun newInstance(url: String) = WebViewDialogFragment().apply {
            arguments = bundleOf(ARG_URL to url)
        }
    }

    /**
     * Held only while the view exists; onDestroyView destroys its WebView and clears it.
     */
    private var binding: FragmentDialogWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with the app theme, so the dialog uses the app's styling rather than the
        // default dialog frame.
        setStyle(STYLE_NORMAL, R.style.ThemeStvApp)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDialogWebViewBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.webView.apply {
            settings.javaScriptEnabled = true
            // Links open inside the dialog, not in another app.
            webViewClient = WebViewClient()
            // Focus goes to the page, so remote keys reach it.
            requestFocus()
        }
        // First creation loads the URL from the arguments; a missing URL loads nothing, and
        // requireArguments throws if there are no arguments. Recreation restores the saved history
        // instead.
        if (savedInstanceState == null) {
            requireArguments().getString(ARG_URL)?.let { binding.webView.loadUrl(it) }
        } else {
            binding.webView.restoreState(savedInstanceState)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener sees both the down and the up event of one Back press.
        dialog?.setOnKeyListener { _, keyCode, event ->
            val webView = binding?.webView
            if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
                // Both events are consumed, but going back only on the up event means one press
                // steps back exactly once.
                if (event.action == KeyEvent.ACTION_UP) webView.goBack()
                true
            } else {
                // Any other key, or Back at the start of the history, is left to the dialog, which
                // closes on Back.
                false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saved state is what the restoreState path in onCreateView reads.
        binding?.webView?.saveState(outState)
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding reference is dropped.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }
}
