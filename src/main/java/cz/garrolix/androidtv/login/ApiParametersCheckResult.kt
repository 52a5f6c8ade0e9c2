/*
 * Check outcome: Success carries the cleaned parameters, and Error is one detail-free singleton.
 */
package cz.garrolix.androidtv.login

internal sealed class ApiParametersCheckResult {
    data class Success(val apiParametersCleaned: ApiParametersCleaned) :
        ApiParametersCheckResult()

    object Error : ApiParametersCheckResult()
}
