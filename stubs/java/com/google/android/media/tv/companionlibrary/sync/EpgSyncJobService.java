// A stand-in for the Android TV Input Framework companion library (com.google.android.media.tv.companionlibrary), which no registry serves.
package com.google.android.media.tv.companionlibrary.sync;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.media.tv.companionlibrary.model.Channel;
import com.google.android.media.tv.companionlibrary.model.Program;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A job that writes the TV input's channels and their programs into the TV provider
 * (TvContract.Channels / TvContract.Programs). The subclass supplies them through
 * {@link #getChannels()} and {@link #getProgramsForChannel}; each job runs on its own thread and
 * reports its progress with local broadcasts of {@link #ACTION_SYNC_STATUS_CHANGED}.
 */
public abstract class EpgSyncJobService extends JobService {
    private static final String TAG = "EpgSyncJobService";
    private static final String PREFIX = "com.google.android.media.tv.companionlibrary.sync.";

    /** Local broadcast of the sync progress: extras SYNC_STATUS, BUNDLE_KEY_INPUT_ID and the keys of each status. */
    public static final String ACTION_SYNC_STATUS_CHANGED = PREFIX + "ACTION_SYNC_STATUS_CHANGED";
    public static final String BUNDLE_KEY_INPUT_ID = PREFIX + "bundle_key_input_id";
    /** Length (ms) of the program window to sync, from now (rounded down to the hour). */
    public static final String BUNDLE_KEY_SYNC_PERIOD = PREFIX + "bundle_key_sync_period";
    public static final String BUNDLE_KEY_CHANNELS_SCANNED = PREFIX + "bundle_key_channels_scanned";
    public static final String BUNDLE_KEY_CHANNEL_COUNT = PREFIX + "bundle_key_channel_count";
    public static final String BUNDLE_KEY_SCANNED_CHANNEL_DISPLAY_NAME = PREFIX + "bundle_key_scanned_channel_display_name";
    public static final String BUNDLE_KEY_SCANNED_CHANNEL_DISPLAY_NUMBER = PREFIX + "bundle_key_scanned_channel_display_number";
    public static final String BUNDLE_KEY_ERROR_REASON = PREFIX + "bundle_key_error_reason";

    public static final String SYNC_STATUS = "sync_status";
    public static final String SYNC_STARTED = "sync_started";
    public static final String SYNC_SCANNED = "sync_scanned";
    public static final String SYNC_FINISHED = "sync_finished";
    public static final String SYNC_ERROR = "sync_error";

    public static final int ERROR_EPG_SYNC_CANCELED = 1;
    public static final int ERROR_INPUT_ID_NULL = 2;
    public static final int ERROR_NO_PROGRAMS = 3;
    public static final int ERROR_NO_CHANNELS = 4;
    public static final int ERROR_DATABASE_INSERT = 5;

    private static final long DEFAULT_IMMEDIATE_EPG_DURATION_MILLIS = TimeUnit.HOURS.toMillis(1);
    /** Job ids of this class (kept apart from the app's own job ids). */
    private static final int PERIODIC_SYNC_JOB_ID = 0x45500;
    private static final int REQUEST_SYNC_JOB_ID = 0x45501;

    private final Map<JobParameters, Thread> runningSyncs = new HashMap<>();

    /** The channels of the input; an empty list fails the sync with ERROR_NO_CHANNELS. */
    public abstract List<Channel> getChannels();

    /** The programs of channel (row channelUri) between startMs and endMs (UTC ms). */
    public abstract List<Program> getProgramsForChannel(Uri channelUri, Channel channel, long startMs, long endMs);

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        String inputId = extras.getString(BUNDLE_KEY_INPUT_ID);
        long duration = extras.getLong(BUNDLE_KEY_SYNC_PERIOD, DEFAULT_IMMEDIATE_EPG_DURATION_MILLIS);
        Thread thread = new Thread(() -> {
            boolean finished = sync(inputId, duration);
            synchronized (runningSyncs) {
                if (runningSyncs.remove(params) == null) {
                    return; // stopped: onStopJob has reported it
                }
            }
            if (finished) {
                broadcastStatus(inputId, SYNC_FINISHED, null);
            }
            jobFinished(params, false);
        }, TAG);
        synchronized (runningSyncs) {
            runningSyncs.put(params, thread);
        }
        broadcastStatus(inputId, SYNC_STARTED, null);
        thread.start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Thread thread;
        synchronized (runningSyncs) {
            thread = runningSyncs.remove(params);
        }
        if (thread != null) {
            thread.interrupt();
            broadcastError(params.getExtras().getString(BUNDLE_KEY_INPUT_ID), ERROR_EPG_SYNC_CANCELED);
        }
        return false;
    }

    /** Returns true when all was written, false after a broadcast error. */
    private boolean sync(String inputId, long duration) {
        if (inputId == null) {
            broadcastError(null, ERROR_INPUT_ID_NULL);
            return false;
        }
        List<Channel> channels = getChannels();
        if (channels == null || channels.isEmpty()) {
            broadcastError(inputId, ERROR_NO_CHANNELS);
            return false;
        }
        long startMs = System.currentTimeMillis() / TimeUnit.HOURS.toMillis(1) * TimeUnit.HOURS.toMillis(1);
        long endMs = startMs + duration;
        try {
            updateChannels(inputId, channels);
            List<Channel> stored = readChannels(inputId);
            int programCount = 0;
            for (int i = 0; i < stored.size(); i++) {
                if (Thread.currentThread().isInterrupted()) {
                    return false;
                }
                Channel channel = stored.get(i);
                Uri channelUri = TvContract.buildChannelUri(channel.getId());
                List<Program> programs = getProgramsForChannel(channelUri, channel, startMs, endMs);
                programCount += updatePrograms(channel.getId(), programs, startMs);

                Intent scanned = new Intent(ACTION_SYNC_STATUS_CHANGED);
                scanned.putExtra(BUNDLE_KEY_CHANNELS_SCANNED, i + 1);
                scanned.putExtra(BUNDLE_KEY_CHANNEL_COUNT, stored.size());
                scanned.putExtra(BUNDLE_KEY_SCANNED_CHANNEL_DISPLAY_NAME, channel.getDisplayName());
                scanned.putExtra(BUNDLE_KEY_SCANNED_CHANNEL_DISPLAY_NUMBER, channel.getDisplayNumber());
                broadcastStatus(inputId, SYNC_SCANNED, scanned);
            }
            if (programCount == 0) {
                broadcastError(inputId, ERROR_NO_PROGRAMS);
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "EPG sync of " + inputId + " failed", e);
            broadcastError(inputId, ERROR_DATABASE_INSERT);
            return false;
        }
    }

    /**
     * Inserts the channels, updating the rows of the input that have the same original network
     * id, and deletes the input's rows that are not among them; stores each channel's logo.
     */
    private void updateChannels(String inputId, List<Channel> channels) {
        ContentResolver resolver = getContentResolver();
        Map<Integer, Long> existing = new HashMap<>();
        try (Cursor cursor = resolver.query(TvContract.buildChannelsUriForInput(inputId),
                new String[] { TvContract.Channels._ID, TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID },
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                existing.put(cursor.getInt(1), cursor.getLong(0));
            }
        }
        for (Channel channel : channels) {
            ContentValues values = channel.toContentValues();
            values.put(TvContract.Channels.COLUMN_INPUT_ID, inputId);
            Long rowId = existing.remove(channel.getOriginalNetworkId());
            if (rowId != null) {
                resolver.update(TvContract.buildChannelUri(rowId), values, null, null);
            } else {
                Uri uri = resolver.insert(TvContract.Channels.CONTENT_URI, values);
                rowId = uri == null ? null : ContentUris.parseId(uri);
            }
            if (rowId != null && channel.getChannelLogo() != null && !channel.getChannelLogo().isEmpty()) {
                storeLogo(rowId, channel.getChannelLogo());
            }
        }
        for (long staleRowId : existing.values()) {
            resolver.delete(TvContract.buildChannelUri(staleRowId), null, null);
        }
    }

    private List<Channel> readChannels(String inputId) {
        List<Channel> channels = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(TvContract.buildChannelsUriForInput(inputId),
                Channel.PROJECTION, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                channels.add(Channel.fromCursor(cursor));
            }
        }
        return channels;
    }

    /** Replaces the channel's programs that end after startMs; returns how many were written. */
    private int updatePrograms(long channelId, List<Program> programs, long startMs) {
        ContentResolver resolver = getContentResolver();
        // This stub deletes every program of the channel that ends after startMs and bulk-inserts
        // the whole new list, so even unchanged programs come back as new rows. The companion
        // library instead compares the stored programs with the new ones and only updates, inserts
        // or deletes the rows that differ.
        resolver.delete(TvContract.buildProgramsUriForChannel(channelId),
                TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS + " > ?", new String[] { Long.toString(startMs) });
        if (programs == null || programs.isEmpty()) {
            return 0;
        }
        ContentValues[] rows = new ContentValues[programs.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Program.Builder(programs.get(i)).setChannelId(channelId).build().toContentValues();
        }
        return resolver.bulkInsert(TvContract.Programs.CONTENT_URI, rows);
    }

    private void storeLogo(long channelId, String logoUrl) {
        try (InputStream in = new URL(logoUrl).openStream();
             OutputStream out = getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            if (out == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Logo of channel " + channelId + " not stored: " + e);
        }
    }

    private void broadcastError(String inputId, int reason) {
        Intent intent = new Intent(ACTION_SYNC_STATUS_CHANGED);
        intent.putExtra(BUNDLE_KEY_ERROR_REASON, reason);
        broadcastStatus(inputId, SYNC_ERROR, intent);
    }

    private void broadcastStatus(String inputId, String status, Intent intent) {
        Intent broadcast = intent == null ? new Intent(ACTION_SYNC_STATUS_CHANGED) : intent;
        broadcast.putExtra(BUNDLE_KEY_INPUT_ID, inputId);
        broadcast.putExtra(SYNC_STATUS, status);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    /** Runs a sync of the next hour's programs now (replacing a pending one). */
    public static void requestImmediateSync(Context context, String inputId, ComponentName jobServiceComponent) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(BUNDLE_KEY_INPUT_ID, inputId);
        extras.putLong(BUNDLE_KEY_SYNC_PERIOD, DEFAULT_IMMEDIATE_EPG_DURATION_MILLIS);
        JobInfo job = new JobInfo.Builder(REQUEST_SYNC_JOB_ID, jobServiceComponent)
                .setExtras(extras)
                .setOverrideDeadline(TimeUnit.SECONDS.toMillis(1))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        schedule(context, job);
    }

    /** Syncs syncDuration ms of programs every fullSyncPeriod ms, also after a reboot. */
    public static void setUpPeriodicSync(Context context, String inputId, ComponentName jobServiceComponent,
            long fullSyncPeriod, long syncDuration) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(BUNDLE_KEY_INPUT_ID, inputId);
        extras.putLong(BUNDLE_KEY_SYNC_PERIOD, syncDuration);
        JobInfo job = new JobInfo.Builder(PERIODIC_SYNC_JOB_ID, jobServiceComponent)
                .setExtras(extras)
                .setPeriodic(fullSyncPeriod)
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        schedule(context, job);
    }

    /** Cancels the pending immediate and periodic syncs. */
    public static void cancelAllSyncRequests(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(REQUEST_SYNC_JOB_ID);
        scheduler.cancel(PERIODIC_SYNC_JOB_ID);
    }

    private static void schedule(Context context, JobInfo job) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler.schedule(job) != JobScheduler.RESULT_SUCCESS) {
            Log.e(TAG, "Scheduling job " + job.getId() + " failed");
        }
    }
}
