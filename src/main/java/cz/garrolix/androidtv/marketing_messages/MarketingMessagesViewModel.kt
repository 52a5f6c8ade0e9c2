/*
 * Loads marketing messages from the repository on the IO dispatcher, wraps each with its position
 * and read state, and publishes them through a StateFlow alongside loading and empty LiveData
 * flags. initLoad starts this and records the source screen used when reporting actions. Selecting
 * a message marks it read, reports a READ action, decrements the heartbeat message count and may
 * clear the matching overlay, then emits gradient toggles and the new selection. Confirming on the
 * detail opens a QR code screen when the selected message has a non-empty code, and closing that
 * screen sends focus back to the detail.
 */
package cz.garrolix.androidtv.marketing_messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cz.garrolix.android.collector.model.flowType.MarketingMessageAction
import cz.garrolix.android.collector.reporter.MarketingMessageActionReporter
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.repository.MessageRepository
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.detail_qr_code.QrCodeDetailWrapper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.await

import timber.log.Timber

class MarketingMessagesViewModel @Inject constructor(
    private val messageRepository: MessageRepository,
    private val marketingMessageActionReporter: MarketingMessageActionReporter,
    private val heartBeatManager: HeartBeatManager,
) : BaseViewModel() {

    private val _messages = MutableStateFlow(listOf<MarketingMessageWrapper>())
    val messages: StateFlow<List<MarketingMessageWrapper>> = _messages

    private val _selectedMarketingMessage = MutableStateFlow<MarketingMessageWrapper?>(null)
    val selectedMarketingMessage: StateFlow<MarketingMessageWrapper?> = _selectedMarketingMessage

    val isLoadingState = MutableLiveData(true)
    val emptyState = MutableLiveData(false)
    val showQrCodeDetailScreenEvent = SingleLiveEvent.Data<QrCodeDetailWrapper>()
    val focusDetailEvent = SingleLiveEvent.Empty()

    /**
     * Set only when the repository call completes without throwing, so a failed load leaves it
     * false and the next initLoad tries again.
     */
    var initDataLoaded: Boolean = false
        private set

    private var shouldReturnToDetail: Boolean = false
    var focusedContentId: Int? = null

    private var sourceScreen: SourcePlay = SourcePlay.MARKETING_MESSAGE

    val selectMessageOnPosition = SingleLiveEvent.Data<Int>()

    /**
     * The source screen is stored even when loading is skipped, so later READ reports use the
     * latest caller.
     */
    fun initLoad(sourceScreen: SourcePlay, selectedId: Long? = null) {
        this.sourceScreen = sourceScreen

        if (initDataLoaded) {
            return
        } else {
            getMessages(selectedId)
        }
    }

    private fun getMessages(selectedId: Long? = null) {
        isLoadingState.value = true

        viewModelScope.launch {
            val data = try {
                withContext(Dispatchers.IO) {
                    messageRepository
                        .marketingMessages
                        .await()
                }.getOrNull().orEmpty()
                    .mapIndexed { index, it ->
                        MarketingMessageWrapper(it, index, it.isRead())
                    }.apply {
                        initDataLoaded = true
                    }
            } catch (e: Throwable) {
                Timber.e(e)
                listOf()
            }
            
            isLoadingState.value = false
            emptyState.value = data.isEmpty()
            _messages.value = data

            // Runs after the list is published, so the emitted position indexes the list observers
            // already hold.
            selectMessageIfNeeded(data, selectedId)
        }
    }

    private fun selectMessageIfNeeded(data: List<MarketingMessageWrapper>, selectedId: Long?) {
        if (selectedId == null) return

        // No selection event is sent when the id is not in the loaded list.
        val selectedMessageIndex = data.indexOfFirst { it.message.id == selectedId }
        if (selectedMessageIndex != -1) {
            selectMessageOnPosition.call(selectedMessageIndex)
        }
    }

    fun onQrCodeClosed() {
        if (!shouldReturnToDetail) return

        shouldReturnToDetail = false
        focusDetailEvent.call()
    }

    val toggleTopListGradientEvent = SingleLiveEvent.Data<Boolean>()
    val toggleBottomListGradientEvent = SingleLiveEvent.Data<Boolean>()

    fun onSelectedMessage(item: MarketingMessageWrapper) {
        // The stored wrapper is looked up by id because its read flag is what the check below and
        // the assignment at the end use.
        val message = messages.value.find { it.message.id == item.message.id }
        val messageToBeClosedId = (heartBeatManager.overlayMessage.value as? MarketingMessage)?.id

        // Reporting and the count decrement happen only the first time an unread message is
        // selected, because the flag is set to true afterwards.
        if (message != null && !message.read) {
            marketingMessageActionReporter.report(
                MarketingMessageAction(
                    id = item.message.id,
                    source = sourceScreen.id,
                    action = cz.garrolix.android.utils.collector.MarketingMessageAction.READ.id,
                )
            )
            heartBeatManager.decrementMessageCount()

            if (messageToBeClosedId != null && message.message.id == messageToBeClosedId) {
                heartBeatManager.clearActiveOverlayMessage()
            }
        }

        // With 10 messages, index 3 shows the top gradient (3 > 2); index 6 shows the bottom one
        // (6 + 3 = 9 < 10), index 7 does not (10 < 10 is false).
        toggleTopListGradientEvent.call(item.index > TOP_GRADIENT_INDEX_TRIGGER)
        toggleBottomListGradientEvent.call(item.index + BOTTOM_GRADIENT_INDEX_TRIGGER < messages.value.size)

        // The flag is changed in place, so the messages StateFlow emits nothing new.
        message?.read = true
        _selectedMarketingMessage.value = item
    }

    /**
     * A null focus id counts as not focused.
     */
    fun isDetailFocused() = focusedContentId?.let {
        it == R.id.detailContainer
    } ?: false

    fun detailConfirmPressed() {
        val qrCodeDetailWrapper = selectedMarketingMessage.value?.message?.qrCode?.let {
            // An empty code returns from detailConfirmPressed itself, so no event is sent and the
            // return flag stays unchanged.
            if (it.isEmpty()) return

            // Read by onQrCodeClosed, which then refocuses the detail once and clears the flag.
            shouldReturnToDetail = true
            QrCodeDetailWrapper(it, selectedMarketingMessage.value?.message?.link)
        }

        qrCodeDetailWrapper?.let {
            showQrCodeDetailScreenEvent.call(it)
        }
    }

    fun onListItemClicked() {
        focusDetailEvent.call()
    }

    fun getSelectedMessageId(): Long? = selectedMarketingMessage.value?.message?.id

    companion object {
        private const val TOP_GRADIENT_INDEX_TRIGGER = 2
        private const val BOTTOM_GRADIENT_INDEX_TRIGGER = 3
    }
}
