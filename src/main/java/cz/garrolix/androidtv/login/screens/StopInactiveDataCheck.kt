/*
 * Suspend predicate that is true exactly when the given data is null.
 */
package cz.garrolix.androidtv.login.screens

public class StopInactiveDataCheck() : suspend (AccountInactiveDisabledData?) -> Boolean {
    public override suspend operator fun invoke(data: AccountInactiveDisabledData?): Boolean = data == null
}
