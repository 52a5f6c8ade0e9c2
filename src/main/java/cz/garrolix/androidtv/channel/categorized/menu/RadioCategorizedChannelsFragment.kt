/*
 * Creates the radio variant of the categorized channel list; newInstance puts "radioChannel" under
 * argDefaultCategoryId in the arguments bundle, which the deprecated bare constructor leaves
 * unset.
 */
package cz.garrolix.androidtv.channel.categorized.menu

import androidx.core.os.bundleOf

import cz.garrolix.androidtv.channel.categorized.CategorizedChannelsFragment

class RadioCategorizedChannelsFragment @Deprecated("Use newInstance.") constructor() : CategorizedChannelsFragment() {

    companion object {

        fun newInstance(): RadioCategorizedChannelsFragment {
            return RadioCategorizedChannelsFragment().apply {
                arguments = bundleOf(
                    argDefaultCategoryId to "radioChannel",
                )
            }
        }

    }

}
