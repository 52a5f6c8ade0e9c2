/*
 * Channel setup screen built on the companion library's ChannelSetupFragment. It reads the input
 * id from the hosting activity's intent and fills the setup view with translated text. Starting a
 * scan cancels pending syncs and requests an immediate EPG sync through RichTvInputEpgJobService.
 * Scan errors set mErrorFound and show a message. When the scan finishes, a scan without errors
 * gets a daily periodic sync and closes the activity with RESULT_OK; otherwise it closes with
 * RESULT_CANCELED. setStringProvider must be called before onCreateView, because that method and
 * every later text update translate through the provider.
 */
package cz.garrolix.androidtv.tvinput;

import android.app.Activity;
import android.content.ComponentName;
import android.media.tv.TvInputInfo;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.media.tv.companionlibrary.setup.ChannelSetupFragment;
import com.google.android.media.tv.companionlibrary.sync.EpgSyncJobService;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.translations.Translation;
import cz.garrolix.android.common.util.DebugUtilsKt;
import cz.garrolix.androidtv.R;

import timber.log.Timber;

public class RichTvInputSetupFragment extends ChannelSetupFragment {
    /**
     * 24 hours, 86,400,000 ms, between periodic syncs.
     */
    public static final long FULL_SYNC_FREQUENCY_MILLIS = DateUtils.HOUR_IN_MILLIS * 24;
    /**
     * Holds 24 hours in milliseconds (86,400,000), like the frequency above. It is passed as the
     * sync window argument.
     */
    private static final long FULL_SYNC_WINDOW_SEC = DateUtils.HOUR_IN_MILLIS * 24;

    private String mInputId = null;
    /**
     * Set only by onScanError and never cleared here, so one error during the scan decides the
     * result in onScanFinished.
     */
    private boolean mErrorFound = false;
    private StringProvider stringProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the launching intent carries no input id extra.
        mInputId = getActivity().getIntent().getStringExtra(TvInputInfo.EXTRA_INPUT_ID);
        DebugUtilsKt.logBaseTvInputIssue("RichTvInputSetupFragment::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey));
        setBadge(ContextCompat.getDrawable(getActivity(), R.drawable.ic_launcher));
        setChannelListVisibility(true);
        setTitle(getString(R.string.app_name));
        setDescription(stringProvider.translate(Translation.WE_ARE_SETTING_UP_CHANNELS_AND_PROGRAMS));
        setButtonText(stringProvider.translate(Translation.ADD_CHANNELS));

        return view;
    }

    @Override
    public void onScanStarted() {
        DebugUtilsKt.logBaseTvInputIssue("RichTvInputSetupFragment::onScanStarted");

        try {
            // Cancelling first keeps an earlier queued sync from running alongside the immediate
            // one.
            EpgSyncJobService.cancelAllSyncRequests(getActivity());
            EpgSyncJobService.requestImmediateSync(
                getActivity(),
                mInputId,
                new ComponentName(getActivity(), RichTvInputEpgJobService.class)
            );

            // The button shows the in-progress text only if the request did not throw; a failure
            // is only logged.
            setButtonText(stringProvider.translate(Translation.IN_PROGRESS));
        } catch (Throwable err) {
            Timber.d("RichTvInputSetupFragment::onScanStarted error: %s", err.getMessage());
        }
    }

    @Override
    public void onScanFinished() {
        final String[] errorFoundStringToLog = {String.valueOf(mErrorFound)};
        DebugUtilsKt.logBaseTvInputIssue("RichTvInputSetupFragment::onScanFinished, errorFound: %s", errorFoundStringToLog);
        if (!mErrorFound) {
            try {
                EpgSyncJobService.cancelAllSyncRequests(getActivity());
                // Pending requests are cancelled again before the periodic sync is scheduled. If
                // scheduling throws, the error is logged and the activity still finishes with
                // RESULT_OK.
                EpgSyncJobService.setUpPeriodicSync(
                    getActivity(),
                    mInputId,
                    new ComponentName(getActivity(), RichTvInputEpgJobService.class),
                    FULL_SYNC_FREQUENCY_MILLIS,
                    FULL_SYNC_WINDOW_SEC
                );
            } catch (Throwable err) {
                Timber.d("RichTvInputSetupFragment::onScanFinished error: %s", err.getMessage());
            }

            getActivity().setResult(Activity.RESULT_OK);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }

        getActivity().finish();
    }

    @Override
    public String getInputId() {
        return mInputId;
    }

    @Override
    public void onScanError(int reason) {
        final String[] reasonStringToLog = {String.valueOf(reason)};
        DebugUtilsKt.logBaseTvInputIssue("RichTvInputSetupFragment onScanError, reason:", reasonStringToLog);
        mErrorFound = true;
        // Reason codes 1, 3 and 4 get their own messages. Any other code is shown through the
        // generic text; for example, reason 2 formats ERROR_CODE_1D with 2.
        switch (reason) {
            case 1:
                setDescription(stringProvider.translate(Translation.USER_CANCELED_SYNC));
                break;
            case 3:
            case 4:
                setDescription(stringProvider.translate(Translation.NO_PROGRAMS_OR_CHANNELS_FOUND_CHECK_YOUR_CONNECTION));
                break;
            default:
                setDescription(stringProvider.translate(Translation.ERROR_CODE_1D, new Object[]{reason}));
        }
    }

    public void setStringProvider(StringProvider stringProvider) {
        this.stringProvider = stringProvider;
    }
}
