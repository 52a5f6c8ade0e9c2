/*
 * Shows messages whose text is a Str. Each method first resolves the text to a String through the
 * injected StringEvaluator, then passes it to SimpleMessage.display along with the injected
 * activity.
 */
package cz.garrolix.androidtv.message

import android.app.Activity
import cz.garrolix.androidtv.util.Str
import cz.garrolix.androidtv.util.StringEvaluator
import javax.inject.Inject

class SimpleMessageUtil2 @Inject constructor(
    private val activity: Activity,
    private val stringEvaluator: StringEvaluator
) {

    fun displayError(message: Str) {
        val evaluatedMessage = stringEvaluator.evaluate(message)
        SimpleMessage.display(activity, SimpleMessage.Type.ERROR, evaluatedMessage)
    }

    fun displayInfo(message: Str) {
        val evaluatedMessage = stringEvaluator.evaluate(message)
        SimpleMessage.display(activity, SimpleMessage.Type.INFO, evaluatedMessage)
    }

    /**
     * Unlike the two fixed-type methods, this one takes the style from the data, so HINT and
     * SUCCESS can also be shown.
     */
    fun display(simpleMessageData: SimpleMessageData) {
        val evaluatedMessage = stringEvaluator.evaluate(simpleMessageData.message)
        SimpleMessage.display(activity, simpleMessageData.type, evaluatedMessage)
    }
}
