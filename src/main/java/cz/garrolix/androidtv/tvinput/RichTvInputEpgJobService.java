/*
 * Feeds the companion library's EPG sync with channels and programmes built from the app's
 * repositories. onCreate starts a server-time request, and both getChannels and
 * getProgramsForChannel block on onCreateCountDown before reading any data. Locked channels are
 * dropped and the rest are numbered, with each app channel ID stored as the channel description;
 * getAppChannelData later reads that ID back to find the app channel. The first programme request
 * downloads one EPG segment for its range into cachedEpgSegment, guarded by epgLatch, and later
 * channels reuse it until onStopJob clears both. Programmes that have a valid time range share one
 * HLS playback data block, and a channel with none gets a single placeholder programme covering
 * the requested range.
 */
package cz.garrolix.androidtv.tvinput;

import static cz.garrolix.android.common.util.DebugUtilsKt.logBaseTvInputIssue;

import android.app.job.JobParameters;
import android.net.Uri;

import com.google.android.media.tv.companionlibrary.model.InternalProviderData;

import cz.garrolix.android.common.media.DeviceType;
import cz.garrolix.android.common.media.model.LivePlayback;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.translations.Translation;
import cz.garrolix.android.entities.epg.EpgRange;
import cz.garrolix.android.entities.epg.EpgSegment;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.entities.playbase.Channel;
import cz.garrolix.android.entities.playbase.Program;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg.EpgRepository;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

@AndroidEntryPoint
public class RichTvInputEpgJobService extends Hilt_RichTvInputEpgJobService {

    @Inject
    TimeUtil timeUtil;

    @Inject
    TimeInfo timeInfo;

    @Inject
    ChannelRepository mChannelsRepository;

    @Inject
    EpgRepository epgRepository;

    @Inject
    MiscRepository miscRepository;

    @Inject
    PlayableFactory playableFactory;

    @Inject
    StringProvider stringProvider;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the EPG for the range of the first programme request, shared by every later channel.
     * It stays null until a download succeeds, so after a failed download the next channel tries
     * again.
     */
    private EpgSegment cachedEpgSegment = null;
    /**
     * A fresh latch is made before each download and counted down on success or error. When a
     * segment is already cached, getAppChannelData awaits the latch left over from that download,
     * which returns at once.
     */
    private CountDownLatch epgLatch = new CountDownLatch(1);
    /**
     * Channel and programme work waits on this until the server time has been applied, so the
     * clock is synchronised before that work starts.
     */
    private final CountDownLatch onCreateCountDown = new CountDownLatch(1);

    /**
     * Stream type written into every programme's provider data alongside the playback URL.
     */
    private static final int TYPE_HLS = 2;

