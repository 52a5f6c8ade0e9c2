package cz.garrolix.androidtv.util

// Directory of the firmware updater's flag files
internal const val UPDATER_PATH = "/data/update/"
