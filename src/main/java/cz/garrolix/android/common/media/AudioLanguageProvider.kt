package cz.garrolix.android.common.media

/** The preferred audio language ("default" or null for none) a new player starts with. */
class AudioLanguageProvider(private val audioLanguage: String?) {
    fun getAudioLanguage(): String? = audioLanguage
}
