// A stand-in for androidx.tvprovider:tvprovider (androidx.tvprovider.media.tv), which no registry serves.
package androidx.tvprovider.media.tv;

import android.media.tv.TvContract;

/** A program of the home screen's "Play next" row (TvContract.WatchNextPrograms). */
public final class WatchNextProgram extends BasePreviewProgram {

    private WatchNextProgram(Builder builder) {
        super(builder);
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {

        /** One of TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_*. */
        public Builder setWatchNextType(int watchNextType) {
            values.put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long lastEngagementTimeUtcMillis) {
            values.put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, lastEngagementTimeUtcMillis);
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(this);
        }
    }
}
