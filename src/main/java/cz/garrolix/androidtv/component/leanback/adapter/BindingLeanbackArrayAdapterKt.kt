package cz.garrolix.androidtv.component.leanback.adapter
