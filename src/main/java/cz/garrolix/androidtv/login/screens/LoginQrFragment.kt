/*
 * Shows a pairing QR code that the parent fragment's view model publishes. While the view is at
 * least STARTED, the fragment collects qrCodeState from that shared view model. Loading or null
 * shows a shimmering placeholder. Ready loads the URL with Glide and swaps the placeholder for the
 * image only once the drawable arrives. The binding lives from onCreateView to onDestroyView, and
 * the display helpers return early outside that window.
 */
package cz.garrolix.androidtv.login.screens

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.dpToPxInt
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentLoginQrBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class LoginQrFragment : Hilt_LoginQrFragment() {

    /**
     * Injected by Hilt and used in onViewCreated to fill the title and the instruction text with
     * translated strings.
     */
    @Inject
    lateinit var stringProvider: StringProvider

    // Shared with the parent fragment
    private val viewModel: LoginWebViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Set in onCreateView and cleared in onDestroyView, so the display helpers do nothing when
     * flow emissions arrive after the view is gone.
     */
    private var binding: FragmentLoginQrBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentLoginQrBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        handleQrCode()

        val binding = this.binding ?: return

        binding.title.text = stringProvider.tr(Translation.PAIR_YOUR_DEVICE)
        binding.qrCodeText.text = stringProvider.tr(Translation.QR_CODE_INSTRUCTIONS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment, which can outlive its view, from holding the
        // destroyed view hierarchy.
        binding = null
    }

    private fun handleQrCode() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below STARTED and starts again on
            // the next start, so a restart re-reads the current state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                handleQrCodeDisplay(this)
            }
        }
    }

    private fun handleQrCodeDisplay(lifecycleScope: CoroutineScope): Job =
        lifecycleScope.launch {
            viewModel.qrCodeState.collect { state ->
                when (state) {
                    is QrCodeState.Ready -> {
                        Timber.d("ready: ${state.url}")
                        displayQrCode(state.url)
                    }

                    // Only logged, so whatever the placeholder or image last showed stays on
                    // screen.
                    QrCodeState.Error -> Timber.d("error")
                    // A null state, such as before any value is set, is treated like Loading and
                    // shows the shimmer.
                    QrCodeState.Loading, null -> {
                        Timber.d("loading")
                        displayQrCodeLoading()
                    }
                }
            }
        }

    private fun displayQrCode(qrCodeUrl: String) {
        val binding = this.binding ?: return

        val context = this.context ?: return
        // The width and the height passed to Glide's override both come from this one dimension
        // through dpToPxInt, so the request is square.
        val size = context.resources.getDimension(R.dimen.qr_code_width_height)

        val qrCodeImageView = binding.qrCodeImageView
        val context1 = qrCodeImageView.context

        if (context1 == null) {
            Timber.e("Context is null.")
            return
        }

        // Glide.with can throw, for example for a destroyed activity, and runCatching turns that
        // into a log entry.
        runCatching {
            Glide.with(context1)
        }.onSuccess { requestManager ->
            requestManager.load(qrCodeUrl)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide apply its default failure handling, and the
                        // shimmer placeholder stays visible.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Uses the binding captured when the load started, not the field.
                        displayQrCodeView(binding)
                        // Returning false lets Glide still set the drawable into qrCodeImageView.
                        return false
                    }

                })
                .override(size.dpToPxInt, size.dpToPxInt)
                .into(binding.qrCodeImageView)
        }.onFailure(Timber::e)
    }

    private fun displayQrCodeLoading() {
        val binding = this.binding ?: return

        binding.qrCodeShimmerLayout.showShimmer(true)
        binding.qrCodePlaceholder.setVisible()
        binding.qrCodeImageView.setGone()
    }

    private fun displayQrCodeView(binding: FragmentLoginQrBinding) {
        binding.qrCodePlaceholder.setGone()
        binding.qrCodeImageView.setVisible()
        binding.qrCodeShimmerLayout.hideShimmer()
    }

}
