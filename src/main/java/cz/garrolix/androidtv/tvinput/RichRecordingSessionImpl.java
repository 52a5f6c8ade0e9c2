/*
 * Recording session returned by the TV input service. It passes the context and input ID to the
 * companion library's base recording session. Releasing it, or stopping a recording of a programme
 * or a channel, runs an empty override and does nothing.
 */
package cz.garrolix.androidtv.tvinput;

import android.content.Context;

import com.google.android.media.tv.companionlibrary.BaseTvInputService;
import com.google.android.media.tv.companionlibrary.model.Channel;
import com.google.android.media.tv.companionlibrary.model.Program;

class RichRecordingSessionImpl extends BaseTvInputService.RecordingSession {

    public RichRecordingSessionImpl(Context context, String inputId) {
        super(context, inputId);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onStopRecording(Program programToRecord) {
    }

    @Override
    public void onStopRecordingChannel(Channel channelToRecord) {
    }

}
