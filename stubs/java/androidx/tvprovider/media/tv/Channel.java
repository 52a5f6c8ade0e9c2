// A stand-in for androidx.tvprovider:tvprovider (androidx.tvprovider.media.tv), which no registry serves.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

/** A row of the TV provider's channels table (TvContract.Channels). */
public final class Channel {
    private static final long INVALID_CHANNEL_ID = -1;

    /**
     * The library class also has getters such as getDisplayName and isBrowsable.
     */
    private final ContentValues values;

    private Channel(ContentValues values) {
        this.values = values;
    }

    /** The row id, or -1 for a channel not read from the provider. */
    public long getId() {
        Long id = values.getAsLong(TvContract.Channels._ID);
        return id == null ? INVALID_CHANNEL_ID : id;
    }

    public String getInternalProviderId() {
        return values.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID);
    }

    /** The values to insert or update in TvContract.Channels (the row id is not one of them). */
    public ContentValues toContentValues() {
        // The library's toContentValues() also drops COLUMN_BROWSABLE and COLUMN_LOCKED, which
        // apps may not write; this copy keeps a browsable value that fromCursor read.
        ContentValues result = new ContentValues(values);
        result.remove(TvContract.Channels._ID);
        return result;
    }

    /** Reads the columns of the cursor's current row that a Channel holds (those in its projection). */
    public static Channel fromCursor(Cursor cursor) {
        // This reads only these seven columns; the library's fromCursor reads every column of its
        // projection that it finds.
        ContentValues values = new ContentValues();
        int index = cursor.getColumnIndex(TvContract.Channels._ID);
        if (index >= 0 && !cursor.isNull(index)) {
            values.put(TvContract.Channels._ID, cursor.getLong(index));
        }
        for (String column : new String[] {
                TvContract.Channels.COLUMN_TYPE,
                TvContract.Channels.COLUMN_DISPLAY_NAME,
                TvContract.Channels.COLUMN_DESCRIPTION,
                TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
                TvContract.Channels.COLUMN_APP_LINK_INTENT_URI }) {
            index = cursor.getColumnIndex(column);
            if (index >= 0 && !cursor.isNull(index)) {
                values.put(column, cursor.getString(index));
            }
        }
        index = cursor.getColumnIndex(TvContract.Channels.COLUMN_BROWSABLE);
        if (index >= 0 && !cursor.isNull(index)) {
            values.put(TvContract.Channels.COLUMN_BROWSABLE, cursor.getInt(index));
        }
        return new Channel(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setType(String type) {
            values.put(TvContract.Channels.COLUMN_TYPE, type);
            return this;
        }

        public Builder setDisplayName(String displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(TvContract.Channels.COLUMN_DESCRIPTION, description);
            return this;
        }

        public Builder setInternalProviderId(String internalProviderId) {
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return this;
        }

        public Builder setAppLinkIntentUri(Uri appLinkIntentUri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
                    appLinkIntentUri == null ? null : appLinkIntentUri.toString());
            return this;
        }

        public Channel build() {
            return new Channel(new ContentValues(values));
        }
    }
}
