/*
 * Shows one EPG event in the detail panel: it hides the panel for null, otherwise renders card
 * info from a playable built from the event's channel and program, then loads the program backdrop
 * with Glide.
 */
package cz.garrolix.androidtv.epg.detail

import android.view.View
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.databinding.EpgDetailBinding
import com.bumptech.glide.Glide
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import timber.log.Timber

class EpgDetailImpl @AssistedInject constructor(
    @Assisted private val binding: EpgDetailBinding,
    private val cardUtils: CardUtils,
    private val playableFactory: PlayableFactory
) : EpgDetail {

    @AssistedFactory
    interface Factory {
        fun create(binding: EpgDetailBinding): EpgDetailImpl
    }

    override fun bind(event: EpgItem.Event?) {
        binding.root.visibility = if (event == null) View.GONE else View.VISIBLE

        // Visibility is set first so that a null event still hides the panel before returning.
        event ?: return

        val playable = playableFactory.createTsPlayable(event.channel, event.program)
        cardUtils.bindPlayableWithDescription(
            playable, binding.cardInfo,
            maxLines = DESCRIPTION_MAX_LINES, showThirdRow = false
        )

        // Glide.with can throw, so failures are logged; the elvis branch runs only for a null
        // context, since onFailure returns a non-null Result.
        binding.backdrop.context
            ?.runCatching { Glide.with(this) }
            ?.onSuccess { glide ->
                glide.load(event.program.backdrop)
                    .centerCrop()
                    .into(binding.backdrop)
            }
            ?.onFailure(Timber::e)
            ?: Timber.e("Context is null.")
    }
}
