package cz.garrolix.androidapi.model

/**
 * The capability set of one device (this one, or a Chromecast receiver).
 */
data class Capabilities(val capabilities: Set<Capability>)
