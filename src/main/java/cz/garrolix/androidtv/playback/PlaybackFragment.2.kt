package cz.garrolix.androidtv.playback

private const val DIVIDE_FACTOR = 3.2
