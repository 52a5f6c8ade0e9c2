package cz.garrolix.androidtv.marketing_messages.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.RowMarketingMessageBinding
import cz.garrolix.androidtv.marketing_messages.MarketingMessageWrapper
import javax.inject.Inject
import timber.log.Timber

/**
 * Rows of the notifications list: thumbnail (or an empty placeholder), headline and an unread dot.
 */
class MessageListAdapter @Inject constructor() :
    BindingLeanbackArrayAdapter<MarketingMessageWrapper, RowMarketingMessageBinding>() {

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): RowMarketingMessageBinding =
        RowMarketingMessageBinding.inflate(inflater, container, false)

    override fun onItemBind(item: MarketingMessageWrapper, binding: RowMarketingMessageBinding) {
        binding.title.setTextOrHide(item.message.headline)
        binding.unreadIndicator.isVisible = !item.read
        loadImage(item.message.thumbnail, binding)
    }

    override fun onFocusChanged(
        item: MarketingMessageWrapper?,
        binding: RowMarketingMessageBinding,
        isFocused: Boolean
    ) {
        binding.focusOverlay.isVisible = isFocused
        // Selecting a message marks it read (MarketingMessagesViewModel.onSelectedMessage).
        if (isFocused) {
            binding.unreadIndicator.isVisible = false
        }
    }

    private fun loadImage(url: String?, binding: RowMarketingMessageBinding) {
        showEmptyImage(binding, url.isNullOrEmpty())
        if (url.isNullOrEmpty()) {
            binding.image.setImageDrawable(null)
            return
        }
        val context = binding.image.context
        if (context == null) {
            Timber.e("Context is null.")
            return
        }
        // Glide.with throws for a destroyed activity; the placeholder then stays.
        runCatching { Glide.with(context) }
            .onSuccess { glide ->
                glide.load(url)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            showEmptyImage(binding, true)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            showEmptyImage(binding, false)
                            return false
                        }
                    })
                    .centerCrop()
                    .into(binding.image)
            }
            .onFailure { Timber.e(it) }
    }

    private fun showEmptyImage(binding: RowMarketingMessageBinding, show: Boolean) {
        binding.imageEmpty.isVisible = show
        binding.imageEmptyBackground.isVisible = show
    }
}
