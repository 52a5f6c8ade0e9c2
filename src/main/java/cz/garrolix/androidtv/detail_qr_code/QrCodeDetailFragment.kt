/*
 * Shows one QR code image, loaded by URL with Glide, plus its link text and a Close button that
 * triggers the host activity's back press. newInstance stores a QrCodeDetailWrapper in the
 * arguments, and onViewCreated reads it back, fills the views and focuses Close. stringProvider is
 * injected on attach, before any view exists. binding is valid only between onCreateView and
 * onDestroyView.
 */
package cz.garrolix.androidtv.detail_qr_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.androidtv.databinding.FragmentQrCodeDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Full-screen QR code of a marketing message, with its link written below it; Close goes back.
 */
@AndroidEntryPoint
class QrCodeDetailFragment : Hilt_QrCodeDetailFragment() {

    /**
     * Set by injection during onAttach, so it is ready by onViewCreated.
     */
    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Non-null only while the view exists; cleared in onDestroyView.
     */
    private var binding: FragmentQrCodeDetailBinding? = null

    companion object {
        private const val ARG_QR_CODE_DETAIL = "qr_code_detail.arg.wrapper"

        /**
         * The wrapper must be Parcelable, because onViewCreated reads it back with getParcelable.
         */
        fun newInstance(qrCodeDetailWrapper: QrCodeDetailWrapper) = QrCodeDetailFragment().apply {
            arguments = bundleOf(ARG_QR_CODE_DETAIL to qrCodeDetailWrapper)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentQrCodeDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if there is no binding, so nothing is touched without a view.
        val binding = binding ?: return
        // Null when there are no arguments or the stored value is not a QrCodeDetailWrapper. The
        // url and image steps below then get null and load nothing.
        val wrapper = arguments?.let {
            BundleCompat.getParcelable(it, ARG_QR_CODE_DETAIL, QrCodeDetailWrapper::class.java)
        }

        binding.url.setTextOrHide(wrapper?.url)
        // The image is requested only when a QR code URL is present.
        wrapper?.qrCodeUrl?.let { loadQrCode(binding, it) }

        binding.close.text = stringProvider.tr(Translation.CLOSE)
        binding.close.setOnClickListener {
            // Does nothing once the fragment has no activity.
            @Suppress("DEPRECATION")
            activity?.onBackPressed()
        }
        // Focus starts on Close, so the remote can act on it at once.
        binding.close.requestFocus()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun loadQrCode(binding: FragmentQrCodeDetailBinding, qrCodeUrl: String) {
        // Uses the image view's own context, so Glide's request follows the host that holds the
        // view.
        val context = binding.qrCode.context
        if (context == null) {
            Timber.e("Context is null.")
            return
        }
        // Glide.with throws for a destroyed activity; the QR code is then left empty.
        runCatching { Glide.with(context) }
            .onSuccess { it.load(qrCodeUrl).into(binding.qrCode) }
            .onFailure { Timber.e(it) }
    }
}
