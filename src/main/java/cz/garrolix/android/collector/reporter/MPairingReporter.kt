/*
 * Builds an MPairing record for each device pairing event, with type set to pair, rename or
 * remove. send hands the record as an MPAIRING flow to the injected CollectorApi. Parameters left
 * out of a record keep MPairing's own defaults.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.Flow
import cz.garrolix.android.collector.model.flowType.MPairing
import javax.inject.Inject

class MPairingReporter @Inject constructor(private val collectorApi: CollectorApi) {

    /**
     * The type argument goes into code, not type; every pairing report is sent with type "pair".
     */
    fun reportDevicePaired(type:String, deviceId:Long, deviceType:String) {
        send(MPairing(
            type = "pair",
            target_id = deviceId,
            target_type = deviceType,
            code = type
        ))
    }

    /**
     * A pairing failure carries only the error in status_code, with no target id or type.
     */
    fun reportDevicePairingError(error:String) {
        send(MPairing(
            type =  "pair",
            status_code = error
        ))
    }


    /**
     * The error is optional and status_code is null when it is omitted; the target id and type are
     * always given.
     */
    fun reportDeviceRenamed(deviceId: Long, deviceType:String, error:String? = null) {
        send(MPairing(
            type = "rename",
            target_id = deviceId,
            target_type = deviceType,
            status_code = error
        ))
    }

    /**
     * deviceId is nullable here, unlike rename, so a removal can be reported without a target id.
     */
    fun reportDeviceRemoved(deviceId: Long?, deviceType:String, error:String? = null) {
        send(MPairing(
            type = "remove",
            target_id = deviceId,
            target_type = deviceType,
            status_code = error
        ))
    }



    /**
     * Only processMessage is called, with no request to send pending messages.
     */
    private fun send(data: MPairing) {
        val flow = Flow(Flow.MPAIRING, data)
        collectorApi.processMessage(flow)
    }
}
