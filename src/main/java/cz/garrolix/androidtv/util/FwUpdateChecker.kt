/*
 * Detects a waiting forced firmware update from flag files in the updater directory. It returns
 * true only when the "available" and "force" files exist and neither "bequiet" nor "userreject"
 * does.
 */
package cz.garrolix.androidtv.util

import dagger.Reusable
import java.io.File
import javax.inject.Inject

@Reusable
class FwUpdateChecker @Inject constructor() {

    fun isForcedFwWaiting(): Boolean {
        val available = checkFile(UPDATER_PATH + "available")
        val force = checkFile(UPDATER_PATH + "force")
        val bequiet = checkFile(UPDATER_PATH + "bequiet")
        val userreject = checkFile(UPDATER_PATH + "userreject")
        return available && force && !bequiet && !userreject
    }

    private fun checkFile(filePath: String): Boolean {
        return File(filePath).exists()
    }
}
