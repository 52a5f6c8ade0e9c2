/*
 * Shows a content detail screen with a backdrop image and an info card, plus a nested grid of
 * action buttons. Both fragments find the enclosing DetailRootFragment in onAttach and take its
 * DetailRootViewModel, so they share one state source. DetailFragment observes the content state
 * and then calls loadBase. ButtonsFragment observes the button list and the freeze and unfreeze
 * events, and forwards clicks to ContentActionButton items. The view model must be resolved in
 * onAttach, before onViewCreated registers any observer.
 */
package cz.garrolix.androidtv.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import cz.garrolix.android.entities.content.Content
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.databinding.FragmentDetailContentBinding
import cz.garrolix.androidtv.detail.component.DetailButtonAdapter
import cz.garrolix.androidtv.eventdetail.buttons.ContentActionButton
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class DetailFragment : Hilt_DetailFragment() {

    @Inject
    lateinit var cardUtils: CardUtils

    /**
     * Non-null only between onCreateView and onDestroyView; nulling it afterwards drops references
     * to the destroyed view.
     */
    private var binding: FragmentDetailContentBinding? = null
    private lateinit var detailRootViewModel: DetailRootViewModel

    /**
     * The walk starts at this fragment and climbs parentFragment links until it finds a
     * DetailRootFragment. Attaching outside that fragment fails here with IllegalStateException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is shared with the enclosing DetailRootFragment
        val rootFragment = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<DetailRootFragment>()
            .firstOrNull()
            ?: throw IllegalStateException("Parent DetailRootFragment of ${javaClass.simpleName} does not exist")
        // Scoping the provider to the root fragment, not to this one, makes every fragment below
        // it receive the same instance.
        detailRootViewModel = ViewModelProvider(rootFragment).get(DetailRootViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailContentBinding.inflate(inflater, container, false)

        // Hosted in this fragment's child manager, so ButtonsFragment's parent walk passes through
        // this fragment to the same root.
        childFragmentManager.setInnerFragment(
            R.id.buttonsContainer,
            ButtonsFragment.newInstance()
        )

        // Safe to assert non-null because binding was assigned two lines above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // Observers are registered first, then loading starts; this runs on every view creation,
        // so a recreated view reloads the base data.
        detailRootViewModel.loadBase()
    }

    private fun observeData() {
        // The binding check skips updates that arrive while no view binding exists.
        detailRootViewModel.detailContentState.observe(viewLifecycleOwner) { content ->
            binding?.let {
                setBackdrop(content, it)
                cardUtils.bindContentWithDescription(content, it.cardInfo, 3)
            }
        }
    }

    private fun setBackdrop(content: Content, binding: FragmentDetailContentBinding) {
        // If context is null, the elvis branch logs it. Otherwise runCatching captures a
        // Glide.with failure, which onFailure logs. Because the Result is non-null, the elvis only
        // fires for a missing context.
        context
            ?.let { context -> runCatching { Glide.with(context) } }
            ?.onSuccess { glideRequestsManager ->
                glideRequestsManager
                    .load(content.backdrop?.url)
                    .centerCrop()
                    .into(binding.background)
            }
            ?.onFailure { throwable -> Timber.e(throwable) }
            ?: Timber.e("Context is null.")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @AndroidEntryPoint
    class ButtonsFragment : Hilt_DetailFragment_ButtonsFragment() {

        companion object {

            fun newInstance(): ButtonsFragment = ButtonsFragment()
        }

        private lateinit var detailRootViewModel: DetailRootViewModel

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The view model is shared with the enclosing DetailRootFragment
            val rootFragment = generateSequence<Fragment>(this) { it.parentFragment }
                .filterIsInstance<DetailRootFragment>()
                .firstOrNull()
                ?: throw IllegalStateException("Parent DetailRootFragment of ${javaClass.simpleName} does not exist")
            detailRootViewModel = ViewModelProvider(rootFragment).get(DetailRootViewModel::class.java)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            observeData()
            setupOnItemClickListener()
        }

        private fun observeData() {
            detailRootViewModel.buttonsState.observe(viewLifecycleOwner) { buttons ->
                gridAdapter.update(buttons)
            }

            // The event carries an adapter position, which is turned into the item at that index
            // before freezing.
            detailRootViewModel.freezeButtonEvent.observe(viewLifecycleOwner) { buttonPos ->
                gridAdapter.freezeButton(gridAdapter[buttonPos])
            }

            // The event payload is ignored; every frozen button is released.
            detailRootViewModel.unfreezeButtonsEvent.observe(viewLifecycleOwner) {
                gridAdapter.unfreezeButtons()
            }
        }

        override fun createAdapter(): DetailButtonAdapter = DetailButtonAdapter(
            stringProvider = stringProvider,
            buttonWidthDp = 250,
            buttonHeightDp = 36
        )

        private fun setupOnItemClickListener() {
            // Only ContentActionButton items respond to clicks; any other item type is ignored.
            setOnItemViewClickedListener { _, item, _, _ ->
                if (item is ContentActionButton) {
                    item.click()
                }
            }
        }

        /**
         * No horizontal padding; only the top and bottom insets use dimensions.
         */
        override fun getContentPadding(): LeanbackDimenPadding = LeanbackDimenPadding(
            left = R.dimen.zero,
            top = R.dimen.event_detail_buttons_padding_top,
            right = R.dimen.zero,
            bottom = R.dimen.event_detail_buttons_padding_bottom
        )

        override fun getItemSpacing(): LeanbackGridItemSpacing = LeanbackGridItemSpacing(
            horizontal = R.dimen.event_detail_item_spacing,
            vertical = R.dimen.event_detail_item_spacing
        )
    }
}
