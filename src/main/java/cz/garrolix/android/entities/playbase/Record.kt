package cz.garrolix.android.entities.playbase

import android.os.Parcelable
import cz.garrolix.android.entities.pvr.RecordInfo
import kotlinx.parcelize.Parcelize

/**
 * A recording: the EPG event it recorded (null when the event is no longer known) and its PVR data.
 */
@Parcelize
data class Record(
    val program: Program?,
    val recordInfo: RecordInfo
) : Parcelable
