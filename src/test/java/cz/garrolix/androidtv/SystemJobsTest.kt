package cz.garrolix.androidtv

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ContentProvider
import android.content.ComponentName
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.tv.TvContract
import android.media.tv.TvInputInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import com.google.android.media.tv.companionlibrary.model.InternalProviderData
import com.google.android.media.tv.companionlibrary.model.Program
import com.google.android.media.tv.companionlibrary.sync.EpgSyncJobService
import cz.garrolix.android.common.media.exoplayer.ExoVideoController
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.recommendation.channel.SyncChannelJobService
import cz.garrolix.androidtv.recommendation.channel.SyncDataJobService
import cz.garrolix.androidtv.recommendation.channel.SyncJobUtil
import cz.garrolix.androidtv.recommendation.row.RecommendationService
import cz.garrolix.androidtv.settings.data.ids.SettingsActionId
import cz.garrolix.androidtv.settings.data.ids.SettingsCategoryId
import cz.garrolix.androidtv.settings.data.wrappers.SettingsActionItem
import cz.garrolix.androidtv.settings.fragment.SettingsDetailFragment
import cz.garrolix.androidtv.settings.fragment.SettingsListFragment
import cz.garrolix.androidtv.tvinput.RichTvInputEpgJobService
import cz.garrolix.androidtv.tvinput.RichTvInputService
import cz.garrolix.androidtv.tvinput.RichTvInputSetupActivity
import cz.garrolix.androidtv.util.FirmwareUrlProvider
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import java.net.NetworkInterface
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The jobs that Android starts for the app: the Live Channels TV input (setup, EPG job, a tuned session), home-screen
 * recommendations (preview channels, Watch Next) and the old recommendation notifications, the global search
 * provider and the system account authenticator; and the hidden debug mode with the MAC address in Settings → Device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class SystemJobsTest {

    /**
     * Live Channels asks the input's setup activity to scan (also once the activity was recreated); its EPG job writes
     * the channels and programmes into TvContract.
     */
    @Test
    fun liveChannelsSetupWritesChannelsAndProgrammes() {
        AppHost().use { host ->
            signIn(host)
            val tv = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
            val setup = Robolectric.buildActivity(RichTvInputSetupActivity::class.java,
                Intent(host.app, RichTvInputSetupActivity::class.java).putExtra(TvInputInfo.EXTRA_INPUT_ID, INPUT_ID)).setup()
            val button = { setup.get().window.decorView.button() }
            waitFor { button() != null }
            // recreated from its saved state, as after a configuration change, the setup screen comes back
            setup.recreate()
            waitFor { button() != null }
            button()!!.performClick()
            val job = runJob(host, RichTvInputEpgJobService::class.java)
            waitFor { shadowOf(job).isJobFinished }
            waitFor { button()!!.text == host.app.getString(android.R.string.ok) }
            button()!!.performClick()
            assertTrue(setup.get().isFinishing)
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(setup.get()).resultCode)
            assertTrue(pendingJobs(host).any { it.isPeriodic && it.service.className == RichTvInputEpgJobService::class.java.name })
            assertLiveChannels(host, tv)
        }
    }

    /** A session of the TV input tuned to a channel of the EPG job plays the programme's stream with the app's player. */
    @Test
    fun tunedSessionPlaysTheProgrammeStream() {
        AppHost().use { host ->
            signIn(host)
            val tv = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
            EpgSyncJobService.requestImmediateSync(host.app, INPUT_ID, ComponentName(host.app, RichTvInputEpgJobService::class.java))
            val job = runJob(host, RichTvInputEpgJobService::class.java)
            waitFor { shadowOf(job).isJobFinished }
            val (rowId, url) = assertLiveChannels(host, tv).first()
            val service = Robolectric.buildService(RichTvInputService::class.java).create().get()
            val session = service.onCreateSession(INPUT_ID)!!
            session.onTune(TvContract.buildChannelUri(rowId))
            val player = { ReflectionHelpers.getField<Any>(ReflectionHelpers.getField(session, "mPlayer"), "player") as ExoVideoController }
            waitFor { player().mPlayer?.currentMediaItem != null }
            assertEquals(url, player().mPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            session.onRelease()
        }
    }

    /**
     * The channel job creates the preview channels under the stand-in's row titles; each data job fills its channel
     * with play deep links, and a watched position the app reported reaches Watch Next.
     */
    @Test
    fun homeScreenChannelsAndWatchNext() {
        AppHost().use { host ->
            reportWatched(host, signIn(host))
            val tv = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
            SyncJobUtil.scheduleDataSync(host.app)
            val channelJob = runJob(host, SyncChannelJobService::class.java)
            waitFor { shadowOf(channelJob).isJobFinished }
            val channels = tv.rows("channel")
            assertEquals(setOf("Movies", "Continue watching", "Channels"), channels.map { it["display_name"] }.toSet())
            val dataJobs = pendingJobs(host).filter { it.service.className == SyncDataJobService::class.java.name }
            assertEquals(channels.map { it["_id"]!!.toLong() }.toSet(), dataJobs.map { it.extras.getLong(TvContract.EXTRA_CHANNEL_ID) }.toSet())
            dataJobs.map { runJob(it) }.forEach { job -> waitFor { shadowOf(job).isJobFinished } }
            channels.forEach { channel ->
                val programs = tv.rows("preview_program").filter { it["channel_id"] == channel["_id"] }
                assertTrue("${channel["display_name"]} is empty", programs.isNotEmpty())
                assertTrue(programs.all { it["intent_uri"]!!.startsWith("deeplink://${host.app.packageName}/play/") })
            }
            val next = tv.rows("watch_next_program").single()
            assertEquals(WATCHED_TITLE, next["title"])
            val link = Uri.parse(next["intent_uri"])
            assertEquals("deeplink://${host.app.packageName}", "${link.scheme}://${link.host}")
            assertEquals(listOf("play", "event", "vodEntry:$WATCHED_VOD", "${WATCHED_S * 1000}"), link.pathSegments)
        }
    }

    /**
     * Before Android 8 the service posts content recommendations: continue watching first, then popular content; a
     * later refresh replaces them in the same order.
     */
    @Test
    fun recommendationNotifications() {
        AppHost().use { host ->
            reportWatched(host, signIn(host))
            val sdk = Build.VERSION.SDK_INT
            // an Android TV below 8.0 (the framework underneath stays the one Robolectric runs)
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
            val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
            try {
                val service = Robolectric.buildIntentService(RecommendationService::class.java, Intent(host.app, RecommendationService::class.java))
                    .create().startCommand(0, 1)
                waitFor { notifications.allNotifications.map { it.group }.containsAll(listOf("CW", "TOP_SHOWS")) }
                // a later refresh by the same service replaces them, continue watching first again
                val earlier = notifications.allNotifications
                service.startCommand(0, 2)
                waitFor { notifications.allNotifications.let { now -> now.none { it in earlier } && now.map { it.group }.containsAll(listOf("CW", "TOP_SHOWS")) } }
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            }
            val posted = notifications.allNotifications
            assertTrue(posted.all { it.category == Notification.CATEGORY_RECOMMENDATION })
            val first = posted.single { it.group == "CW" }
            assertEquals("1.0", first.sortKey)
            assertEquals(WATCHED_TITLE, first.extras.getString(Notification.EXTRA_TITLE))
            val open = shadowOf(first.contentIntent).savedIntent
            assertEquals("cz.garrolix.androidtv.entry.EntryActivity", open.component!!.className)
            assertEquals("vodEntry:$WATCHED_VOD", open.getStringExtra("cz.garrolix.android.EXTRA_ITEM_ID"))
            assertEquals(WATCHED_S * 1000, open.getLongExtra("cz.garrolix.android.EXTRA_PLAYBACK_POSITION_MS", -1))
        }
    }

    /** The system's search asks the provider with the typed text; each matching programme opens its detail by deep link. */
    @Test
    fun globalSearchProvider() {
        AppHost().use { host ->
            signIn(host)
            host.app.contentResolver.query(SEARCH_URI, null, " ?", arrayOf("Wéather"), null)!!.use { cursor ->
                val titles = mutableListOf<String>()
                while (cursor.moveToNext()) {
                    titles += cursor.getString(cursor.getColumnIndexOrThrow("suggest_text_1"))
                    assertEquals("deeplink://${host.app.packageName}/detail/event", cursor.getString(cursor.getColumnIndexOrThrow("suggest_intent_data")))
                    assertEquals(cursor.getString(cursor.getColumnIndexOrThrow("_id")), cursor.getString(cursor.getColumnIndexOrThrow("suggest_intent_data_id")))
                }
                assertTrue(titles.toString(), "Weather" in titles)
            }
        }
    }

    /** The authenticator logs the stored device in for a token that the service accepts; adding an account opens the login wizard. */
    @Test
    fun systemAccountAuthenticator() {
        AppHost().use { host ->
            val accounts = AccountManager.get(host.app)
            val token = accounts.getAuthToken(signIn(host), TOKEN_TYPE, Bundle(), false, null, null).result.getString(AccountManager.KEY_AUTHTOKEN)!!
            assertEquals(1, JSONObject(URL("${host.url}/api/get-user-info?PHPSESSID=$token").readText()).getInt("status"))
            val add = accounts.addAccount(LoginService.ACCOUNT_TYPE, TOKEN_TYPE, null, null, null, null, null).result
            val wizard = add.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
            assertEquals(LoginWizardActivity::class.java.name, wizard.component!!.className)
        }
    }

    /** Ten clicks on Settings → Device → App version turn debug mode on and its categories appear; the MAC address keeps all its digits. */
    @Test
    fun debugModeAndDeviceInfo() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.screenManagerBus.changeMenuSectionTypeMessage.post(MenuSection.Type.SETTINGS)
            val categories = { host.activity.fragments<SettingsListFragment>().single().gridAdapter }
            host.runUntil { it.fragments<SettingsListFragment>().any { list -> list.gridAdapter.size() > 0 } }
            val device = (0 until categories().size()).first { categories().get(it).id == SettingsCategoryId.DEVICE }
            host.activity.fragments<SettingsListFragment>().single().gridView!!.selectedPosition = device
            val items = { host.activity.fragments<SettingsDetailFragment.SettingsItemsFragment>().single() }
            host.runUntil { items().gridAdapter.find { it.action == SettingsActionId.APP_VERSION } != null }
            val macs = listOf("eth0", "wlan0").mapNotNull { NetworkInterface.getByName(it)?.hardwareAddress?.joinToString(":") { b -> "%02X".format(b) } }
            if (macs.isNotEmpty()) {
                assertTrue(items().gridAdapter.find { it is SettingsActionItem.Label && it.label == macs.joinToString("\n") } != null)
            }
            repeat(10) {
                val position = (0 until items().gridAdapter.size()).first { items().gridAdapter.get(it).action == SettingsActionId.APP_VERSION }
                host.runUntil { items().gridView?.findViewHolderForAdapterPosition(position) != null }
                items().gridView!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
                host.run(100)
            }
            host.runUntil { (0 until categories().size()).any { categories().get(it).id == SettingsCategoryId.DEBUG } }
            assertTrue((0 until categories().size()).any { categories().get(it).id == SettingsCategoryId.RESTART })
        }
    }

    /**
     * Rules these rest on: the search provider answers only for a device with an account; a stored account whose
     * device login fails is removed and the login wizard asked for; the firmware query's MAC address keeps its twelve
     * digits.
     */
    @Test
    fun accountAndDeviceRules() {
        AppHost().use { host ->
            assertNull(host.app.contentResolver.query(SEARCH_URI, null, " ?", arrayOf("news"), null))
            val accounts = AccountManager.get(host.app)
            val stale = Account(LOGIN, LoginService.ACCOUNT_TYPE)
            accounts.addAccountExplicitly(stale, "unpaired", Bundle().apply { putString("deviceId", "unpaired") })
            val answer = accounts.getAuthToken(stale, TOKEN_TYPE, Bundle(), false, null, null).result
            assertEquals(LoginWizardActivity::class.java.name, answer.getParcelable<Intent>(AccountManager.KEY_INTENT)!!.component!!.className)
            assertTrue(accounts.getAccountsByType(LoginService.ACCOUNT_TYPE).isEmpty())
            NetworkInterface.getByName("eth0")?.hardwareAddress?.let { mac ->
                val url = FirmwareUrlProvider().getFirmwareUrl("router", "customization", "1")
                assertTrue(url, url.endsWith("&mac=" + mac.joinToString("") { "%02x".format(it) }))
            }
        }
    }

    // ---- the host's part ----

    /** A device with the account of an earlier pairing, as AppHost.launchSignedIn sets it up. */
    private fun signIn(host: AppHost): Account {
        val pairing = JSONObject(URL("${host.url}/api/create-pairing?username=$LOGIN&password=$PASSWORD&type=androidtv").readText())
        val account = Account(LOGIN, LoginService.ACCOUNT_TYPE)
        AccountManager.get(host.app).addAccountExplicitly(account, pairing.getString("password"),
            Bundle().apply { putString("deviceId", pairing.getString("deviceId")) })
        host.app.preferences.lastProfileId = 1
        return account
    }

    /** The watched position of a VOD episode (none of the popular films) as the app reports it (vod-api set-watched), in the account's session. */
    private fun reportWatched(host: AppHost, account: Account) {
        val token = AccountManager.get(host.app).getAuthToken(account, TOKEN_TYPE, Bundle(), false, null, null).result.getString(AccountManager.KEY_AUTHTOKEN)
        val answer = JSONObject(URL("${host.url}/vod-api/set-watched?eventId=$WATCHED_VOD&position=$WATCHED_S&PHPSESSID=$token").readText())
        assertEquals(1, answer.getInt("status"))
    }

    private fun pendingJobs(host: AppHost): List<JobInfo> = host.app.getSystemService(JobScheduler::class.java)!!.allPendingJobs

    private fun runJob(host: AppHost, service: Class<out JobService>): JobService =
        runJob(pendingJobs(host).first { it.service.className == service.name })

    /** Runs a job the app scheduled as JobScheduler does: the job service named in it is created and started with the job's id and extras. */
    private fun runJob(job: JobInfo): JobService {
        val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
        val params = JobParameters::class.java.constructors.single { it.parameterCount == 13 }
            .newInstance(null, null, job.id, job.extras, Bundle(), null, 0, false, false, false, null, null, null) as JobParameters
        service.onStartJob(params)
        return service
    }

    /** Runs the main looper with real time until [done] holds. */
    private fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The TV input's channels in TvContract, with the programme stream URL of each: (row id, URL). */
    private fun assertLiveChannels(host: AppHost, tv: TvProvider): List<Pair<Long, String>> {
        val channels = tv.rows("channel").filter { it["input_id"] == INPUT_ID }
        assertTrue(channels.isNotEmpty())
        return channels.map { channel ->
            val programs = host.app.contentResolver.query(TvContract.buildProgramsUriForChannel(channel["_id"]!!.toLong()), Program.PROJECTION, null, null, null)!!
                .use { c -> generateSequence { if (c.moveToNext()) Program.fromCursor(c) else null }.toList() }
            assertTrue(programs.isNotEmpty())
            val url = programs.first().internalProviderData!!.videoUrl
            assertTrue(url, url.startsWith("${host.url}/stream/live/${channel["description"]}/"))
            channel["_id"]!!.toLong() to url
        }
    }

    private fun android.view.View.button(): Button? = when (this) {
        is Button -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).button() }
        else -> null
    }

    /**
     * The system's TV provider (TvContract) as far as the app and the TV input library use it: the tables channel,
     * program, preview_program and watch_next_program in SQLite, a row by its id in the path, the channels of one input
     * and the programmes of one channel (and time window) by query parameter. One caller at a time, as the jobs run on
     * several threads.
     */
    class TvProvider : ContentProvider() {
        private val db = SQLiteDatabase.create(null)

        override fun onCreate() = true

        fun rows(table: String): List<Map<String, String?>> = query(Uri.parse("content://${TvContract.AUTHORITY}/$table"), null, null, null, null).use { c ->
            generateSequence { if (c.moveToNext()) c.columnNames.associateWith { c.getColumnIndexOrThrow(it).let { i -> if (c.getType(i) == Cursor.FIELD_TYPE_BLOB) null else c.getString(i) } } else null }.toList()
        }

        private fun table(uri: Uri, columns: Collection<String>): String {
            val table = uri.pathSegments[0]
            db.execSQL("CREATE TABLE IF NOT EXISTS $table (_id INTEGER PRIMARY KEY AUTOINCREMENT)")
            val existing = db.rawQuery("PRAGMA table_info($table)", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(1) else null }.toSet() }
            (columns - existing).forEach { db.execSQL("ALTER TABLE $table ADD COLUMN $it NUMERIC") }
            return table
        }

        private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<String>> {
            val clauses = mutableListOf<String>()
            val values = mutableListOf<String>()
            if (uri.pathSegments.size > 1) { clauses += "_id = ?"; values += uri.pathSegments[1] }
            uri.getQueryParameter("input")?.let { clauses += "input_id = ?"; values += it }
            uri.getQueryParameter("channel")?.let { clauses += "channel_id = ?"; values += it }
            uri.getQueryParameter("end_time")?.let { clauses += "start_time_utc_millis <= ?"; values += it }
            uri.getQueryParameter("start_time")?.let { clauses += "end_time_utc_millis >= ?"; values += it }
            selection?.let { clauses += "($it)"; values += args.orEmpty() }
            return clauses.joinToString(" AND ").ifEmpty { null } to values.toTypedArray()
        }

        /** The columns that [where] names. */
        private fun columnsOf(uri: Uri, selection: String?) = listOfNotNull(
            "input_id".takeIf { uri.getQueryParameter("input") != null },
            "channel_id".takeIf { uri.getQueryParameter("channel") != null },
        ) + if (uri.getQueryParameter("start_time") != null || selection != null) listOf("start_time_utc_millis", "end_time_utc_millis") else listOf()

        @Synchronized
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            val table = table(uri, projection.orEmpty().toList() + columnsOf(uri, selection))
            val (where, args) = where(uri, selection, selectionArgs)
            return db.query(table, projection, where, args, null, null, sortOrder)
        }

        @Synchronized
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val table = table(uri, values!!.keySet())
            return ContentUris.withAppendedId(uri, db.insertOrThrow(table, null, values))
        }

        @Synchronized
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            val table = table(uri, values!!.keySet() + columnsOf(uri, selection))
            val (where, args) = where(uri, selection, selectionArgs)
            return db.update(table, values, where, args)
        }

        @Synchronized
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            val table = table(uri, columnsOf(uri, selection))
            val (where, args) = where(uri, selection, selectionArgs)
            return db.delete(table, where, args)
        }

        override fun getType(uri: Uri): String? = null
    }

    companion object {
        private const val INPUT_ID = "cz.garrolix.androidtv/.tvinput.RichTvInputService"
        private const val TOKEN_TYPE = "password"
        private const val WATCHED_VOD = 505L
        private const val WATCHED_TITLE = "Mountain Rescue: Storm"
        private const val WATCHED_S = 600L
        private val SEARCH_URI = Uri.parse("content://cz.garrolix.androidtv.searchable/search_suggest_query")
    }
}
