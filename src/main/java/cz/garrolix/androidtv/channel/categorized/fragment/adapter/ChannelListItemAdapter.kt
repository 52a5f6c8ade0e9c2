/*
 * Array adapter for the channel list that presents every item through a ChannelStripePresenter and
 * is injectable without dependencies.
 */
package cz.garrolix.androidtv.channel.categorized.fragment.adapter

import cz.garrolix.androidtv.channel.categorized.item.ChannelStripePresenter
import cz.garrolix.androidtv.component.leanback.adapter.LeanbackArrayAdapter

import javax.inject.Inject

class ChannelListItemAdapter @Inject constructor() : LeanbackArrayAdapter<Any>(ChannelStripePresenter())
