/*
 * A singleton that carries an error from the login flow to the next wizard fragment that resumes.
 * That fragment reads the message and then calls reset.
 */
package cz.garrolix.androidtv.wizard

import cz.garrolix.androidtv.error.ErrorToMessageConverter
import cz.garrolix.androidtv.util.SStr
import cz.garrolix.androidtv.util.Str
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PendingError @Inject constructor(
        private val errorToMessageConverter: ErrorToMessageConverter,
) {

    /**
     * Error to be displayed when the next wizard fragment resumes
     */
    var throwable: Throwable? = null

    /**
     * requireNotNull throws when no error is pending, so callers check throwable first. A server
     * message meant for the user is preferred over the generic message.
     */
    fun toMessage(): Str = requireNotNull(throwable).let { error ->
        errorToMessageConverter.getErrorMessage(error)!!.run {
            serverUserErrorMessage?.let { SStr(it) }
                    ?: SStr(message)
        }
    }

    fun reset() {
        throwable = null
    }
}
