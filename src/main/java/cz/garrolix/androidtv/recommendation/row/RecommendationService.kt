/*
 * When the device reports the old recommendation support type and an account is logged in, each
 * handled intent cancels earlier recommendation notifications, then fetches continue-watching and
 * popular content from the repository and posts up to five items of each as ContentRecommendation
 * notifications. The counter currentItem is the state shared by these steps: it is reset to zero
 * per intent, used as the notification id and as the source of the sort-key priority, and
 * incremented after every post. Fetching and poster loading both block the calling thread, so all
 * notifications are posted before onHandleIntent returns.
 */
package cz.garrolix.androidtv.recommendation.row

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recommendation.app.ContentRecommendation
import com.bumptech.glide.Glide
import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.extensions.getMillisInt
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.RecommendationSupportType
import cz.garrolix.androidtv.app.ThisDevice
import cz.garrolix.androidtv.entry.EntryActivity
import cz.garrolix.androidtv.util.AccountUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import timber.log.Timber

// recommendation group tags -> general id of card recommendation category
private const val GROUP_TAG_CONTINUE_WATCHING = "CW"
private const val GROUP_TAG_POPULAR_CONTENT = "TOP_SHOWS"

// only ten items are available
private const val MAX_RECOMMENDATIONS = 10

/**
 * Loads events and shows them as recommendations on home screen for old android TV devices
 */
@AndroidEntryPoint
class RecommendationService: Hilt_RecommendationService("RecommendationService") {

    @Inject
    lateinit var contentRepository: ContentRepository

    private val scope = CoroutineScope(Dispatchers.IO)

    private var notificationManager: NotificationManagerCompat? = null
    /**
     * Doubles as notification id and priority input; with two groups capped at five items each,
     * ids run from 0 to at most 9.
     */
    private var currentItem: Int = 0

    override fun onCreate() {
        Timber.d("#RecommendationService onCreate")

        // prepare notification manager
        notificationManager = NotificationManagerCompat.from(applicationContext)

        super.onCreate()
    }

    /**
     * Cancelling the scope's children here and clearing the manager turns any later notify or
     * cancel call into a no-op.
     */
    override fun onDestroy() {
        Timber.d("#RecommendationService onDestroy")

        // release notification manager
        notificationManager = null

        // be sure that no job is active
        scope.coroutineContext.cancelChildren()

        super.onDestroy()
    }

    // -------------------------------------------------------------------------------- //

    // items added later get lower priority
    private val currentItemPriority: Float
        get() = (1f - currentItem * .1f).coerceAtLeast(0f)

    // -------------------------------------------------------------------------------- //

    override fun onHandleIntent(intent: Intent?) {
        // do nothing if this is new android based device
        if (ThisDevice.Device().recommendationSupportType != RecommendationSupportType.OLD) {
            return
        }

        // check if user is logged in
        if (!AccountUtil.validateAccountLoggedIn(applicationContext)) {
            return
        }

        // previous notification should be canceled
        cancelPreviousNotifications()
        // Reset only after cancelling, so this run reuses ids 0 to 9 and replaces the previous
        // notifications instead of piling up new ones.
        currentItem = 0

        // built continue watching list
        loadContinueWatching()

        // built top shows list
        loadPopularContent()
    }

    private fun loadContinueWatching() {
        // runBlocking keeps the fetch synchronous; on Error only a log line is written and this
        // group posts nothing, while later items still get ids counted from zero.
        runBlocking {
            contentRepository.getContinueWatching().also { response ->
                if (response is ContentResult.Error) {
                    Timber.e("Error retrieving continue watching items")
                } else if (response is ContentResult.Success) {
                    // take caps the group at half of MAX_RECOMMENDATIONS; an empty list posts
                    // nothing and leaves currentItem unchanged, so popular items start at id 0.
                    buildRecommendationItems(
                        GROUP_TAG_CONTINUE_WATCHING,
                        response.data.take(MAX_RECOMMENDATIONS / 2)
                    )
                }
            }
        }
    }

    private fun loadPopularContent() {
        runBlocking {
            // Runs after continue watching, so its items get the later ids and the lower sort
            // keys.
            contentRepository.getPopularContent().also { response ->
                if (response is ContentResult.Error) {
                    Timber.e("Error retrieving popular content")
                } else if (response is ContentResult.Success) {
                    buildRecommendationItems(
                        GROUP_TAG_POPULAR_CONTENT,
                        response.data.take(MAX_RECOMMENDATIONS / 2)
                    )
                }
            }
        }
    }

