// A stand-in for androidx.tvprovider:tvprovider (androidx.tvprovider.media.tv), which no registry serves.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

/**
 * The columns that preview programs (TvContract.PreviewPrograms) and watch-next programs
 * (TvContract.WatchNextPrograms) share; both tables use the same column names.
 */
public abstract class BasePreviewProgram {
    private final ContentValues values;

    BasePreviewProgram(Builder<?> builder) {
        values = new ContentValues(builder.values);
    }

    /** The values to insert in the program's table. */
    public ContentValues toContentValues() {
        // The library class, through BaseProgram, also has getters such as getId and getTitle;
        // this stub gives its values only through this copy.
        return new ContentValues(values);
    }

    /**
     * The library's Builder also copies an existing program and has more setters, such as
     * setInternalProviderId and setWeight.
     */
    public abstract static class Builder<T extends Builder<T>> {
        final ContentValues values = new ContentValues();

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        /** One of TvContractCompat.PreviewPrograms.TYPE_*. */
        public T setType(int type) {
            values.put(TvContract.PreviewPrograms.COLUMN_TYPE, type);
            return self();
        }

        public T setTitle(String title) {
            values.put(TvContract.PreviewPrograms.COLUMN_TITLE, title);
            return self();
        }

        public T setDescription(String description) {
            values.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return self();
        }

        public T setLongDescription(String longDescription) {
            values.put(TvContract.PreviewPrograms.COLUMN_LONG_DESCRIPTION, longDescription);
            return self();
        }

        public T setPosterArtUri(Uri posterArtUri) {
            values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, toString(posterArtUri));
            return self();
        }

        /** One of TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_*. */
        public T setPosterArtAspectRatio(int ratio) {
            values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
            return self();
        }

        public T setLogoUri(Uri logoUri) {
            values.put(TvContract.PreviewPrograms.COLUMN_LOGO_URI, toString(logoUri));
            return self();
        }

        /** The deep link the launcher opens when the program is selected. */
        public T setIntentUri(Uri intentUri) {
            values.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, toString(intentUri));
            return self();
        }

        public T setLive(boolean live) {
            values.put(TvContract.PreviewPrograms.COLUMN_LIVE, live ? 1 : 0);
            return self();
        }

        public T setDurationMillis(int durationMillis) {
            values.put(TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS, durationMillis);
            return self();
        }

        public T setLastPlaybackPositionMillis(int positionMillis) {
            values.put(TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, positionMillis);
            return self();
        }

        public T setStartTimeUtcMillis(long startTimeUtcMillis) {
            values.put(TvContract.PreviewPrograms.COLUMN_START_TIME_UTC_MILLIS, startTimeUtcMillis);
            return self();
        }

        public T setEndTimeUtcMillis(long endTimeUtcMillis) {
            values.put(TvContract.PreviewPrograms.COLUMN_END_TIME_UTC_MILLIS, endTimeUtcMillis);
            return self();
        }

        /** One of TvContractCompat.PreviewPrograms.REVIEW_RATING_STYLE_*. */
        public T setReviewRatingStyle(int reviewRatingStyle) {
            values.put(TvContract.PreviewPrograms.COLUMN_REVIEW_RATING_STYLE, reviewRatingStyle);
            return self();
        }

        public T setReviewRating(String reviewRating) {
            values.put(TvContract.PreviewPrograms.COLUMN_REVIEW_RATING, reviewRating);
            return self();
        }

        /** Canonical genres (TvContract.Programs.Genres), stored encoded in one column. */
        public T setCanonicalGenres(String[] genres) {
            values.put(TvContract.PreviewPrograms.COLUMN_CANONICAL_GENRE, TvContract.Programs.Genres.encode(genres));
            return self();
        }

        private static String toString(Uri uri) {
            return uri == null ? null : uri.toString();
        }
    }
}
