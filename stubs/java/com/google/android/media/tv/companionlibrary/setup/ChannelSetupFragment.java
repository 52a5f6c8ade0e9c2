// A stand-in for the Android TV Input Framework companion library (com.google.android.media.tv.companionlibrary), which no registry serves.
package com.google.android.media.tv.companionlibrary.setup;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.media.tv.companionlibrary.sync.EpgSyncJobService;

/**
 * The setup screen of a TV input: badge, title, description, a progress bar, the list of scanned
 * channels and one button. The button starts the scan ({@link #onScanStarted()}, which requests the
 * EPG sync); the sync's broadcasts fill the list and the progress, and when the sync ends (finished
 * or failed, see {@link #onScanError(int)}) the button turns into OK, which calls
 * {@link #onScanFinished()}.
 */
@SuppressWarnings("deprecation")
public abstract class ChannelSetupFragment extends Fragment {
    private LinearLayout root;
    private ImageView badge;
    private TextView title;
    private TextView description;
    private ProgressBar progress;
    private Button button;
    private ListView channelList;
    private ArrayAdapter<String> channels;
    private boolean scanStarted;
    private boolean scanFinished;

    private final BroadcastReceiver syncStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String inputId = intent.getStringExtra(EpgSyncJobService.BUNDLE_KEY_INPUT_ID);
            if (scanFinished || inputId == null || !inputId.equals(getInputId()) || root == null) {
                return;
            }
            String status = intent.getStringExtra(EpgSyncJobService.SYNC_STATUS);
            if (EpgSyncJobService.SYNC_SCANNED.equals(status)) {
                progress.setIndeterminate(false);
                progress.setMax(intent.getIntExtra(EpgSyncJobService.BUNDLE_KEY_CHANNEL_COUNT, 0));
                progress.setProgress(intent.getIntExtra(EpgSyncJobService.BUNDLE_KEY_CHANNELS_SCANNED, 0));
                channels.add(intent.getStringExtra(EpgSyncJobService.BUNDLE_KEY_SCANNED_CHANNEL_DISPLAY_NUMBER)
                        + "  " + intent.getStringExtra(EpgSyncJobService.BUNDLE_KEY_SCANNED_CHANNEL_DISPLAY_NAME));
            } else if (EpgSyncJobService.SYNC_FINISHED.equals(status)) {
                finishScan();
            } else if (EpgSyncJobService.SYNC_ERROR.equals(status)) {
                finishScan();
                onScanError(intent.getIntExtra(EpgSyncJobService.BUNDLE_KEY_ERROR_REASON, 0));
            }
        }
    };

    /** The id of the TV input being set up (the sync broadcasts of other inputs are ignored). */
    public abstract String getInputId();

    /** The user started the scan: request the EPG sync here. */
    public abstract void onScanStarted();

    /** The user confirmed the end of the scan. */
    public abstract void onScanFinished();

    /** The sync failed with reason (EpgSyncJobService.ERROR_*). */
    public void onScanError(int reason) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncStatusReceiver,
                new IntentFilter(EpgSyncJobService.ACTION_SYNC_STATUS_CHANGED));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncStatusReceiver);
        super.onDestroy();
    }

    /**
     * Builds the two panes in code with fixed sizes, where the library inflates its own layout
     * resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = dp(48);

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setGravity(Gravity.CENTER_VERTICAL);
        badge = new ImageView(context);
        info.addView(badge, new LinearLayout.LayoutParams(dp(96), dp(96)));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        info.addView(title);
        description = new TextView(context);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        info.addView(description);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setIndeterminate(true);
        progress.setVisibility(View.INVISIBLE);
        info.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button = new Button(context);
        button.setOnClickListener(v -> onButtonClicked());
        info.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        channels = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        channelList = new ListView(context);
        channelList.setAdapter(channels);
        channelList.setFocusable(false);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(channelList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        button.requestFocus();
        return root;
    }

    @Override
    public void onDestroyView() {
        root = null;
        super.onDestroyView();
    }

    private void onButtonClicked() {
        if (scanFinished) {
            onScanFinished();
        } else if (!scanStarted) {
            scanStarted = true;
            progress.setVisibility(View.VISIBLE);
            onScanStarted();
        }
    }

    private void finishScan() {
        scanFinished = true;
        progress.setIndeterminate(false);
        progress.setProgress(progress.getMax());
        button.setText(android.R.string.ok);
        button.requestFocus();
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setDescription(CharSequence text) {
        description.setText(text);
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }

    public void setBadge(Drawable drawable) {
        badge.setImageDrawable(drawable);
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setChannelListVisibility(boolean visible) {
        channelList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