    private fun cancelPreviousNotifications() {
        // Covers ids 0 through 9, the full range buildRecommendationItems can assign across both
        // groups.
        repeat(MAX_RECOMMENDATIONS) { id ->
            notificationManager?.cancel(id)
        }
    }

    private fun buildRecommendationItems(groupTag: String, channelItems: List<ApiContent.RecommendationChannelItem>) {
        Timber.d("#RecommendationService building events -> ${channelItems.size}")

        channelItems.forEach { item ->
            val currentItemId = currentItem
            // A null position becomes 0 for both the progress value and the playback extra.
            val position = item.lastPosition?.millis

            // The sort key is the priority at this moment: with currentItem 0 it is 1.0, with 3
            // about 0.7, and from 10 on it clamps to 0.0.
            ContentRecommendation.Builder()
                .setBadgeIcon(R.drawable.ic_launcher_channels_logo)
                .setColor(ContextCompat.getColor(applicationContext, R.color.brand_darker_color))
                .setTitle(item.title)
                .setText(item.description)
                .setProgress(item.epgDuration.getMillisInt(), position?.toInt() ?: 0)
                .setGroup(groupTag)
                .setContentIntentData(ContentRecommendation.INTENT_TYPE_ACTIVITY, buildPendingIntent(item.id, position), 0, null)
                .setSortKey(currentItemPriority.toString())
                .also { Timber.d("#RecommendationService writing -> $currentItemId || $currentItemPriority || ${item.title}") }
                .also { addPosterBitmapIfExists(it, item.posterUrl) }
                .build()
                .getNotificationObject(applicationContext)
                .also {
                    // Uses the id captured before the builder chain, and the counter moves only
                    // after posting, so id and sort key describe the same item.
                    notificationManager?.notify(currentItemId, it)

                    // be sure that next item has lower priority
                    markItemAsProcessed()
                }
        }
    }

    private fun addPosterBitmapIfExists(builder: ContentRecommendation.Builder, bitmapUrl: String?) {
        // A null URL skips image loading and the recommendation is built without a content image.
        bitmapUrl?.let {
            try {
                // submit().get() blocks until Glide returns the bitmap scaled and center-cropped
                // to the poster card size; any exception is swallowed and the item is posted
                // without an image.
                val posterBitmap = Glide.with(applicationContext)
                    .asBitmap()
                    .load(it)
                    .override(applicationContext.resources.getDimensionPixelSize(R.dimen.poster_card_image_width), applicationContext.resources.getDimensionPixelSize(R.dimen.poster_card_image_height))
                    .centerCrop()
                    .submit()
                    .get()

                if (posterBitmap != null) {
                    builder.setContentImage(posterBitmap)
                }
            } catch (e: Exception) {
                // no bitmap was added, but it's still OK
            }
        }
    }

    /**
     * Returns a plain Intent; setContentIntentData wraps it as an activity intent with request
     * code 0.
     */
    private fun buildPendingIntent(eventId: String, position: Long?): Intent {
        // build intent applied for app entry activity
        val activityIntent = Intent(this, EntryActivity::class.java)
        // The event id as action makes each intent differ under Intent.filterEquals, so pending
        // intents with the same request code stay separate per item.
        activityIntent.action = eventId
        activityIntent.putExtra("cz.garrolix.android.EXTRA_ACTION_TYPE", "cz.garrolix.android.EXTRA_ACTION_START_PLAYBACK")
        activityIntent.putExtra("cz.garrolix.android.EXTRA_ITEM_TYPE", "event")
        activityIntent.putExtra("cz.garrolix.android.EXTRA_ITEM_ID", eventId)
        // A missing position is sent as 0 ms.
        activityIntent.putExtra("cz.garrolix.android.EXTRA_PLAYBACK_POSITION_MS", position ?: 0L)

        return activityIntent
    }

    // ---------------------------------------|----------------------------------------- //

    /**
     * After adding a result item we need to update counter
     */
    private fun markItemAsProcessed() {
        // current item now represents already added item
        // next item will be last (lowest priority)
        currentItem += 1
    }
}
