/*
 * Binds menu sections into leanback rows for a TV menu and passes each row's focus and key events
 * to the caller's lambdas. Each bind sets the row height by the section's level and the text size
 * by whether the section is a middle one. It also sets the title, translated or literal, and shows
 * optional right-hand text looked up by section id in a stored map. That map starts null, so no
 * right-hand text shows until updateSectionDataAndNotify stores one and rebinds the rows whose ids
 * it names.
 */
package cz.garrolix.androidtv.main.menu

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.MenuItemBinding

class MenuItemsAdapter(
    private val onKeyDownListener: (MenuSection, KeyEvent) -> Boolean,
    private val onFocusChangedListener: (MenuSection?, Boolean) -> Unit,
    private val stringProvider: StringProvider
) : BindingLeanbackArrayAdapter<MenuSection, MenuItemBinding>() {

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): MenuItemBinding {
        return MenuItemBinding.inflate(inflater, container, false)
    }

    /**
     * Content equality rests on the title alone; level, id and section type are not compared.
     */
    override fun areContentsTheSame(oldItem: MenuSection, newItem: MenuSection): Boolean = oldItem.title == newItem.title

    override fun onItemBind(item: MenuSection, binding: MenuItemBinding) {
        binding.root.apply {
            updateLayoutParams {
                height = resources.getDimensionPixelSize(
                    when (item.level) {
                        MenuSection.Level.PRIMARY -> R.dimen.primary_menu_item_height
                        MenuSection.Level.SECONDARY -> R.dimen.secondary_menu_item_height
                    }
                )
            }
        }

        binding.name.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            binding.root.resources.getDimension(
                if (item is MenuSection.Middle)
                    R.dimen.menu_middle_text_size
                else
                    R.dimen.menu_top_bottom_text_size
            )
        )

        when (val title = item.title) {
            is MenuSection.Title.Static -> binding.name.text = stringProvider.translate(title.translation)
            is MenuSection.Title.Dynamic -> binding.name.text = title.title
        }

        setSectionData(item, binding)

        // The container view carries the section id as its tag, so code holding only the view can
        // tell which section it shows.
        binding.container.tag = item.id
    }

    /**
     * Right-hand text keyed by section id; a key mapped to null hides the text just as a missing
     * key does.
     */
    private var sectionData: Map<String, String?>? = null

    private fun setSectionData(
        item: MenuSection,
        binding: MenuItemBinding,
    ) {
        val sectionText = sectionData?.get(item.id)
        // GONE rather than INVISIBLE, so a row without right-hand text reserves no space for it.
        binding.rightText.visibility = if (sectionText == null) View.GONE else View.VISIBLE

        if (sectionText != null) binding.rightText.text = sectionText
    }

    override fun onFocusChanged(item: MenuSection?, binding: MenuItemBinding, isFocused: Boolean) {
        val context = binding.root.context
        setNameColor(isFocused, context, binding)
        setNameWeight(isFocused, binding)
        onFocusChangedListener(item, isFocused)
    }

    private fun setNameColor(
        isFocused: Boolean,
        context: Context,
        binding: MenuItemBinding
    ) {
        val colorId = if (isFocused) R.color.gray100 else R.color.gray550
        val color = ContextCompat.getColor(context, colorId)
        binding.name.setTextColor(color)
    }

    private fun setNameWeight(
        isFocused: Boolean,
        binding: MenuItemBinding
    ) {
        // Numeric weights need the three-argument Typeface.create added in API 28; older versions
        // fall back to the bold and normal styles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Numeric font weights: 700 = bold, 500 = medium
            val weight = if (isFocused) 700 else 500
            // A null family makes Typeface.create start from the default typeface, with italic
            // off.
            val typeface = Typeface.create(null as Typeface?, weight, false)
            binding.name.typeface = typeface
        } else {
            val style = if (isFocused) Typeface.BOLD else Typeface.NORMAL
            binding.name.setTypeface(null, style)
        }
    }

    override fun onKeyPressed(
        item: MenuSection?,
        binding: MenuItemBinding,
        keyEvent: KeyEvent
    ): Boolean {
        // For a non-null item, the caller's listener alone decides whether the key is consumed;
        // only a null item reaches the base handling.
        if (item != null)
            return onKeyDownListener.invoke(item, keyEvent)

        return super.onKeyPressed(item, binding, keyEvent)
    }

    private fun updateSectionData(sectionData: Map<String, String?>) {
        this.sectionData = sectionData
    }

    fun updateSectionDataAndNotify(sectionData: Map<String, String?>) {
        updateSectionData(sectionData)
        // Only ids named in the new map are rebound, and the bind reads their text back from the
        // stored map. Example: {a: "3", x: null} makes row a show 3 and row x hide its text, and a
        // key with no matching section is skipped.
        for ((key, _) in sectionData) {
            val menuSection = getMenuSectionById(key) ?: continue
            notifyItemChanged(menuSection)
        }
    }

    private fun getMenuSectionById(id: String): MenuSection? {
        // Linear search that returns the first section with this id, or null if none has it.
        return data.find { it.id == id }
    }
}
