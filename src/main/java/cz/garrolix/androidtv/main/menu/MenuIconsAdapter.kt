/*
 * Shows one icon per menu section in the side column, built on ArrayRecyclerAdapter and driven by
 * MainFragment. Rows are sized by section level, static icons are tinted by whether their section
 * type is focused, and dynamic icons are loaded from a URL with Glide. Icons of sections that are
 * not always visible start at a hidden x the first time they are bound after the set is cleared,
 * and each row root is tagged with its MenuSection, which MainFragment reads to map views back to
 * sections for animations and positioning.
 */
package cz.garrolix.androidtv.main.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.MenuIconBinding
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber
import javax.inject.Inject

class MenuIconsAdapter @Inject constructor(
    @ApplicationContext private val appContext: Context
): ArrayRecyclerAdapter<MenuSection, MenuIconBinding>() {

    /**
     * Type drawn as focused; compared by type so any section of that type matches.
     */
    var focusedMenuSectionType: MenuSection.Type? = null

    private var selectedItem: MenuSection? = null
    private var focusedZone: FocusedMainZone = FocusedMainZone.CONTENT

    /**
     * Sections whose hiding icon has already been placed at the hidden position since the last
     * clear.
     */
    private val displayedHidingSections = mutableSetOf<MenuSection>()
    private val hiddenIconXPositionPx = appContext.resources
        .getDimensionPixelSize(R.dimen.hiddenIconXPosition)

    override fun areContentsTheSame(oldItem: MenuSection, newItem: MenuSection): Boolean {
        // Only icon changes count as content changes, so DiffUtil rebinds a row just when its icon
        // differs.
        return oldItem.icon == newItem.icon
    }

    override fun onItemBind(item: MenuSection, position: Int, binding: MenuIconBinding) {
        binding.root.layoutParams = binding.root.layoutParams.apply {
            height = binding.root.resources.getDimensionPixelSize(
                when (item.level) {
                    MenuSection.Level.PRIMARY -> R.dimen.primary_menu_item_height
                    MenuSection.Level.SECONDARY -> R.dimen.secondary_menu_item_height
                }
            )
        }

        // Selected tint follows the focused section type, not selectedItem.
        val selected = focusedMenuSectionType == item.type
        val isProfile = item is MenuSection.Top.Profile
        when (val icon = item.icon) {
            is MenuSection.Icon.Static -> {
                binding.icon.setImageDrawable(
                AppCompatResources.getDrawable(binding.root.context, icon.resourceId)?.apply {
                        setTint(ContextCompat.getColor(binding.root.context,
                            if (selected) {
                                R.color.gray100
                            } else { R.color.gray550 })
                        )
                    }
                )
            }
            is MenuSection.Icon.Dynamic -> {
                // Profile sections draw into the large image view.
                val imageView = if (isProfile) binding.iconBig else binding.icon
                imageView.context?.let { context ->
                    runCatching {
                        Glide.with(context)
                    }
                        .onFailure { Timber.e(it) }
                        .onSuccess {
                            it.load(icon.url)
                                .into(imageView)
                        }
                } ?: Timber.e("Context is null.")
            }
        }

        binding.frame.setVisibility(if (isProfile) View.VISIBLE else View.GONE)

        if (item.isIconAlwaysVisible) {
            binding.icon.setVisibleOrInvisible(isProfile.not())
            binding.iconBig.setVisibleOrInvisible(isProfile)
        } else {
            // Only the first bind after the set is cleared moves a hiding icon to the hidden x;
            // later binds leave the position the animations set.
            if (item !in displayedHidingSections) {
                binding.iconContainer.x = hiddenIconXPositionPx.toFloat()
                displayedHidingSections.add(item)
            }
        }
        // MainFragment reads this tag to find icon views by section type.
        binding.root.tag = item
    }

    fun onSelectedItemChanged(newSelectedItem: MenuSection?) {
        // Refreshes the old and the new selected rows; a section not in the list yields null from
        // indexOf and is skipped.
        selectedItem?.let { indexOf(it) }?.let { notifyItemRangeChanged(it, 1) }
        selectedItem = newSelectedItem
        selectedItem?.let { indexOf(it) }?.let { notifyItemRangeChanged(it, 1) }
    }

    fun onFocusedZoneChanged(focusedZone: FocusedMainZone) {
        this.focusedZone = focusedZone
        // Rebinds every row after a zone change.
        notifyItemRangeChanged(0, itemCount)
    }

    fun hideHidingIconsOnNextDisplay() {
        displayedHidingSections.clear()
    }

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): MenuIconBinding {
        return MenuIconBinding.inflate(inflater, container, false)
    }

}
