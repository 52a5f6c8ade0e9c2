/*
 * A suspend predicate that returns the negation of its Boolean argument.
 */
package cz.garrolix.androidtv.login.screens

public class StopFlagInverter() : suspend (Boolean) -> Boolean {
    public override suspend operator fun invoke(flag: Boolean): Boolean = !flag
}
