// A stand-in for the Android TV Input Framework companion library (com.google.android.media.tv.companionlibrary), which no registry serves.
package com.google.android.media.tv.companionlibrary.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;

/** A program of a channel, as a row of TvContract.Programs. */
public final class Program {
    public static final long INVALID_LONG_VALUE = -1;

    /** The columns fromCursor reads. */
    public static final String[] PROJECTION = {
            TvContract.Programs._ID,
            TvContract.Programs.COLUMN_CHANNEL_ID,
            TvContract.Programs.COLUMN_TITLE,
            TvContract.Programs.COLUMN_SHORT_DESCRIPTION,
            TvContract.Programs.COLUMN_POSTER_ART_URI,
            TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS,
            TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS,
            TvContract.Programs.COLUMN_SEARCHABLE,
            TvContract.Programs.COLUMN_INTERNAL_PROVIDER_DATA,
    };

    /**
     * Only these nine fields exist here. The library's Program also carries episode, season,
     * content rating, genre and further columns, which this stub neither reads nor writes.
     */
    private long id = INVALID_LONG_VALUE;
    private long channelId = INVALID_LONG_VALUE;
    private String title;
    private String description;
    private String posterArtUri;
    private long startTimeUtcMillis = INVALID_LONG_VALUE;
    private long endTimeUtcMillis = INVALID_LONG_VALUE;
    private boolean searchable = true;
    private InternalProviderData internalProviderData;

    private Program() {
    }

    public long getId() {
        return id;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTimeUtcMillis() {
        return startTimeUtcMillis;
    }

    public long getEndTimeUtcMillis() {
        return endTimeUtcMillis;
    }

    public InternalProviderData getInternalProviderData() {
        return internalProviderData;
    }

    /** The values of TvContract.Programs this program sets (not the row id). */
    public ContentValues toContentValues() {
        // Writes only this stub's columns. The library's version also fills the episode, rating
        // and other columns its Program models.
        ContentValues values = new ContentValues();
        if (channelId != INVALID_LONG_VALUE) values.put(TvContract.Programs.COLUMN_CHANNEL_ID, channelId);
        values.put(TvContract.Programs.COLUMN_TITLE, title);
        values.put(TvContract.Programs.COLUMN_SHORT_DESCRIPTION, description);
        values.put(TvContract.Programs.COLUMN_POSTER_ART_URI, posterArtUri);
        values.put(TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS, startTimeUtcMillis);
        values.put(TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS, endTimeUtcMillis);
        values.put(TvContract.Programs.COLUMN_SEARCHABLE, searchable ? 1 : 0);
        values.put(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_DATA,
                internalProviderData == null ? null : internalProviderData.toBytes());
        return values;
    }

    /** Reads the current row of a cursor over {@link #PROJECTION} (columns may be missing). */
    public static Program fromCursor(Cursor cursor) {
        // Looks each column up by name and falls back to the defaults when a column is absent. The
        // library's fromCursor reads columns by position, in the order of its own PROJECTION.
        Program program = new Program();
        program.id = getLong(cursor, TvContract.Programs._ID, INVALID_LONG_VALUE);
        program.channelId = getLong(cursor, TvContract.Programs.COLUMN_CHANNEL_ID, INVALID_LONG_VALUE);
        program.title = getString(cursor, TvContract.Programs.COLUMN_TITLE);
        program.description = getString(cursor, TvContract.Programs.COLUMN_SHORT_DESCRIPTION);
        program.posterArtUri = getString(cursor, TvContract.Programs.COLUMN_POSTER_ART_URI);
        program.startTimeUtcMillis = getLong(cursor, TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS, INVALID_LONG_VALUE);
        program.endTimeUtcMillis = getLong(cursor, TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS, INVALID_LONG_VALUE);
        program.searchable = getLong(cursor, TvContract.Programs.COLUMN_SEARCHABLE, 1) == 1;
        int index = cursor.getColumnIndex(TvContract.Programs.COLUMN_INTERNAL_PROVIDER_DATA);
        if (index >= 0 && !cursor.isNull(index)) {
            try {
                program.internalProviderData = new InternalProviderData(cursor.getBlob(index));
            } catch (InternalProviderData.ParseException e) {
                program.internalProviderData = null;
            }
        }
        return program;
    }

    static long getLong(Cursor cursor, String column, long missing) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 && !cursor.isNull(index) ? cursor.getLong(index) : missing;
    }

    static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    public String toString() {
        return "Program{id=" + id + ", channelId=" + channelId + ", title=" + title
                + ", start=" + startTimeUtcMillis + ", end=" + endTimeUtcMillis + "}";
    }

    public static final class Builder {
        private final Program program = new Program();

        public Builder() {
        }

        /** A builder starting from the values of other. */
        public Builder(Program other) {
            program.id = other.id;
            program.channelId = other.channelId;
            program.title = other.title;
            program.description = other.description;
            program.posterArtUri = other.posterArtUri;
            program.startTimeUtcMillis = other.startTimeUtcMillis;
            program.endTimeUtcMillis = other.endTimeUtcMillis;
            program.searchable = other.searchable;
            program.internalProviderData = other.internalProviderData;
        }

        /** The channel's row id in TvContract.Channels. */
        public Builder setChannelId(long channelId) {
            program.channelId = channelId;
            return this;
        }

        public Builder setTitle(String title) {
            program.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            program.description = description;
            return this;
        }

        public Builder setPosterArtUri(String posterArtUri) {
            program.posterArtUri = posterArtUri;
            return this;
        }

        public Builder setStartTimeUtcMillis(long startTimeUtcMillis) {
            program.startTimeUtcMillis = startTimeUtcMillis;
            return this;
        }

        public Builder setEndTimeUtcMillis(long endTimeUtcMillis) {
            program.endTimeUtcMillis = endTimeUtcMillis;
            return this;
        }

        public Builder setSearchable(boolean searchable) {
            program.searchable = searchable;
            return this;
        }

        public Builder setInternalProviderData(InternalProviderData internalProviderData) {
            program.internalProviderData = internalProviderData;
            return this;
        }

        public Program build() {
            return new Builder(program).program;
        }
    }
}
