// A stand-in for androidx.tvprovider:tvprovider (androidx.tvprovider.media.tv), which no registry serves.
package androidx.tvprovider.media.tv;

import android.media.tv.TvContract;

/** A program of a preview channel on the home screen (TvContract.PreviewPrograms). */
public final class PreviewProgram extends BasePreviewProgram {

    private PreviewProgram(Builder builder) {
        super(builder);
    }

    /**
     * In the library, this Builder can also copy an existing PreviewProgram, and PreviewProgram
     * offers fromCursor.
     */
    public static final class Builder extends BasePreviewProgram.Builder<Builder> {

        /** The preview channel (row id in TvContract.Channels) that shows the program. */
        public Builder setChannelId(long channelId) {
            values.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(this);
        }
    }
}
