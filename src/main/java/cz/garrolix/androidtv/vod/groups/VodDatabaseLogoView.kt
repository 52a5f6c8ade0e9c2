/*
 * Non-focusable tile that inflates its logo layout into itself and shows the logo drawable for a
 * VOD database.
 */
package cz.garrolix.androidtv.vod.groups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import cz.garrolix.android.entities.vod.VodDatabase
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.ShadowableFrameLayout
import cz.garrolix.androidtv.databinding.VodDatabaseLogoBinding

class VodDatabaseLogoView : ShadowableFrameLayout {
    val binding: VodDatabaseLogoBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    init {
        binding = VodDatabaseLogoBinding.inflate(LayoutInflater.from(context), this, true)

        // Unlike VodCategoryGroupView, this tile cannot take focus.
        isFocusable = false
    }

    fun bindDatabase(vodDatabase: VodDatabase) {
        // For example, HBO_OD resolves to R.drawable.hbo_od. Every other value gives null, and the
        // let below is then skipped.
        val logoResId = when (vodDatabase) {
            VodDatabase.HBO_OD -> R.drawable.hbo_od
            else -> null
        }
        // Passing a null drawable clears any logo left from an earlier bind.
        binding.logo.setImageDrawable(logoResId?.let { ContextCompat.getDrawable(context, it) })
    }
}