    /**
     * Requests the server time on an IO thread as soon as the service is created. The request runs
     * in the background, so onCreate returns before the time is known; the worker methods wait for
     * it instead.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Timber.d("#LiveChannels onCreate TID " + Thread.currentThread().getId());

        logBaseTvInputIssue("RichTvInputEpgJobService::onCreate");

        // The subscription is kept in disposables so onDestroy can dispose it.
        disposables.add(miscRepository.getTime()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        time -> {
                            logBaseTvInputIssue("RichTvInputEpgJobService::onCreate, time:success");
                            Timber.d("#LiveChannels onSuccess");
                            // Runs before the countdown so threads released from awaitTimeSync
                            // already see the synchronised clock.
                            timeUtil.synchronizeTime(time.getTime(), time.getDateTimeZone());
                            onCreateCountDown.countDown();
                        },
                        e -> {
                            logBaseTvInputIssue("RichTvInputEpgJobService::onCreate, time error: %s", e.getMessage());
                            Timber.d("#LiveChannels onError");
                            e.printStackTrace();
                            // The latch is counted down on error too. Otherwise channel and
                            // programme work would block indefinitely when the time request fails.
                            onCreateCountDown.countDown();
                        }
                ));

    }

    /**
     * Shared gate at the start of getChannels and getProgramsForChannel. If the wait is
     * interrupted, the exception is printed and the caller goes on without the synchronised time.
     */
    private void awaitTimeSync() {
        try {
            Timber.d("#LiveChannels onCreate Latch await");
            // This blocks the calling worker thread with no timeout until the time request finishes.
            onCreateCountDown.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing disposables after the base teardown disposes any time or EPG request still running;
     * clear, unlike dispose, leaves the container usable.
     */
    @Override
    public void onDestroy() {
        logBaseTvInputIssue("RichTvInputEpgJobService::onDestroy");

        Timber.d("#LiveChannels onDestroy");

        super.onDestroy();
        disposables.clear();
    }

    /**
     * Loads the channel list synchronously with blockingGet after the time sync. Any repository
     * error is logged and the initial empty list is kept, so the method returns an empty channel
     * list instead of throwing.
     */
    @Override
    public List<com.google.android.media.tv.companionlibrary.model.Channel> getChannels() {
        logBaseTvInputIssue("RichTvInputEpgJobService::getChannels");
        awaitTimeSync();

        List<Channel> appModelChannels = new ArrayList<>();
        try {
            appModelChannels = mChannelsRepository.getTvChannels().blockingGet();
        } catch (Exception e) {
            logBaseTvInputIssue("RichTvInputEpgJobService::getChannels, exception: %s", e.getMessage());
            e.printStackTrace();
        }
        logBaseTvInputIssue("RichTvInputEpgJobService::getChannels, size: %s", String.valueOf(appModelChannels.size()));
        return convertChannels(appModelChannels);
    }

    /**
     * Called once per synced channel. It waits for time sync, resolves the app channel and its EPG
     * programmes for startMs to endMs, then converts them to companion library programmes for that
     * same range.
     */
    @Override
    public List<com.google.android.media.tv.companionlibrary.model.Program> getProgramsForChannel(Uri channelUri, com.google.android.media.tv.companionlibrary.model.Channel channel, long startMs, long endMs) {
        logBaseTvInputIssue("getProgramsForChannel, channelUri: " + channelUri.toString() + ", " + "tvInputChannel: " + channel + ", " + "startMs: " + startMs + ", " + "endMs: " + endMs);

        awaitTimeSync();
        AppChannelData appChannelData = getAppChannelData(channel, startMs, endMs);

        logBaseTvInputIssue("program count: " + appChannelData.getPrograms().size());

        return getChannelPrograms(appChannelData.getAppChannel(), appChannelData.getPrograms(), startMs, endMs);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        logBaseTvInputIssue("RichTvInputEpgJobService::onStopJob");

        /*
         * Clean up work. Call when job is being stop or cancelled and reset values.
         */
        epgLatch = new CountDownLatch(1);
        // With the cache cleared, the next job's first programme request downloads the EPG again
        // instead of reusing this job's segment.
        cachedEpgSegment = null;

        return super.onStopJob(params);
    }

    /**
     * Display numbers count up from 1 over kept channels only, so skipped channels leave no gaps.
     * For example, channels A (PIN), B and C give B number 1 and C number 2. An empty input gives
     * an empty list.
     */
    private List<com.google.android.media.tv.companionlibrary.model.Channel> convertChannels(List<Channel> appModelChannels) {
        List<com.google.android.media.tv.companionlibrary.model.Channel> list = new ArrayList<>();
        int num = 1;

        for (Channel appModelChannel : appModelChannels) {
            // We can add only unlocked channels.
            if (appModelChannel.getLocked() == Channel.Locked.PIN || appModelChannel.getLocked() == Channel.Locked.NO_ACCESS) {
                continue;
            }
            com.google.android.media.tv.companionlibrary.model.Channel tvInputChannel =
                    createChannel(num++, appModelChannel);

            list.add(tvInputChannel);
        }

        logBaseTvInputIssue("RichTvInputEpgJobService::convertChannels, size: %s", String.valueOf(list.size()));

        return list;
    }


    /**
     * The DRM flag goes into the provider data, and the app channel ID goes into the description.
     * getAppChannelData relies on that description, passing it to getChannelById. The hashCode of
     * the same ID fills the original network ID.
     */
    private com.google.android.media.tv.companionlibrary.model.Channel createChannel(int displayNumber, Channel appModelChannel) {
        InternalProviderData providerData =
                new RichTvInputChannelInternalProviderDataWrapper(appModelChannel.getHasDrm())
                        .toInternalProviderData();

        return new com.google.android.media.tv.companionlibrary.model.Channel.Builder()
                .setDisplayName(appModelChannel.getTitle())
                .setDisplayNumber(String.valueOf(displayNumber))
                .setChannelLogo(appModelChannel.getLogoUrl())
                .setInternalProviderData(providerData)
                .setDescription(appModelChannel.getId())
                .setOriginalNetworkId(appModelChannel.getId().hashCode())
                .setSearchable(true)
                .build();
    }

    /**
     * Looks up the app channel by the ID kept in the description. It starts an EPG download only
     * when nothing is cached, then blocks on epgLatch until that download ends. Any exception,
     * such as a failed lookup or an interrupted wait, is printed and whatever was gathered is
     * returned, so appChannel may be null and programs empty.
     */
    private AppChannelData getAppChannelData(com.google.android.media.tv.companionlibrary.model.Channel tvInputChannel, long startMs, long endMs) {
        List<Program> programs = new ArrayList<>();
        Channel appChannel = null;

        try {
            appChannel = mChannelsRepository.getChannelById(tvInputChannel.getDescription())
                    .blockingGet();

            if (cachedEpgSegment == null) {
                epgLatch = new CountDownLatch(1);

                // The range comes from this caller's startMs and endMs, and later channels reuse
                // the resulting segment even when they ask for a different range.
                disposables.add(epgRepository.getWindowFromApi(new EpgRange(new DateTime(startMs), new DateTime(endMs), 0, Integer.MAX_VALUE))
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                epgSegment -> {
                                    // The cache is set before countDown so the thread released
                                    // from await reads the new segment.
                                    cachedEpgSegment = epgSegment;
                                    epgLatch.countDown();
                                    logBaseTvInputIssue("RichTvInputEpgJobService::getAppChannelData, success");
                                    Timber.d("#LiveChannels epg download onSuccess");
                                },
                                e -> {
                                    logBaseTvInputIssue("RichTvInputEpgJobService::getAppChannelData, error: %s", e.getMessage());
                                    Timber.d("#LiveChannels epg download onError");
                                    e.printStackTrace();
                                    // Counting down on error releases the waiting thread with the
                                    // cache still null. This channel then gets no programmes, and
                                    // the next channel retries the download.
                                    epgLatch.countDown();
                                }
                        ));
            }
            epgLatch.await();
            EpgSegment epgSegment = cachedEpgSegment;

            // A null segment after a failed download leaves programs empty, which
            // getChannelPrograms turns into the placeholder programme.
            if (epgSegment != null)
                programs.addAll(epgSegment.getProgramsOnChannel(appChannel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AppChannelData(appChannel, programs);
    }

    /**
     * When there are programmes, builds one provider data block from the channel's live playback
     * URL for the main device type and attaches that same object to every converted programme.
     * When there are none, returns a single placeholder programme titled with the
     * broadcasting-break translation. The placeholder spans exactly startMs to endMs, has empty
     * description and poster, and no provider data.
     */
    private List<com.google.android.media.tv.companionlibrary.model.Program> getChannelPrograms(Channel appModelChannel, List<Program> modelChannelPrograms, long startMs, long endMs) {
        List<com.google.android.media.tv.companionlibrary.model.Program> programs = new ArrayList<>();

        Timber.d("#LiveChannels get Channels Program");

        if (!modelChannelPrograms.isEmpty()) {
            Timber.d("#LiveChannels get Channels Program is Empty");
            // There are EPG programs for this channel.
            LivePlayback livePlayback = new LivePlayback(playableFactory.createLivePlayable(appModelChannel));
            String playbackUrl = livePlayback.getPlaybackUrl(DeviceType.MAIN);

            Timber.d("#LiveChannels Playback URL -> " + playbackUrl);

            InternalProviderData programProviderData = new RichTvInputProgramInternalProviderDataWrapper(TYPE_HLS, playbackUrl, appModelChannel.getHasDrm()).toInternalProviderData();

            for (Program program : modelChannelPrograms) {
                // A programme is dropped if either time is missing, its duration is zero or less,
                // or end minus start is zero or less. For example, a start and end both at 10:00
                // give 0, so that programme is skipped.
                if (!program.hasStartTime() || !program.hasEndTime() || program.getDuration().getMillis() <= 0 || program.getEndTime().getMillis() - program.getStartTime().getMillis() <= 0) {
                    // Skip programs without a valid time range.
                    continue;
                }

                DateTime programStartTime = program.getStartTime().toDateTime(DateTimeZone.UTC);
                DateTime programEndTime = program.getEndTime().toDateTime(DateTimeZone.UTC);

                com.google.android.media.tv.companionlibrary.model.Program p =
                        createProgram(
                                program.getTitle(),
                                programStartTime.getMillis(),
                                programEndTime.getMillis(),
                                program.getDescription(),
                                program.getPoster(),
                                programProviderData
                        );

                programs.add(p);
            }
        } else {
            Timber.d("#LiveChannels get Adding");
            programs.add(
                    createProgram(
                            stringProvider.translate(Translation.BROADCASTING_BREAK),
                            startMs,
                            endMs,
                            "",
                            "",
                            null
                    )
            );
        }

        return programs;
    }

    /**
     * Every programme built here is marked searchable. programProviderData may be null, as it is
     * for the placeholder.
     */
    private com.google.android.media.tv.companionlibrary.model.Program createProgram(String programName,
                                                                                    long programStartTime,
                                                                                    long programEndTime,
                                                                                    String programDescription,
                                                                                    String programImage,
                                                                                    InternalProviderData programProviderData) {
        return new com.google.android.media.tv.companionlibrary.model.Program.Builder()
                .setTitle(programName)
                .setStartTimeUtcMillis(programStartTime)
                .setEndTimeUtcMillis(programEndTime)
                .setDescription(programDescription)
                .setPosterArtUri(programImage)
                .setInternalProviderData(programProviderData)
                .setSearchable(true)
                .build();
    }
}
