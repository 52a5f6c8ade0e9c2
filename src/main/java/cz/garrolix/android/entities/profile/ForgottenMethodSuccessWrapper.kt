package cz.garrolix.android.entities.profile

/**
 * A forgotten-PIN [method] that was applied, with the answer of forgotten-pin (null when the method needs no
 * request first, as [ForgottenPinMethod.PASSWORD]).
 */
data class ForgottenMethodSuccessWrapper(
    val method: ForgottenPinMethod,
    val response: ForgottenPinResponse?
)
