/*
 * Shows a channel list made of four RecyclerViews: two vertical ones (top, bottom) and two
 * horizontal ones (left, right). Their adapters come from the injected adapter manager, and a
 * scroll manager moves through them and calls back into this fragment whenever the focused channel
 * or program changes. onCreate reads the repository type and sets up the view model, onCreateView
 * builds the lists while the root stays hidden, and onViewCreated starts observing and calls
 * prepare. When the initial data arrives, the root is shown, the channels are filled in, the list
 * scrolls to the initial channel, and program adapters are attached with a one-shot observer that
 * later gives way to a simpler one. View model events either open a broadcast detail or post a
 * player screen.
 */
package cz.garrolix.androidtv.channel.list

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.repository.epg.ChannelEpgItem
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.android.repository.service.UserServiceUtil
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.channel.list.item.ChannelListInitialData
import cz.garrolix.androidtv.channel.list.item.MiddleActionSource
import cz.garrolix.androidtv.channel.list.scroll.ChannelListAdapterManager
import cz.garrolix.androidtv.channel.list.scroll.ChannelListScrollManager
import cz.garrolix.androidtv.channel.list.scroll.ChannelListScrollManagerController
import cz.garrolix.androidtv.databinding.FragmentChannelListBinding
import cz.garrolix.androidtv.detail.DetailResolver
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.menu.MenuBridge
import cz.garrolix.androidtv.main.screenmanager.ScreenManager
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.main.screenmanager.screen.toLockableScreen
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the scroll manager's controller, a menu bridge and a key-down listener for the main
 * screen.
 */
@AndroidEntryPoint
open class ChannelListFragment : Hilt_ChannelListFragment(), ChannelListScrollManagerController, MenuBridge, OnKeyDownFragmentListener {

    @Inject
    lateinit var adapterManager: ChannelListAdapterManager

    @Inject
    lateinit var detailResolver: DetailResolver

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var pinInfo: PinInfo

    @Inject
    lateinit var screenManager: ScreenManager

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    @Inject
    lateinit var timeInfo: TimeInfo

    @Inject
    lateinit var userServiceUtil: UserServiceUtil

    /**
     * Argument key under which the creator must put an EpgRepository.Type; onCreate throws if the
     * value cannot be read.
     */
    protected val argRepositoryType = "repository_type"

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks reach it with ?. so a call
     * after the view is gone does nothing.
     */
    private var binding: FragmentChannelListBinding? = null

    /**
     * Has the same lifetime as binding: created in onCreateView, cleaned up and cleared in
     * onDestroyView.
     */
    private var scrollManager: ChannelListScrollManager? = null

    private val viewModel: ChannelListViewModel by viewModels()

    private val disposables = CompositeDisposable()

