/*
 * Runs one TV input playback session. Programs handed over by the companion library's base session
 * are played through a MediaPlayer, using the stream URL and DRM flag read from each program's
 * provider data. The player's callbacks come back to this object as a MediaListener. When no
 * program is known for the tuned channel, the session remembers the channel, registers a local
 * receiver and requests an immediate EPG sync; the receiver retunes once the sync reports finished
 * and then unregisters itself. HTTP data-source failures are retried with a doubling delay, and
 * onRelease cancels the retry, the receiver and the player.
 */
package cz.garrolix.androidtv.tvinput;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.datasource.HttpDataSource;

import com.google.android.media.tv.companionlibrary.BaseTvInputService;
import com.google.android.media.tv.companionlibrary.TvPlayer;
import com.google.android.media.tv.companionlibrary.model.InternalProviderData;
import com.google.android.media.tv.companionlibrary.model.Program;
import com.google.android.media.tv.companionlibrary.model.RecordedProgram;
import com.google.android.media.tv.companionlibrary.sync.EpgSyncJobService;

import cz.garrolix.android.common.media.MediaListener;
import cz.garrolix.android.common.media.MediaListenerError;
import cz.garrolix.android.common.media.MediaPlayer;
import cz.garrolix.android.common.util.DebugUtilsKt;
import cz.garrolix.android.drm.DrmRegistrationResult;

import timber.log.Timber;

class RichTvInputSessionImpl extends BaseTvInputService.Session implements MediaListener {

    private Context mContext;
    private String mInputId;
    private MediaPlayer mPlayer;
    /**
     * Channel remembered by onPlayProgram when no program is known for it. The sync receiver tunes
     * to it after a finished sync and then clears it. It is also cleared when a real program is
     * played or the session is released.
     */
    private Uri mAfterSyncToBePlayedChannelUri;
    /**
     * Last non-null program passed to onPlayProgram; the retry runnable replays it from the start.
     */
    private Program mCurrentProgram;
    /**
     * HTTP failures since playback last started; once it reaches 5, no more retries are queued.
     */
    private int mErrorCounter = 0;
    /**
     * Wait before the next retry, doubled after each one is queued: failures 1 to 4 wait 1000,
     * 2000, 4000 and 8000 ms. onPlaybackStart resets it to 1000.
     */
    private int mRetryDelay = 1000 /*ms*/;
    /**
     * Created with the no-argument constructor while the session is constructed, so it posts
     * retries to that thread's looper.
     */
    private Handler mErrorHandler = new Handler();


