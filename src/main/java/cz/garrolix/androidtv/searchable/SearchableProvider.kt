/*
 * Answers the system search's suggestion queries with EPG programs. query checks that an account
 * is logged in, then cleans the first selection argument into lowercase ASCII text and starts the
 * repository search on an IO thread. It blocks on a latch until the search succeeds or fails.
 * createCursor then turns the programs into a MatrixCursor with one row per program. A failed
 * search leaves the data null and yields an empty cursor, while a logged-out user gets null.
 */
package cz.garrolix.androidtv.searchable

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.support.v4.media.RatingCompat
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.util.lowerCaseUsingDefaultLocale
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.androidtv.entry.DeepLinkUriUtil
import cz.garrolix.androidtv.util.AccountUtil
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.Normalizer
import java.util.concurrent.CountDownLatch
import org.joda.time.DateTime
import timber.log.Timber

class SearchableProvider : ContentProvider() {

    /**
     * Hilt does not inject into a ContentProvider, so query pulls the EpgRepository from the
     * singleton component through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SearchableProviderEntryPoint { fun epgRepository(): EpgRepository }

    /**
     * Collects the search subscriptions that query hands to Rx.subscribeSingle.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(): Boolean {
        Timber.d("#SearchableProvider onCreate")
        // Returning true tells the system the provider loaded, and no setup is done here.
        return true
    }

    // Decomposes accents, then keeps only ASCII letters, digits and spaces.
    private fun toSearchableText(selection: String?) =
        selection?.let { Normalizer.normalize(it, Normalizer.Form.NFD) }?.filterNot { it !in 'A'..'Z' && it !in 'a'..'z' && it !in '0'..'9' && it != ' ' }?.lowerCaseUsingDefaultLocale().orEmpty()

    /**
     * The column names are the string values of SearchManager's SUGGEST_COLUMN_* constants, which
     * the system search reads. A null or empty list gives a cursor with columns and zero rows.
     */
    private fun createCursor(programs: List<Program>?): Cursor {
        val cursor = MatrixCursor(
            arrayOf(
                "_id",
                "suggest_intent_data",
                "suggest_intent_data_id",
                "suggest_text_1",
                "suggest_text_2",
                "suggest_result_card_image",
                "suggest_rating_score",
                "suggest_rating_style",
                "suggest_duration",
                "suggest_production_year",
                "suggest_is_live",
                "suggest_content_type"
            )
        )
        programs?.forEach {
            // The search UI appends suggest_intent_data_id to suggest_intent_data, so the launched
            // intent carries the detail-URI prefix plus the event id. The score is null when the
            // program has none. Duration is in milliseconds, and is_live is computed against the
            // time the cursor is built.
            cursor.newRow()
            .add("_id", it.eventId)
            .add("suggest_intent_data", DeepLinkUriUtil.buildOpenDetailUriPrefix(context!!))
            .add("suggest_intent_data_id", it.eventId)
            .add("suggest_text_1", it.title)
            .add("suggest_text_2", it.description)
            .add("suggest_result_card_image", it.poster)
            .add("suggest_rating_style", RatingCompat.RATING_5_STARS)
            .add("suggest_rating_score", it.score?.toFloat())
            .add("suggest_duration", it.duration.millis)
            .add("suggest_production_year", it.year)
            .add("suggest_is_live", it.isLive(DateTime.now()))
            .add("suggest_content_type", "video/mp4")
        }
        return cursor
    }

    /**
     * Only the first selectionArgs entry is used, and uri, projection, selection and sortOrder are
     * ignored.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        Timber.d("#SearchableProvider query")
        val context = context!!
        if (!AccountUtil.validateAccountLoggedIn(context))
            return null
        // The search runs asynchronously; the latch blocks until it succeeds or fails.
        val latch = CountDownLatch(1)
        // Written on the IO thread before countDown, so after await the calling thread sees the
        // assigned list.
        var data: List<Program>? = null
        // For example, "Čaj 2!" becomes "caj 2", and a missing argument becomes an empty string.
        Timber.d("#SearchableProvider starting search on ${toSearchableText(selectionArgs?.firstOrNull())}")
        Rx.subscribeSingle(
            EntryPointAccessors.fromApplication(context, SearchableProviderEntryPoint::class.java)
                .epgRepository()
                .search(toSearchableText(selectionArgs?.firstOrNull())),
            {
                Timber.d("#SearchableProvider success raw count ${it.size}")
                data = it
                latch.countDown()
            },
            {
                // Counting down without setting data makes the error case return an empty cursor
                // rather than null.
                latch.countDown()
                Timber.d("#SearchableProvider err")
            },
            SingleTransformer<List<Program>, List<Program>> { it.subscribeOn(Schedulers.io()) },
            disposables
        )
        Timber.d("#SearchableProvider await")
        // Returns only after one of the two callbacks has counted down.
        latch.await()
        val cursor = createCursor(data)
        Timber.d("#SearchableProvier cursor size ${cursor.count}")
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Not yet implemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        TODO("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Not yet implemented")
    }

    /**
     * No MIME type is reported for any uri.
     */
    override fun getType(uri: Uri): String? {
        Timber.d("#SearchableProvider getType")
        return null
    }
}
