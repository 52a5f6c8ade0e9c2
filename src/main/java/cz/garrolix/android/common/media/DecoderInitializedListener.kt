package cz.garrolix.android.common.media

enum class DecoderType {
    VIDEO,
    AUDIO,
}

/** Told which decoder the player opened. */
interface DecoderInitializedListener {
    fun onDecoderInitialized(decoderType: DecoderType, decoderName: String)

    /** A video decoder was opened. */
    fun onDecoderInitialized(decoderName: String) = onDecoderInitialized(DecoderType.VIDEO, decoderName)
}
