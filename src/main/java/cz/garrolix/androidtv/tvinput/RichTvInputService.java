/*
 * TV input service that starts a DRM registration request when created and hands out playback and
 * recording sessions. onCreate marks RichTvProcessStatus active, then subscribes to the user
 * repository's registration result on an IO thread with a five-second timeout that substitutes an
 * error result. The result is stored in drmRegistrationResult and drmInfo before
 * drmRegistrationLatch is released. getDrmRegistrationResult blocks its caller on that latch, so
 * it returns only once a result or the timeout fallback has arrived. The last playback session
 * created is kept so onDestroy can unregister its sync receiver.
 */
package cz.garrolix.androidtv.tvinput;

import static cz.garrolix.android.common.util.DebugUtilsKt.logBaseTvInputIssue;

import android.media.tv.TvInputService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.media.tv.companionlibrary.BaseTvInputService;

import cz.garrolix.android.common.media.MediaPlayer;
import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.drm.DrmRegistrationResult;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

@AndroidEntryPoint
public class RichTvInputService extends Hilt_RichTvInputService {

    /**
     * Seconds the registration request may take before the fallback Error result with a "timeout"
     * throwable is used instead.
     */
    private static final int DRM_REGISTRATION_TIMEOUT_S = 5;

    @Inject
    UserRepository userRepository;

    @Inject
    DrmInfo drmInfo;

    @Inject
    RestartUtil restartUtil;

    @Inject
    Provider<MediaPlayer> playerProvider;

    private BaseTvInputService.Session mSession;

    private CountDownLatch drmRegistrationLatch = new CountDownLatch(1);
    /**
     * Written on the subscription thread and read by any thread released from
     * drmRegistrationLatch.
     */
    private volatile DrmRegistrationResult drmRegistrationResult;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so the flag is already true while the base service
        // initialises.
        RichTvProcessStatus.INSTANCE.setActive(true);
        super.onCreate();
        logBaseTvInputIssue("onCreate");
        getDrmRegistrationAsync();
    }

    private void getDrmRegistrationAsync() {

        Timber.d("calling drm-registration");
        userRepository.getDrmRegistrationResult()
                .subscribeOn(Schedulers.io())
                .timeout(DRM_REGISTRATION_TIMEOUT_S, TimeUnit.SECONDS, Single.just(new DrmRegistrationResult.Error(new Throwable("timeout"))))
                .subscribe(result -> {
                    drmRegistrationResult = result;
                    Timber.d("drm-registration result: " + drmRegistrationResult);
                    drmInfo.setDrmRegistrationResult(result);
                    drmRegistrationLatch.countDown();
                });

    }

    /**
     * Blocks until the registration result or the timeout fallback is stored. It returns null only
     * when the wait is interrupted.
     */
    public DrmRegistrationResult getDrmRegistrationResult() {
        Timber.d("getDrmRegistrationResult()");
        try {
            Timber.d("waiting for latch");
            drmRegistrationLatch.await();

            Timber.d("after latch");
            return drmRegistrationResult;

        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logBaseTvInputIssue("onDestroy");

        // mSession only ever holds a session created by onCreateSession, which is always a
        // RichTvInputSessionImpl, so the cast holds.
        if (mSession != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(((RichTvInputSessionImpl) mSession).getSyncReceiver());
        }
    }

    @Override
    public TvInputService.Session onCreateSession(String inputId) {
        logBaseTvInputIssue("onCreateSession");

        RichTvInputSessionImpl session = new RichTvInputSessionImpl(this, this, inputId);
        session.setOverlayViewEnabled(true);
        // Stored so onDestroy can unregister this session's sync receiver; each new session
        // replaces the previous one here.
        mSession = session;

        return super.sessionCreated(session);
    }

    @Override
    public TvInputService.RecordingSession onCreateRecordingSession(String inputId) {
        logBaseTvInputIssue("onCreateRecordingSession");

        return new RichRecordingSessionImpl(this, inputId);
    }

}