    private lateinit var repositoryType: EpgRepository.Type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 the typed getSerializable overload is used, while older versions use the
        // deprecated call with a safe cast; missing arguments or a missing key end in the
        // IllegalArgumentException.
        val type = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(argRepositoryType, EpgRepository.Type::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(argRepositoryType) as? EpgRepository.Type
            }
        } ?: throw IllegalArgumentException("Please provide repository type")

        this.repositoryType = type

        // Runs before onViewCreated calls viewModel.prepare, so the view model knows its
        // repository type when preparing.
        viewModel.setup(type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentChannelListBinding.inflate(inflater, container, false)

        this.binding = binding
        // Stays invisible until onPrepared calls setVisible, so the empty lists are not shown
        // while data loads.
        binding.root.visibility = View.INVISIBLE

        binding.apply {
            topList.let {
                // Without an item animator, items are not animated when the frequent data updates
                // change them.
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                it.adapter = adapterManager.topAdapter
            }

            bottomList.let {
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                it.adapter = adapterManager.bottomAdapter
            }

            leftList.let {
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                it.adapter = adapterManager.leftAdapter
            }

            rightList.let {
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                it.adapter = adapterManager.rightAdapter
            }

            // Takes the frame and all four lists, with this fragment as controller; it reports
            // back through onChannelChanged, onProgramChanged and selectedLiveProgramPosition.
            scrollManager = ChannelListScrollManager(
                requireContext(),
                this@ChannelListFragment,
                frame,
                topList,
                bottomList,
                leftList,
                rightList
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()

        viewModel.prepare()
    }

    private fun observeData() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view; a null initial
        // data value is ignored.
        viewModel.data.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                onPrepared(data)
            }
        }

        viewModel.updateTick.observe(viewLifecycleOwner) {
            onDataUpdated()
        }

        viewModel.goToDetailEvent.observe(viewLifecycleOwner) { broadcastPlayable ->
            detailResolver.openDetail(
                broadcastPlayable.contentId,
                DetailContext.BROADCAST_FROM_EPG,
                SourcePlay.CHANNEL_LIST,
                broadcastPlayable
            )
        }

        // Wraps the playable in a PlayerScreen with the BROADCAST_EVENT context and CHANNEL_LIST
        // collector data; toLockableScreen is given pinInfo before the screen change is posted.
        viewModel.playEvent.observe(viewLifecycleOwner) { broadcastPlayable ->
            screenManagerBus.changeScreenMessage.post(
                PlayerScreen(
                    PlayerFragment.Arguments(
                        broadcastPlayable,
                        PlayContext.BROADCAST_EVENT,
                        playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                            SourcePlay.CHANNEL_LIST,
                            broadcastPlayable.id
                        )
                    )
                ).toLockableScreen(broadcastPlayable, pinInfo)
            )
        }
    }

    private fun onPrepared(data: ChannelListInitialData) {
        binding?.root?.apply {
            setVisible()
        }

        adapterManager.setupChannelAdapters(data.channels)

        // Without an initial playable only the channel adapters are filled: there is no scroll, no
        // program adapter and no load.
        val playable = data.initialPlayable ?: return

        // If no channel matches, indexOfFirst gives -1, and that value is passed to onLoaded
        // unchanged.
        val channelPosition = data.channels.indexOfFirst { it.channel == playable.channel }

        scrollManager?.onLoaded(channelPosition)

        adapterManager.setupProgramAdapters(object : ChannelEpgRepository.ChangeObserver {
            override fun onFirstDataInserted() {
                // Prefers the row of the initial playable and falls back to the live item; if both
                // are null nothing scrolls or binds, but the observer is still replaced.
                val positionToScroll = adapterManager.getPlayablePosition(data.initialPlayable)
                    ?: adapterManager.getLiveItemPosition()

                positionToScroll?.let { position ->
                    scrollManager?.scrollToProgramByPosition(position)
                    val item = adapterManager.getItemByPosition(position)
                    item?.let { project ->
                        binding?.middle?.bind(project, true)
                    }
                }

                // After the first insert the observer is swapped, so later first-data inserts
                // scroll to the live program instead of looking for the initial playable.
                adapterManager.setChangeObserver(createSubsequentChangeObserver())
            }

            override fun onLoadingMocksInserted() {
                // A loading placeholder is bound to the middle view with false, the same flag
                // onProgramChanged uses.
                adapterManager.findLoadingMock()?.let { item ->
                    Timber.d("#CL loadingMock requested @ ${item.channel.title}")
                    binding?.middle?.bind(item, false)
                }
            }

        })

        // Called after the observer is registered, so the first data this load inserts reaches
        // that observer.
        viewModel.load(playable)
    }

    private fun createSubsequentChangeObserver(): ChannelEpgRepository.ChangeObserver {
        return object : ChannelEpgRepository.ChangeObserver {
            override fun onFirstDataInserted() {
                scrollManager?.scrollToLiveProgram()
                adapterManager.getLiveItem()?.let { item ->
                    binding?.middle?.bind(item, true)
                }
            }
            /**
             * Once the first data has been handled, loading placeholders no longer rebind the
             * middle view.
             */
            override fun onLoadingMocksInserted() = Unit
        }
    }

    override val selectedLiveProgramPosition: Int?
        get() {
            return adapterManager.getLiveItemPosition()
        }

    override fun onChannelChanged(position: Int) {
        Timber.d("#cl onChannelChanged($position)")

        // A position with no channel is ignored; otherwise the view model loads that channel.
        adapterManager.getChannelByPosition(position)?.let(viewModel::load)
    }

    /**
     * Called by the scroll manager; the item is always shown in the middle view, but only a
     * ChannelEpgItem.Data item triggers a load, so placeholder items are only displayed.
     */
    override fun onProgramChanged(position: Int) {
        Timber.d("#cl onProgramChanged($position)")

        val item = adapterManager.getItemByPosition(position) ?: return

        binding?.middle?.bind(item, false)

        if (item is ChannelEpgItem.Data) {
            viewModel.load(item.playable)
        }
    }

    override fun onMiddleClicked(middleActionSource: MiddleActionSource) {
        // The playable comes from the item the middle view is currently bound to; Data and
        // NoDataMock items carry one, and any other item type ignores the click.
        val playable = binding?.middle?.getConnectedItem()?.let { item ->
            when (item) {
                is ChannelEpgItem.Data -> item.playable
                is ChannelEpgItem.NoDataMock -> item.playable
                else -> null
            }
        } ?: return

        viewModel.onMiddleClicked(playable, middleActionSource)
    }

    /**
     * Runs on each updateTick; the rebind block scrolls to the live program and feeds its position
     * through onProgramChanged, which binds the item and loads it.
     */
    private fun onDataUpdated() {
        adapterManager.onDataUpdated()

        binding?.middle?.rebind {
            scrollManager?.scrollToLiveProgram()
            adapterManager.getLiveItemPosition()?.let(::onProgramChanged)
        }
    }

    override fun getChannelIndexByChannelNumber(channelPosition: Int): Int {
        return adapterManager.getChannelIndexByChannelNumber(channelPosition)
    }

    /**
     * Returns false so the caller handles the number itself when isLcnActive is set; otherwise
     * scrolls to the channel number and reports it as handled.
     */
    override fun onNumericDialogInvoked(number: Int): Boolean {
        if (userServiceUtil.isLcnActive) {
            return false
        }
        scrollManager?.scrollToChannelNumber(number)
        return true
    }

    /**
     * Only the info key is consumed; every other key returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) = KeyCode.from(keyCode).isInfo()

    /**
     * Teardown runs in order: binding, disposables, scroll manager, adapters, then the view model,
     * all before super.onDestroyView.
     */
    override fun onDestroyView() {
        Timber.d("onDestroyView")

        binding = null

        disposables.clear()

        scrollManager?.cleanup()
        scrollManager = null

        adapterManager.cleanup()

        viewModel.onDestroyView()

        super.onDestroyView()
    }

    //region MenuBridge
    override fun willMenuOpenOnFocusLeftEdge() = false

    override fun onMenuFocused() = super<MenuBridge>.onMenuFocused()

    override fun onScreenFocused() = super<MenuBridge>.onScreenFocused()

    /**
     * Channel up and down presses are always reported as handled here.
     */
    override fun onChannelUpDownPressed(isUp: Boolean) = true

    /**
     * Focus leaving the menu goes to the frame, or to null once the view has been destroyed.
     */
    override fun onFocusSearchFromMenu() = binding?.frame
    //endregion

}
