// A stand-in for the Android TV Input Framework companion library (com.google.android.media.tv.companionlibrary), which no registry serves.
package com.google.android.media.tv.companionlibrary.model;

import android.database.Cursor;
import android.media.tv.TvContract;

/** A recording of a program, as a row of TvContract.RecordedPrograms. */
public final class RecordedProgram {

    /** The columns fromCursor reads. */
    public static final String[] PROJECTION = {
            TvContract.RecordedPrograms._ID,
            TvContract.RecordedPrograms.COLUMN_CHANNEL_ID,
            TvContract.RecordedPrograms.COLUMN_TITLE,
            TvContract.RecordedPrograms.COLUMN_START_TIME_UTC_MILLIS,
            TvContract.RecordedPrograms.COLUMN_END_TIME_UTC_MILLIS,
            TvContract.RecordedPrograms.COLUMN_INTERNAL_PROVIDER_DATA,
    };

    /**
     * Only six fields exist here. The library's RecordedProgram also holds the input id and the
     * recording data URI and duration, and offers a Builder and toContentValues, which this stub
     * lacks.
     */
    private long id = Program.INVALID_LONG_VALUE;
    private long channelId = Program.INVALID_LONG_VALUE;
    private String title;
    private long startTimeUtcMillis = Program.INVALID_LONG_VALUE;
    private long endTimeUtcMillis = Program.INVALID_LONG_VALUE;
    private InternalProviderData internalProviderData;

    private RecordedProgram() {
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

    /** Start of the recorded program itself (its broadcast start). */
    public long getStartTimeUtcMillis() {
        return startTimeUtcMillis;
    }

    public long getEndTimeUtcMillis() {
        return endTimeUtcMillis;
    }

    public InternalProviderData getInternalProviderData() {
        return internalProviderData;
    }

    /** Reads the current row of a cursor over {@link #PROJECTION} (columns may be missing). */
    public static RecordedProgram fromCursor(Cursor cursor) {
        // Reads columns by name, with defaults for absent ones, unlike the library, which reads
        // them by position in PROJECTION order.
        RecordedProgram program = new RecordedProgram();
        program.id = Program.getLong(cursor, TvContract.RecordedPrograms._ID, Program.INVALID_LONG_VALUE);
        program.channelId = Program.getLong(cursor, TvContract.RecordedPrograms.COLUMN_CHANNEL_ID, Program.INVALID_LONG_VALUE);
        program.title = Program.getString(cursor, TvContract.RecordedPrograms.COLUMN_TITLE);
        program.startTimeUtcMillis = Program.getLong(cursor, TvContract.RecordedPrograms.COLUMN_START_TIME_UTC_MILLIS, Program.INVALID_LONG_VALUE);
        program.endTimeUtcMillis = Program.getLong(cursor, TvContract.RecordedPrograms.COLUMN_END_TIME_UTC_MILLIS, Program.INVALID_LONG_VALUE);
        int index = cursor.getColumnIndex(TvContract.RecordedPrograms.COLUMN_INTERNAL_PROVIDER_DATA);
        if (index >= 0 && !cursor.isNull(index)) {
            try {
                program.internalProviderData = new InternalProviderData(cursor.getBlob(index));
            } catch (InternalProviderData.ParseException e) {
                program.internalProviderData = null;
            }
        }
        return program;
    }

    @Override
    public String toString() {
        return "RecordedProgram{id=" + id + ", channelId=" + channelId + ", title=" + title + "}";
    }
}
