// A stand-in for the ru.talvetro.reactivenetwork library (ReactiveNetwork), which no registry serves; it hands on to com.github.pwittchen:reactivenetwork-rx2.
package ru.talvetro.reactivenetwork

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork as RxReactiveNetwork

/** Network connectivity as a Flow: one [Connectivity] now, then one per change of the active network. */
class ReactiveNetwork {

    fun observeNetworkConnectivity(context: Context): Flow<Connectivity> =
        RxReactiveNetwork.observeNetworkConnectivity(context)
            .asFlow()
            .map { Connectivity(available = it.available()) }
}
