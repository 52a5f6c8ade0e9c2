/*
 * AndroidTvDevice variant that adds SDMC Bluetooth remote pairing info to its inherited settings.
 */
package cz.garrolix.androidtv.app

class AtvBox4Device : AndroidTvDevice() {
    override val includeSdmcBtRemotePairingInfo = true
}
