// A stand-in for the Android TV Input Framework companion library (com.google.android.media.tv.companionlibrary), which no registry serves.
package com.google.android.media.tv.companionlibrary.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;

/** A channel of the TV input, as a row of TvContract.Channels (its logo URL is stored apart, as the channel's logo). */
public final class Channel {
    public static final long INVALID_CHANNEL_ID = -1;

    /** The columns fromCursor reads. */
    public static final String[] PROJECTION = {
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_DISPLAY_NUMBER,
            TvContract.Channels.COLUMN_DESCRIPTION,
            TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID,
            TvContract.Channels.COLUMN_SEARCHABLE,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA,
    };

    private long id = INVALID_CHANNEL_ID;
    private String displayName;
    private String displayNumber;
    private String description;
    private String channelLogo;
    private int originalNetworkId;
    private boolean searchable = true;
    private InternalProviderData internalProviderData;

    private Channel() {
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public String getDescription() {
        return description;
    }

    /** URL of the channel's logo image. */
    public String getChannelLogo() {
        return channelLogo;
    }

    public int getOriginalNetworkId() {
        return originalNetworkId;
    }

    public InternalProviderData getInternalProviderData() {
        return internalProviderData;
    }

    /** The values of TvContract.Channels this channel sets (not the row id, nor the input id). */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
        values.put(TvContract.Channels.COLUMN_DISPLAY_NUMBER, displayNumber);
        values.put(TvContract.Channels.COLUMN_DESCRIPTION, description);
        values.put(TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID, originalNetworkId);
        values.put(TvContract.Channels.COLUMN_SEARCHABLE, searchable ? 1 : 0);
        values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA,
                internalProviderData == null ? null : internalProviderData.toBytes());
        return values;
    }

    /** Reads the current row of a cursor over {@link #PROJECTION} (columns may be missing). */
    public static Channel fromCursor(Cursor cursor) {
        Channel channel = new Channel();
        int index = cursor.getColumnIndex(TvContract.Channels._ID);
        if (index >= 0 && !cursor.isNull(index)) channel.id = cursor.getLong(index);
        channel.displayName = getString(cursor, TvContract.Channels.COLUMN_DISPLAY_NAME);
        channel.displayNumber = getString(cursor, TvContract.Channels.COLUMN_DISPLAY_NUMBER);
        channel.description = getString(cursor, TvContract.Channels.COLUMN_DESCRIPTION);
        index = cursor.getColumnIndex(TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID);
        if (index >= 0 && !cursor.isNull(index)) channel.originalNetworkId = cursor.getInt(index);
        index = cursor.getColumnIndex(TvContract.Channels.COLUMN_SEARCHABLE);
        if (index >= 0 && !cursor.isNull(index)) channel.searchable = cursor.getInt(index) == 1;
        index = cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA);
        if (index >= 0 && !cursor.isNull(index)) {
            try {
                channel.internalProviderData = new InternalProviderData(cursor.getBlob(index));
            } catch (InternalProviderData.ParseException e) {
                channel.internalProviderData = null;
            }
        }
        return channel;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 && !cursor.isNull(index) ? cursor.getString(index) : null;
    }

    @Override
    public String toString() {
        return "Channel{id=" + id + ", displayNumber=" + displayNumber + ", displayName=" + displayName
                + ", description=" + description + ", originalNetworkId=" + originalNetworkId + "}";
    }

    public static final class Builder {
        private final Channel channel = new Channel();

        public Builder setDisplayName(String displayName) {
            channel.displayName = displayName;
            return this;
        }

        public Builder setDisplayNumber(String displayNumber) {
            channel.displayNumber = displayNumber;
            return this;
        }

        public Builder setDescription(String description) {
            channel.description = description;
            return this;
        }

        /** URL of the channel's logo image; the EPG sync stores it as the channel's logo. */
        public Builder setChannelLogo(String channelLogo) {
            channel.channelLogo = channelLogo;
            return this;
        }

        /** The id that identifies the channel across syncs (an existing row with it is updated). */
        public Builder setOriginalNetworkId(int originalNetworkId) {
            channel.originalNetworkId = originalNetworkId;
            return this;
        }

        public Builder setSearchable(boolean searchable) {
            channel.searchable = searchable;
            return this;
        }

        public Builder setInternalProviderData(InternalProviderData internalProviderData) {
            channel.internalProviderData = internalProviderData;
            return this;
        }

        public Channel build() {
            Channel built = new Channel();
            built.id = channel.id;
            built.displayName = channel.displayName;
            built.displayNumber = channel.displayNumber;
            built.description = channel.description;
            built.channelLogo = channel.channelLogo;
            built.originalNetworkId = channel.originalNetworkId;
            built.searchable = channel.searchable;
            built.internalProviderData = channel.internalProviderData;
            return built;
        }
    }
}
