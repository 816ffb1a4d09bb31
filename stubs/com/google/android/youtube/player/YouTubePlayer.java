// Stand-in for the YouTube Android Player API.
package com.google.android.youtube.player;

public interface YouTubePlayer {
  /**
   * Only DEFAULT here; the library's PlayerStyle also has MINIMAL and CHROMELESS.
   */
  enum PlayerStyle { DEFAULT }
  enum ErrorReason { UNKNOWN }
  interface Provider {}
  interface OnFullscreenListener { void onFullscreen(boolean isFullscreen); }
  interface OnInitializedListener {
    void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
  }
  interface PlayerStateChangeListener {
    void onAdStarted();
    void onError(ErrorReason errorReason);
    void onLoaded(String videoId);
    void onLoading();
    void onVideoEnded();
    void onVideoStarted();
  }
  void setPlayerStyle(PlayerStyle style);
  void loadVideo(String videoId);
  void setOnFullscreenListener(OnFullscreenListener listener);
  void setPlayerStateChangeListener(PlayerStateChangeListener listener);
  void play();
  void setFullscreen(boolean fullscreen);
  int getCurrentTimeMillis();
  int getDurationMillis();
}