    /**
     * Registered only by requestEpgSync, and unregistered either when a sync finishes or in
     * onRelease. Broadcasts carrying another input's id, or no id, are ignored.
     */
    private BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only react to sync broadcasts for this input
            final String inputId = intent.getStringExtra(EpgSyncJobService.BUNDLE_KEY_INPUT_ID);
            if (inputId != null && inputId.equals(mInputId)) {
                final String[] stringsToLog = {intent.getStringExtra("sync_status")};
                DebugUtilsKt.logBaseTvInputIssue("mSyncReceiver: %s", stringsToLog);
                // Any sync status other than the four listed falls through without effect.
                switch (intent.getStringExtra("sync_status")) {
                    case "sync_started":
                        Timber.d("Sync status: Started");
                        DebugUtilsKt.logBaseTvInputIssue("Sync status: Started");
                        break;
                    case "sync_finished":
                        DebugUtilsKt.logBaseTvInputIssue("Sync status: Finished");
                        Timber.d("Sync status: Finished");
                        Timber.d("onTune");
                        // Null here means a program was played, or the session released, since the
                        // sync was requested, so no retune happens.
                        if (mAfterSyncToBePlayedChannelUri != null) {
                            final String[] finishedStringsToLog = {mAfterSyncToBePlayedChannelUri.toString()};
                            DebugUtilsKt.logBaseTvInputIssue("mSyncReceiver SYNC_FINISHED: %s", finishedStringsToLog);
                            onTune(mAfterSyncToBePlayedChannelUri);
                            mAfterSyncToBePlayedChannelUri = null;
                        }
                        // Unregisters after every finished sync, whether or not it retuned, so
                        // each requestEpgSync registration serves a single sync.
                        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mSyncReceiver);
                        break;
                    case "sync_error":
                        DebugUtilsKt.logBaseTvInputIssue("Sync status: Error");
                        Timber.d("Error occurred: " + intent.getIntExtra
                                (EpgSyncJobService.BUNDLE_KEY_ERROR_REASON, 0));
                        break;
                    case "sync_scanned":
                        DebugUtilsKt.logBaseTvInputIssue("Sync status: Scanned");
                        final int progress = intent.getIntExtra
                                (EpgSyncJobService.BUNDLE_KEY_CHANNELS_SCANNED, 0);
                        final int max = intent.getIntExtra(EpgSyncJobService.BUNDLE_KEY_CHANNEL_COUNT,
                                0);
                        final String channelName = intent.getStringExtra
                                (EpgSyncJobService.BUNDLE_KEY_SCANNED_CHANNEL_DISPLAY_NAME);
                        Timber.d("Scanned " + progress + " out of " + max);
                        Timber.d("Channel scanned : " + channelName);

                        break;
                }
            }
        }
    };

    private RichTvInputService richTvInputService;
    /**
     * Replays the current program from position 0; does nothing if no program has been played yet.
     */
    private Runnable mErrorRunnable = () -> {
        if (mCurrentProgram != null) {
            onPlayProgram(mCurrentProgram, 0);
        }
    };

    public RichTvInputSessionImpl(
            RichTvInputService richTvInputService,
            Context context,
            String inputId) {
        super(context, inputId);

        this.richTvInputService = richTvInputService;
        mContext = context;
        mInputId = inputId;

        // Each session takes its own player from the service's provider and registers itself as
        // listener, so the player's callbacks arrive in the onX methods below.
        mPlayer = richTvInputService.playerProvider.get();
        mPlayer.setVideoListener(this);
    }

    @Override
    public TvPlayer getTvPlayer() {
        Timber.d("getTvPlayer");
        // Returns a new adapter on each call, wrapping the same player.
        return new TvPlayerAdapter(mPlayer);
    }

    @Override
    public boolean onPlayProgram(Program program, long startPosMs) {
        Timber.d("onPlayProgram");
        // Only whether the program is null is logged, not its contents.
        final String[] isProgramNullStringsToLog = {String.valueOf(program == null)};
        DebugUtilsKt.logBaseTvInputIssue("onPlayProgram program: %s", isProgramNullStringsToLog);
        final String[] startPositionStringsToLog = {String.valueOf(startPosMs)};
        DebugUtilsKt.logBaseTvInputIssue("onPlayProgram startPosMs: %s", startPositionStringsToLog);
        boolean tunnelDisabled = false;
        if (program == null) {
            Timber.d("null program");
            // Remember the channel so the sync receiver can tune it again once the requested EPG
            // sync finishes.
            mAfterSyncToBePlayedChannelUri = getCurrentChannelUri();
            final String[] channelUriToLog = {mAfterSyncToBePlayedChannelUri.toString()};
            DebugUtilsKt.logBaseTvInputIssue("onPlayProgram channelUri: %s", channelUriToLog);
            requestEpgSync();
            // While the sync runs, the session reports a tuning state and returns false without
            // starting the player.
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_TUNING);
            return false;
        } else {
            // A known program supersedes any pending after-sync retune.
            mAfterSyncToBePlayedChannelUri = null;
            mCurrentProgram = program;
            InternalProviderData internalProviderData = program.getInternalProviderData();
            if (internalProviderData != null
                    && !TextUtils.isEmpty(internalProviderData.getVideoUrl())) {
                RichTvInputProgramInternalProviderDataWrapper wrapper =
                        RichTvInputProgramInternalProviderDataWrapper.fromInternalProviderData(internalProviderData);
                boolean hasDrm = wrapper.getHasDrm();
                Timber.d("hasDrm: " + hasDrm);

                if (hasDrm) {
                    DrmRegistrationResult drmRegistrationResult = richTvInputService.getDrmRegistrationResult();
                    Timber.d("drmRegistrationResult: " + drmRegistrationResult);

                    // A DRM stream is played only when registration did not end in an Error
                    // result. On an Error it returns false without calling play and without
                    // notifying the framework.
                    tunnelDisabled = drmRegistrationResult instanceof DrmRegistrationResult.Error;

                    if (tunnelDisabled) {
                        return false;
                    }
                } else {
                    richTvInputService.getDrmRegistrationResult();
                }

                Timber.d("play() will be called");
                // Live programs always start at position 0; startPosMs is only logged.
                mPlayer.play(
                        wrapper.getVideoUrl(),
                        0,
                        hasDrm,
                        false,
                        null
                );

                return true;
            } else {
                // Reached when the program has no provider data or an empty video URL.
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
                Timber.d("play failed");

                return false;
            }
        }
    }

    @Override
    public boolean onPlayRecordedProgram(RecordedProgram recordedProgram) {
        // The start offset is the recorded start time minus the program's UTC start. For example,
        // 1,000,000 minus 940,000 gives 60,000 ms into the stream. The difference is narrowed to
        // int before it is passed to play.
        long startTimeRecorded = recordedProgram
                .getInternalProviderData().getRecordedProgramStartTime();

        mPlayer.play(recordedProgram.getInternalProviderData().getVideoUrl(),
                (int) (startTimeRecorded - recordedProgram.getStartTimeUtcMillis()), false, false, null);

        return true;
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled) {

    }

    public void requestEpgSync() {
        // Registers before requesting, so status broadcasts from this sync cannot arrive before
        // the receiver is listening.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mSyncReceiver,
                new IntentFilter(EpgSyncJobService.ACTION_SYNC_STATUS_CHANGED));
        Timber.d("registering rich epg sync job receiver");

        // A failing sync request is only logged. The receiver stays registered until a later
        // finished sync or onRelease.
        try {
            EpgSyncJobService.requestImmediateSync(
                    richTvInputService,
                    mInputId,
                    new ComponentName(richTvInputService, RichTvInputEpgJobService.class));
        } catch (Throwable err) {
            Timber.d("RichTvInputSessionImpl::requestEpgSync error: %s", err.getMessage());
        }
    }

    @Override
    public void onRelease() {
        Timber.d("onRelease");
        super.onRelease();

        // Cancelling the pending retry first keeps a queued runnable from replaying into the
        // player released below.
        mErrorHandler.removeCallbacks(mErrorRunnable);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mSyncReceiver);
        mAfterSyncToBePlayedChannelUri = null;

        // The player is released first, and only then are its listener and surface detached.
        mPlayer.release();
        mPlayer.setVideoListener(null);
        mPlayer.setSurface(null);
    }

    @Override
    public void onPlaybackStart() {
        // A successful start restores the full retry budget and the initial one-second delay.
        mErrorCounter = 0;
        mRetryDelay = 1000 /*ms*/;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onBuffering() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onError(MediaListenerError error) {
        if (error instanceof MediaListenerError.ExoPlayerFailure) {
            MediaListenerError.ExoPlayerFailure ef = (MediaListenerError.ExoPlayerFailure)error;
            // Only failures caused by an HTTP data-source exception are retried; every other error
            // reports unavailability at once.
            if (ef.getExoPlaybackException().getCause() instanceof HttpDataSource.HttpDataSourceException) {
                // The counter is reset when playback starts, so after five HTTP failures without
                // playback starting in between no further retries are scheduled.
                mErrorCounter++;
                //notify error after few tries
                if (mErrorCounter >= 5) {
                    notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
                }

                // Removing any queued retry first keeps at most one retry pending at a time.
                mErrorHandler.removeCallbacks(mErrorRunnable);
                if (mErrorCounter < 5) {
                    Timber.d("attempting retry in = " + mRetryDelay + " ms");
                    mErrorHandler.postDelayed(mErrorRunnable, mRetryDelay);
                    mRetryDelay = 2 * mRetryDelay;
                }
            } else {
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
            }
        } else {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
        }
    }

    @Override
    public void onSessionExpired() {
        DebugUtilsKt.logBaseTvInputIssue("onSessionExpired");
    }

    @Override
    public void onPrepared() {
        // Video is reported available only once the player says it is prepared, not when play is
        // called.
        notifyVideoAvailable();
    }

    /**
     * Exposes the same receiver instance that requestEpgSync registers.
     */
    public BroadcastReceiver getSyncReceiver() {
        return mSyncReceiver;
    }
}
