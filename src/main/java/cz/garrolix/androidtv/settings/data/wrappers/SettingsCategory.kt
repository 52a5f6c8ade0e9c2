/*
 * Immutable settings category holding an id, title, Int icon, two flags, action items, an optional
 * static item and an optional logo URL; only the first three have no defaults.
 */
package cz.garrolix.androidtv.settings.data.wrappers

import cz.garrolix.androidtv.settings.data.ids.SettingsCategoryId

data class SettingsCategory(

        val id: SettingsCategoryId,

        val title: String,

        val icon: Int,

        val isLastSelected: Boolean = false,

        val isDivided: Boolean = false,

        val actionItems: List<SettingsActionItem> = emptyList(),

        val staticItem: SettingsStaticItem? = null,

        val partnerLogoUrl: String? = null

)
