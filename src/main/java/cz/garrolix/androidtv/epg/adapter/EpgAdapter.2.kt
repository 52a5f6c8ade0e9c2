package cz.garrolix.androidtv.epg.adapter

// Time to full refresh
private const val EPG_ADAPTER_FULL_REFRESH_MS = 20_000L
