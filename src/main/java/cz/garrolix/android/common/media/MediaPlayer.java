package cz.garrolix.android.common.media;

import android.media.PlaybackParams;
import android.view.Surface;
import android.widget.TextView;
import androidx.media3.ui.SubtitleView;
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.videoinfo.BandwidthInfoListener;
import cz.garrolix.android.videoinfo.VideoInfoChangeListener;
import java.util.List;
import java.util.Locale;

/**
 * A video player the MediaController drives: one stream at a time, its state reported to the
 * {@link MediaListener} set with {@link #setVideoListener}. Positions are milliseconds.
 */
public interface MediaPlayer {

  /**
   * Starts the stream at url. seekToMs null plays from the default position (the live edge for
   * live streams); playback is passed through for implementations that need more than the url.
   */
  PlayResult play(String url, Integer seekToMs, boolean hasDrm, boolean clearAudioTrackSelection, Object playback);

  void pause();

  void resume();

  void stop();

  /** Cancels pending seek retries. */
  void stopRetries();

  void seek(int positionMs);

  boolean isPlaying();

  boolean isPaused();

  void setPlaybackParams(PlaybackParams params);

  Long getDuration();

  long getCurrentPositionMs();

  /** Wall-clock time (epoch ms) of the current position, for streams that carry it. */
  Long getBroadcastPositionMs();

  void setVideoListener(MediaListener videoListener);

  void release();

  /** Frees the current stream after a failure, keeping the player usable for a next play. */
  default void releasePlayback() {
    stop();
  }

  /** Whether the stream plays on another device (casting) rather than here. */
  default boolean isRemote() {
    return false;
  }

  void setVideoInfoChangeListener(VideoInfoChangeListener videoInfoChangeListener, int bitrateUpdateIntervalMs, TextView debugTextView);

  void setBandwidthInfoListener(BandwidthInfoListener bandwidthInfoListener);

  void setDecoderInitializedListener(DecoderInitializedListener decoderInitializedListener);

  Integer getSelectedAudioTrack();

  Integer getSelectedSubtitleTrack();

  void selectAudioTrack(int index);

  void selectSubtitleTrack(int index);

  void selectDefaultAudioTrack(String defaultLanguage);

  boolean containsMultipleAudioTracks();

  boolean containsSubtitleTracks();

  List<Locale> getAudioTrackLocales();

  List<Locale> getSubtitleTrackLocales();

  void setSubtitlesEnabled(boolean isEnabled);

  boolean isSubtitlesEnabled();

  /** Switches to the next aspect ratio mode and returns its id. */
  int toggleAspectRatio();

  void setSurfaceView(ScalableSurfaceView surfaceView);

  void setSurface(Surface surface);

  void setSubtitleView(SubtitleView subtitleView);

  void setVolume(float volume);

  boolean getSupportsSeamlessAudioTrackSwitch();

  SurfaceRenderView getSurfaceRenderView();
}
