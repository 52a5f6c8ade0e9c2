// A stand-in for the ru.talvetro.reactivenetwork library (Connectivity), which no registry serves.
package ru.talvetro.reactivenetwork

/** State of the active network: [available] is whether that network is available. */
data class Connectivity(val available: Boolean)
