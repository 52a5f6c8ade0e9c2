package cz.garrolix.androidapi.util.signing

import org.joda.time.DateTime

/**
 * [signData] plus the two functions a signature needs: [prepare] turns the data to sign into its hash,
 * [getTime] gives the (server-corrected) current time.
 */
class SignDataWithFunction(
    val signData: SignData,
    val prepare: (String) -> String,
    val getTime: () -> DateTime
)
