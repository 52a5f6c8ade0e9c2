/*
 * Changes the display density by running the shell command "wm density", optionally through su,
 * and reports the outcome as a Result. The public entry point first checks the device profile and
 * returns NOT_CHANGED for devices that don't need the change. Otherwise it reads the current
 * density from the activity's default display and runs the command only when the two values
 * differ. The call blocks until the process exits.
 */
package cz.garrolix.androidtv.util

import android.app.Activity
import android.util.DisplayMetrics
import cz.garrolix.androidtv.app.ThisDevice
import java.io.IOException
import javax.inject.Inject

class DensityUtil @Inject constructor(private val activity: Activity) {

    enum class ResultType {
        CHANGED,
        NOT_CHANGED,
        ERROR
    }

    /**
     * ERROR carries an exception only when starting or waiting for the process failed. A non-zero
     * exit code gives ERROR with a null exception.
     */
    class Result {
        val resultType: ResultType
        val exception: Exception?

        constructor(resultType: ResultType) {
            this.resultType = resultType
            this.exception = null
        }

        constructor(exception: Exception) {
            this.resultType = ResultType.ERROR
            this.exception = exception
        }
    }

    fun setDensityIfNeeded(density: Int, runAsRoot: Boolean = false): Result {
        return if (ThisDevice.Device().needsDensityChange) {
            doSetDensity(density, runAsRoot)
        } else {
            Result(ResultType.NOT_CHANGED)
        }
    }

    private fun doSetDensity(density: Int, runAsRoot: Boolean = false): Result {
        return if (currentDensity == density) {
            Result(ResultType.NOT_CHANGED)
        } else {
            try {
                var command = "wm density $density"
                if(runAsRoot) {
                    command = "su -c $command"
                }
                val process = Runtime.getRuntime().exec(command)
                // Blocks the calling thread. Exit code 0 maps to CHANGED; any other code maps to
                // ERROR.
                val exitValue = process.waitFor()
                Result(
                    if (exitValue == 0) {
                        ResultType.CHANGED
                    } else {
                        ResultType.ERROR
                    }
                )
            } catch (e: IOException) {
                Result(e)
            } catch (e: InterruptedException) {
                Result(e)
            }
        }
    }

    private val currentDensity: Int
        get() {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.densityDpi
        }
}
