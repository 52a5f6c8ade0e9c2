/*
 * Array adapter for channel grid items of any type, each drawn by a ChannelCardPresenter and
 * injectable without dependencies.
 */
package cz.garrolix.androidtv.channel.categorized.fragment.adapter

import cz.garrolix.androidtv.channel.item.ChannelCardPresenter
import cz.garrolix.androidtv.component.leanback.adapter.LeanbackArrayAdapter

import javax.inject.Inject

class ChannelGridItemAdapter @Inject constructor() : LeanbackArrayAdapter<Any>(ChannelCardPresenter())
