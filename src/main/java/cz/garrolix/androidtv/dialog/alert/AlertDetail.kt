/*
 * Shows an alert screen whose title and optional QR code come from the navigation arguments, with
 * its buttons in a nested ButtonsFragment. Both fragments use one AlertDetailViewModel instance,
 * because the nested fragment scopes its view model to its parent fragment. The outer fragment
 * observes the button list, which sets the container height, and goBack, which pops the back
 * stack. The nested fragment pushes the same button list into its grid and forwards clicks.
 */
package cz.garrolix.androidtv.dialog.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import cz.garrolix.android.common.util.dpToPxInt
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonsFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentGeneralQuestionDialogBinding
import cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.adapters.PinDialogButtonAdapter
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class AlertDetail : Hilt_AlertDetail() {

    /**
     * Nullable because it is cleared in onDestroyView; methods that run after that return early
     * instead of touching stale views.
     */
    private var binding: FragmentGeneralQuestionDialogBinding? = null

    private val viewModel by viewModels<AlertDetailViewModel>()
    private val args: AlertDetailArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentGeneralQuestionDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        setupButtonsFragment(ButtonsFragment())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before viewModel.init() so that values posted during init reach
        // this view.
        observeData()
        setViews(args.data)
        viewModel.init()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        viewModel.buttons.observe(viewLifecycleOwner) {
            // The container height is derived from the number of buttons; binding is passed as
            // nullable since the view may already be gone.
            setButtonsContainerHeight(binding?.buttonsContainer, it.size)
        }
        viewModel.goBack.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }

    private fun setViews(args: AlertDetailWrapperArgs) {
        val binding = binding ?: return

        binding.title.text = args.label

        val qrCodeUrl = args.button.qrCodeUrl
        // The same non-blank check drives visibility and loading, so a null or blank URL hides the
        // image and never starts Glide.
        binding.qrCode.isVisible = !qrCodeUrl.isNullOrBlank()
        if (!qrCodeUrl.isNullOrBlank()) {
            binding.qrCode.loadQrCode(qrCodeUrl)
        }
    }

    private fun ShapeableImageView.loadQrCode(url: String) {
        // Size comes from the fragment's resources, the context from the view
        val sizePx = this@AlertDetail.resources.getDimension(R.dimen.alert_qr_code_dimension).dpToPxInt
        val context = context
        if (context == null) {
            Timber.e("Context is null.")
            return
        }
        // Any exception from Glide.with is logged rather than propagated, leaving the image empty.
        runCatching {
            Glide.with(context)
        }.onSuccess {
            // The override makes Glide decode the image at a square sizePx by sizePx.
            it
                .load(url)
                .override(sizePx, sizePx)
                .into(this)
        }.onFailure {
            Timber.e(it)
        }
    }

    class ButtonsFragment : RectangleButtonsFragment() {

        /**
         * Scoped to the parent fragment, so this is the same instance AlertDetail uses;
         * requireParentFragment throws if this fragment is not hosted as a child.
         */
        private val viewModel by viewModels<AlertDetailViewModel>(::requireParentFragment)

        override fun createAdapter(): PinDialogButtonAdapter {
            return PinDialogButtonAdapter()
        }

        override fun getItemSpacing(): LeanbackGridItemSpacing {
            return LeanbackGridItemSpacing(
                horizontal = R.dimen.profiles_edit_profile_button_spacing,
                vertical = R.dimen.zero,
            )
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
        }

        private fun observeData() {
            viewModel.buttons.observe(viewLifecycleOwner) {
                gridAdapter.update(it)
            }
        }

        override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
            return OnItemViewClickedListener { _, item, _, _ ->
                if (item is RectangleButton && item.enabled && !item.frozen) {
                    item.click()
                }
            }
        }
    }
}
