/*
 * Builds the navigation actions that leave the welcome screen. One goes to the login screen and
 * carries the pairing methods and both error arguments; the other goes to the API URL screen and
 * carries no arguments. The class has a private constructor, so actions are created only through
 * the companion functions.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.garrolix.android.entities.PairingMethod
import cz.garrolix.androidtv.R

public class LoginWelcomeFragment2Directions private constructor() {
    /**
     * Because this data class holds an Array, two instances are equal only when they share the
     * same array object.
     */
    private data class ActionWelcomeFragmentToLoginFragment(
        val pairingMethods: Array<PairingMethod>,
        val errorType: String?,
        val errorMessage: String?
    ) : NavDirections {
        public override val actionId: Int = R.id.action_welcomeFragment_to_loginFragment
        
        /**
         * The bundle is rebuilt on each access, using the same error keys that
         * LoginWelcomeFragment2Args reads and writes.
         */
        public override val arguments: Bundle
                get() {
            val result = Bundle()
            result.putParcelableArray("pairingMethods", this.pairingMethods)
            result.putString("error_type", this.errorType)
            result.putString("error_message", this.errorMessage)
            return result
        }
    }

    public companion object {
        public fun actionWelcomeFragmentToLoginFragment(
            pairingMethods: Array<PairingMethod>,
            errorType: String?,
            errorMessage: String?
        ): NavDirections = ActionWelcomeFragmentToLoginFragment(pairingMethods, errorType,
                errorMessage)

        public fun actionWelcomeFragmentToApiUrlFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_welcomeFragment_to_apiUrlFragment)
    }
}
