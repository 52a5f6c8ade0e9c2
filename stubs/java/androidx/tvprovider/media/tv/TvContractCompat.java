// A stand-in for androidx.tvprovider:tvprovider (androidx.tvprovider.media.tv), which no registry serves.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

/** The TV provider contract: hands on to android.media.tv.TvContract. */
public final class TvContractCompat {
    /**
     * Each value here comes from android.media.tv.TvContract, whose preview and watch-next members
     * start at API 26; the library declares its own constants.
     */
    public static final String EXTRA_CHANNEL_ID = TvContract.EXTRA_CHANNEL_ID;

    private TvContractCompat() {
    }

    public static Uri buildChannelUri(long channelId) {
        return TvContract.buildChannelUri(channelId);
    }

    public static Uri buildPreviewProgramsUriForChannel(long channelId) {
        return TvContract.buildPreviewProgramsUriForChannel(channelId);
    }

    /** Asks the system to show the app's preview channel on the home screen. */
    public static void requestChannelBrowsable(Context context, long channelId) {
        // The library skips this call below API 26; this stub always makes it.
        TvContract.requestChannelBrowsable(context, channelId);
    }

    public static final class Channels {
        public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;
        public static final String _ID = TvContract.Channels._ID;
        public static final String TYPE_PREVIEW = TvContract.Channels.TYPE_PREVIEW;
        public static final String COLUMN_BROWSABLE = TvContract.Channels.COLUMN_BROWSABLE;
        public static final String COLUMN_DISPLAY_NAME = TvContract.Channels.COLUMN_DISPLAY_NAME;
        public static final String COLUMN_INTERNAL_PROVIDER_ID = TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID;

        private Channels() {
        }
    }

    public interface PreviewProgramColumns {
        int ASPECT_RATIO_1_1 = TvContract.PreviewPrograms.ASPECT_RATIO_1_1;
    }

    public static final class PreviewPrograms {
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;
        public static final int TYPE_MOVIE = TvContract.PreviewPrograms.TYPE_MOVIE;
        public static final int TYPE_TV_EPISODE = TvContract.PreviewPrograms.TYPE_TV_EPISODE;
        public static final int TYPE_CHANNEL = TvContract.PreviewPrograms.TYPE_CHANNEL;
        public static final int REVIEW_RATING_STYLE_STARS = TvContract.PreviewPrograms.REVIEW_RATING_STYLE_STARS;

        private PreviewPrograms() {
        }
    }

    public static final class WatchNextPrograms {
        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;
        public static final int WATCH_NEXT_TYPE_CONTINUE = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE;

        private WatchNextPrograms() {
        }
    }
}
