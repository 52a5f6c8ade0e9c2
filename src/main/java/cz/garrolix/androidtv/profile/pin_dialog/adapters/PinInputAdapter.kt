/*
 * Shows a row of PIN slots in a RecyclerView, diffing each submitted list by plain value equality.
 * When hiding is on, filled slots are masked with a placeholder at bind time.
 */
package cz.garrolix.androidtv.profile.pin_dialog.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.androidtv.databinding.RowPinInputBinding
import javax.inject.Inject

/**
 * Adapter for showing PIN input
 */
class PinInputAdapter @Inject constructor() : ListAdapter<PinInput, PinInputAdapter.InputViewHolder>(
    object : DiffUtil.ItemCallback<PinInput>() {
        /**
         * Identity is full equality, so a slot whose text changes counts as one item removed and
         * another inserted, not as an updated item.
         */
        override fun areItemsTheSame(oldItem: PinInput, newItem: PinInput) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: PinInput, newItem: PinInput) =
            oldItem == newItem
    }
) {
    /**
     * Tells if PIN values should be hidden or shown in plain text
     */
    var hideInputValues = false;

    inner class InputViewHolder(
        private val binding: RowPinInputBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PinInput) {
            // Empty slots keep their blank text even when hiding, so only filled slots become the
            // bullet; e.g. Value(1, "7") shows the bullet and Empty(2) shows nothing. The flag is
            // read here, so changing it only affects rows bound afterwards.
            val text = if (hideInputValues && item is PinInput.Value)
                HIDDEN_PIN_PLACEHOLDER else item.text
            binding.text.setText(text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputViewHolder {
        val binding = RowPinInputBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return InputViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InputViewHolder, position: Int) {
        val item = getItem(position) as PinInput
        holder.bind(item)
    }

    companion object {
        private const val HIDDEN_PIN_PLACEHOLDER = "•"
    }
}
