// A stand-in for androidx.tvprovider:tvprovider (androidx.tvprovider.media.tv), which no registry serves.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/** Channel logos of the TV provider (TvContract.Channels.Logo). */
public final class ChannelLogoUtils {
    /**
     * The library also offers storeChannelLogo from a Uri, and loadChannelLogo.
     */
    private static final String TAG = "ChannelLogoUtils";

    private ChannelLogoUtils() {
    }

    /** Writes logo as PNG to the channel's logo URI; false when the provider refused it. */
    public static boolean storeChannelLogo(Context context, long channelId, Bitmap logo) {
        try (OutputStream out = context.getContentResolver()
                .openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            if (out == null) {
                return false;
            }
            return logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            Log.i(TAG, "Failed to store the logo of channel " + channelId, e);
            return false;
        }
    }
}
