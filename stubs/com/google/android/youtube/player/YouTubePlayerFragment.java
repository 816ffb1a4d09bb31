// Stand-in for the YouTube Android Player API; its player keeps time.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.*;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
  public static boolean serviceMissing;
  public static int videoLength;
  public Player standInPlayer;
  private YouTubePlayer.OnInitializedListener listener;

  /**
   * developerKey is ignored here, whereas the library passes it to the YouTube service.
   */
  public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (serviceMissing) {
      listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    } else {
      listener.onInitializationSuccess(this, standInPlayer = new Player(), false);
    }
  }

  public static class Player implements YouTubePlayer {
    public String videoId;
    public boolean fullscreen;
    private long start;
    private OnFullscreenListener fullscreenListener;
    private PlayerStateChangeListener stateListener;

    /**
     * Empty here; the library applies the chosen style to the player controls.
     */
    public void setPlayerStyle(PlayerStyle style) {}
    public void loadVideo(String videoId) { this.videoId = videoId; }
    public void setOnFullscreenListener(OnFullscreenListener l) { fullscreenListener = l; }
    public void setPlayerStateChangeListener(PlayerStateChangeListener l) { stateListener = l; }
    public int getDurationMillis() { return videoLength; }
    public int getCurrentTimeMillis() {
      return (int) Math.min(SystemClock.uptimeMillis() - start, videoLength);
    }
    public void play() {
      start = SystemClock.uptimeMillis();
      new Handler(Looper.getMainLooper()).postDelayed(stateListener::onVideoEnded, videoLength);
    }
    public void setFullscreen(boolean on) {
      if (fullscreen != on) fullscreenListener.onFullscreen(fullscreen = on);
    }
  }
}
