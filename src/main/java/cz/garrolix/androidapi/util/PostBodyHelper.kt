/*
 * Builds form-encoded POST bodies that save a channel order for a profile. Both builders send the
 * same "order" value, a JSON-like object mapping each channel id to its 1-based position. Next to
 * the order, one builder sends a lowercased channel type and the other a fixed "favorite" custom
 * group.
 */
package cz.garrolix.androidapi.util

import cz.garrolix.android.entities.playbase.Channel
import okhttp3.FormBody
import okhttp3.RequestBody

class PostBodyHelper {

    companion object {
        /**
         * The type is sent as its enum name in lower case, so a constant named TV would be sent as
         * "tv".
         */
        fun buildChannelSortPostBody(channels: List<Channel>, type: Channel.ChannelType, profileId: Long): RequestBody {
            return FormBody.Builder()
                .add("order", channels.serialize())
                .add("type", type.name.lowercase())
                .add("profile", profileId.toString())
                .build()
        }

        fun buildProfileChannelPickerPostBody(channels: List<Channel>, profileId: Long): FormBody =
            FormBody.Builder()
                .add("order", channels.serialize())
                .add("customGroup", "favorite")
                .add("profile", profileId.toString())
                .build()

        /**
         * List position gives the rank: ids 5 then 9 give {"5":1,"9":2}, and an empty list gives
         * {}.
         */
        private fun List<Channel>.serialize(): String = "{" + mapIndexed { index, channel ->
            "\"${channel.id}\":${index + 1}"
        }.joinToString(",") + "}"
    }
}
