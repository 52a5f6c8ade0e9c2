/*
 * Creates the TV variant of the categorized channel list; newInstance puts "tvChannels" under
 * argDefaultCategoryId in the arguments bundle, which the deprecated bare constructor leaves
 * unset.
 */
package cz.garrolix.androidtv.channel.categorized.menu

import androidx.core.os.bundleOf

import cz.garrolix.androidtv.channel.categorized.CategorizedChannelsFragment

class TvCategorizedChannelsFragment @Deprecated("Use newInstance.") constructor() : CategorizedChannelsFragment() {

    companion object {

        fun newInstance(): TvCategorizedChannelsFragment {
            return TvCategorizedChannelsFragment().apply {
                arguments = bundleOf(
                    argDefaultCategoryId to "tvChannels",
                )
            }
        }

    }

}
