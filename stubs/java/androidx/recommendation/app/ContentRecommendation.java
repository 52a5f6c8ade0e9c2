// A stand-in for androidx.recommendation:recommendation (ContentRecommendation), which no registry serves.
package androidx.recommendation.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * A content recommendation for the Android TV home screen's recommendation row, posted as a
 * Notification of category "recommendation" (see {@link #getNotificationObject(Context)}).
 */
public final class ContentRecommendation {
    public static final int INTENT_TYPE_ACTIVITY = 1;
    public static final int INTENT_TYPE_BROADCAST = 2;
    public static final int INTENT_TYPE_SERVICE = 3;

    /**
     * The library class exposes these values through getters such as getTitle and getContentImage,
     * which this stub lacks.
     */
    private final String title;
    private final String text;
    private final Bitmap contentImage;
    private final int badgeIconId;
    private final int color;
    private final String group;
    private final String sortKey;
    private final int progressMax;
    private final int progressAmount;
    private final IntentData contentIntentData;

    private ContentRecommendation(Builder builder) {
        title = builder.title;
        text = builder.text;
        contentImage = builder.contentImage;
        badgeIconId = builder.badgeIconId;
        color = builder.color;
        group = builder.group;
        sortKey = builder.sortKey;
        progressMax = builder.progressMax;
        progressAmount = builder.progressAmount;
        contentIntentData = builder.contentIntentData;
    }

    /** Builds the Notification to post with NotificationManager.notify. */
    @SuppressWarnings("deprecation")
    public Notification getNotificationObject(Context context) {
        // The library also adds recommendation extras, such as content types, genres and pricing,
        // through a RecommendationExtender; this stub sets only the plain Notification fields.
        Notification.Builder builder = new Notification.Builder(context)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setContentTitle(title)
                .setContentText(text)
                .setLocalOnly(true)
                .setOngoing(true)
                .setColor(color)
                .setSmallIcon(badgeIconId);
        if (contentImage != null) {
            builder.setLargeIcon(contentImage);
        }
        if (group != null) {
            builder.setGroup(group);
        }
        if (sortKey != null) {
            builder.setSortKey(sortKey);
        }
        if (progressMax > 0) {
            builder.setProgress(progressMax, progressAmount, false);
        }
        if (contentIntentData != null) {
            builder.setContentIntent(contentIntentData.toPendingIntent(context));
        }
        return builder.build();
    }

    /**
     * The library's Builder also has setters that this one lacks, such as setIdTag,
     * setAutoDismiss, setBackgroundImageUri and setDismissIntentData.
     */
    public static final class Builder {
        private String title;
        private String text;
        private Bitmap contentImage;
        private int badgeIconId;
        private int color;
        private String group;
        private String sortKey;
        private int progressMax;
        private int progressAmount;
        private IntentData contentIntentData;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setContentImage(Bitmap image) {
            this.contentImage = image;
            return this;
        }

        /** The small icon of the notification (a drawable resource id). */
        public Builder setBadgeIcon(int iconResourceId) {
            this.badgeIconId = iconResourceId;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setGroup(String groupTag) {
            this.group = groupTag;
            return this;
        }

        public Builder setSortKey(String sortKey) {
            this.sortKey = sortKey;
            return this;
        }

        /** Watched part of the content: progress out of max (0 max shows no progress bar). */
        public Builder setProgress(int max, int progress) {
            if (max < 0 || progress < 0) {
                throw new IllegalArgumentException("progress and max must not be negative");
            }
            this.progressMax = max;
            this.progressAmount = progress;
            return this;
        }

        /**
         * What opening the recommendation does: starts the activity, sends the broadcast or starts
         * the service of intent, by intentType (INTENT_TYPE_*).
         */
        public Builder setContentIntentData(int intentType, Intent intent, int requestCode, Bundle options) {
            if (intentType != INTENT_TYPE_ACTIVITY && intentType != INTENT_TYPE_BROADCAST
                    && intentType != INTENT_TYPE_SERVICE) {
                throw new IllegalArgumentException("Invalid Intent type specified.");
            }
            this.contentIntentData = new IntentData(intentType, intent, requestCode, options);
            return this;
        }

        public ContentRecommendation build() {
            return new ContentRecommendation(this);
        }
    }

    private static final class IntentData {
        final int type;
        final Intent intent;
        final int requestCode;
        final Bundle options;

        IntentData(int type, Intent intent, int requestCode, Bundle options) {
            this.type = type;
            this.intent = intent;
            this.requestCode = requestCode;
            this.options = options;
        }

        PendingIntent toPendingIntent(Context context) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            switch (type) {
                case INTENT_TYPE_BROADCAST:
                    return PendingIntent.getBroadcast(context, requestCode, intent, flags);
                case INTENT_TYPE_SERVICE:
                    return PendingIntent.getService(context, requestCode, intent, flags);
                default:
                    return PendingIntent.getActivity(context, requestCode, intent, flags, options);
            }
        }
    }
}
