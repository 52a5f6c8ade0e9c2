/*
 * Compares the firmware version published in a remote manifest with the running build and, when
 * the manifest lists a higher one, opens the updater app and finishes the calling activity.
 * startUpdaterIfFwUpdateAvailable builds the manifest URL from the device's router type and
 * Build.VERSION.INCREMENTAL. It fetches the manifest on the IO dispatcher and passes the response
 * body to isUpdateAvailable. On a true result it switches to the main dispatcher to call
 * startUpdater.
 */
package cz.garrolix.androidtv.util

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cz.garrolix.androidtv.app.ThisDevice
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import timber.log.Timber

class BeaconFwUpdateChecker @Inject constructor(
    private val packageManager: PackageManager
){
    fun startUpdaterIfFwUpdateAvailable(activity: FragmentActivity) {
        val urlProvider = FirmwareUrlProvider()
        val url = urlProvider.getFirmwareUrl(ThisDevice.Device().routerType, "nordic", Build.VERSION.INCREMENTAL)
        val client = OkHttpClient()

        val request = Request.Builder()
            .url(url!!)
            .build()
        // Launched in the activity's lifecycleScope, so the coroutine is cancelled if the activity
        // is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Network or parsing failures are ignored
            runCatching {
                client.newCall(request).execute().use { response ->
                    Timber.d("response: $response")
                    if (response.isSuccessful) {
                        // A missing body or an unparsable manifest yields null, which skips the
                        // updater just as false does.
                        val hasUpdate = response.body?.string()?.let { isUpdateAvailable(it) }
                        Timber.d("hasUpdate: $hasUpdate")
                        if (hasUpdate == true)
                            withContext(Dispatchers.Main) {
                                startUpdater(activity)
                            }
                    }
                }
            }
        }

    }

    internal fun isUpdateAvailable(string: String): Boolean? {
        return try {
            val reader = JSONObject(string)
            // Only the first entry of the firmware array is checked, and versions compare as whole
            // integers: manifest "1200" against build "1150" gives true. A non-numeric version
            // throws, and the catch turns that into null.
            val firmware = reader.getJSONArray("firmware").get(0) as JSONObject
            val versionStr = firmware.getString("version")
            Timber.d("reader: $reader")
            Timber.d("firmware: $firmware")
            Timber.d("versionStr: $versionStr")
            val baseFirmwareVersion = Build.VERSION.INCREMENTAL ?: return false
            val base = BigInteger(baseFirmwareVersion)
            val comparedVersion = BigInteger(versionStr)
            comparedVersion > base
        } catch (t: Throwable) {
            null
        }
    }

    internal fun startUpdater(activity: FragmentActivity): Boolean {
        val it: Intent = packageManager.getLaunchIntentForPackage("cz.garrolix.updater") ?: return false
        it.addCategory(Intent.CATEGORY_LAUNCHER);
        it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(it);
        // The calling activity is finished once the updater has been started, so it does not stay
        // on the back stack beneath the updater.
        activity.finish()
        return true
    }
}
