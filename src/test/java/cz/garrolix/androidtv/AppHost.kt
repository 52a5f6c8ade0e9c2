package cz.garrolix.androidtv

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaFormat
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.app.BaseApplication
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.main.menu.MenuItemsFragment
import java.io.File
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The host's part of a start, as Android does it, here under Robolectric: the backend stand-in on a free localhost
 * port with the app's API-URL setting pointing at it, the account authenticator that the manifest registers, the
 * launcher activity of the manifest, each activity that the app starts brought up in turn (a finished one destroyed,
 * the one below resumed), the main looper and the app's background work run until a screen is reached, and a
 * screenshot of what it shows. Needs [AuthenticatingAccountManagerShadow].
 */
class AppHost(val server: BackendServer = BackendServer()) : AutoCloseable {
    val app = RuntimeEnvironment.getApplication() as BaseApplication
    val url: String = server.start(0)
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    val activity: Activity get() = stack.last().get()

    init {
        app.preferences.apiUrl = "$url/"
        // the TV's AAC decoder, as every Android TV has one (the stand-in's streams are AAC): a frame of silence decodes
        // to 1024 silent 16-bit samples
        val decoder = "c2.android.aac.decoder"
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(decoder).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48_000, 1)).build()
        ).build())
        ShadowMediaCodec.addDecoder(decoder, ShadowMediaCodec.CodecConfig(1024, 2048) { input, output ->
            input.position(input.limit())
            output.put(ByteArray(2048))
        })
        val authenticator = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
        val service = app.packageManager.queryIntentServices(authenticator, 0).single().serviceInfo
        AuthenticatingAccountManagerShadow.authenticator =
            Robolectric.buildService(Class.forName(service.name).asSubclass(Service::class.java), authenticator).create().get().onBind(authenticator)
    }

    /** Starts the launcher activity of the manifest, as the TV launcher does. */
    fun launch(): Activity = start(app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)!!)

    /**
     * A device in use: the account of an earlier pairing and its last profile on the device, then the launcher start
     * up to the main screen with its menu, and a moment more: the main screen takes no key within 110 ms of its start
     * (its remote's debounce), and a person's first key comes later.
     */
    fun launchSignedIn(): MainActivity {
        addAccount()
        launch()
        val main = runUntil { main -> main is MainActivity && main.fragments<MenuItemsFragment>().any { it.gridView?.adapter?.itemCount ?: 0 > 0 } }
        run(KEY_GAP_MS)
        return main as MainActivity
    }

    /** Starts the activity of [intent] in Android's order: the one below pauses, the new one comes up, then the one below stops. */
    private fun start(intent: Intent): Activity {
        val below = stack.lastOrNull()?.takeUnless { it.get().isFinishing }?.pause()
        stack += Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        below?.stop()
        return activity
    }

    /** The account of an earlier pairing on the device, and its last profile. */
    fun addAccount() {
        val pairing = JSONObject(URL("$url/api/create-pairing?username=$LOGIN&password=$PASSWORD&type=androidtv").readText())
        AccountManager.get(app).addAccountExplicitly(
            Account(LOGIN, LoginService.ACCOUNT_TYPE), pairing.getString("password"),
            Bundle().apply { putString("deviceId", pairing.getString("deviceId")) }
        )
        app.preferences.lastProfileId = 1
    }

    /** Runs the app (main looper, background threads, started and finished activities) until [done] holds for the front activity. */
    fun runUntil(timeoutMs: Long = 60_000, done: (Activity) -> Boolean): Activity {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            step()
            if (stack.isNotEmpty() && done(activity)) return activity
        }
        throw AssertionError("the app did not reach the expected screen; front activity: ${stack.lastOrNull()?.get()}")
    }

    /** The front activity destroyed and created again from its saved state, as after a configuration change. */
    fun recreate() {
        stack.last().recreate()
    }

    /** A key of the remote on the front activity, pressed and released; the next one comes after the main screen's debounce. */
    fun key(code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        run(KEY_GAP_MS)
    }

    /** Lets the app run for [ms] milliseconds. */
    fun run(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) step()
    }

    /** One tick of 50 ms: the main looper's clock follows real time, so the app's delayed main-thread work runs too. */
    private fun step() {
        Thread.sleep(STEP_MS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
        shadowOf(app).nextStartedActivity?.let { start(it) }
        stack.filter { it.get().isFinishing }.forEach { finished ->
            // Android's order: the finished one pauses, the one below comes back, then the finished one stops and goes
            val front = finished === stack.last()
            stack.remove(finished)
            finished.pause()
            if (front) stack.lastOrNull()?.restart()?.resume()
            finished.stop().destroy()
        }
    }

    /** A PNG of the front activity's window. */
    fun screenshot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Ends the app's activities, top first, as the system does when the app is closed, and the stand-in server. */
    override fun close() {
        stack.lastOrNull()?.pause()?.stop()
        stack.reversed().forEach { it.destroy() }
        AuthenticatingAccountManagerShadow.authenticator = null
        server.stop()
    }

    companion object {
        /** The resumed fragments of type [T] in the activity, at any depth. */
        inline fun <reified T : Fragment> Activity.fragments(): List<T> =
            (this as FragmentActivity).supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<T>().filter { it.isResumed }

        fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

        /** A 1080p TV screen. */
        const val SCREEN = "w960dp-h540dp-land-television-xhdpi"
        private const val STEP_MS = 50L
        /** Beyond the main screen's 110 ms debounce of remote keys. */
        private const val KEY_GAP_MS = 150L
    }
}
