/*
 * Shows one channel's header cell in the programme guide: bind keeps the channel item, shows its
 * position number only when one exists, and loads the channel logo into the logo view through
 * Glide. Scrolling needs no reaction here.
 */
package cz.garrolix.androidtv.epg.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.databinding.EpgChannelBinding
import timber.log.Timber

class EpgChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), EpgItemView<EpgItem.ChannelItem> {

  private var item: EpgItem.ChannelItem? = null

  private val binding = EpgChannelBinding.inflate(LayoutInflater.from(context), this, true)

  override fun bind(item: EpgItem.ChannelItem) {
    this.item = item

    val pos = item.channelPosition
    // A missing position hides the number, but the text is still set below, so a null position
    // becomes the literal text "null" in the hidden view.
    binding.number.setVisibleOrInvisible(pos != null)
    binding.number.text = pos.toString()

    with(binding.logo) {
      val logoContext = context
      if (logoContext == null) {
        Timber.e("Context is null.")
      } else {
        // Any exception thrown while getting the Glide request manager is logged instead of
        // escaping bind; errors from load or into inside onSuccess are not caught here.
        kotlin.runCatching { Glide.with(logoContext) }
          .onSuccess { request -> request.load(item.channel.logoUrl).into(binding.logo) }
          .onFailure { err -> Timber.e(err) }
      }
    }
  }

  override fun onScrollChanged() {
    // nothing to do, not implemented
  }
}
