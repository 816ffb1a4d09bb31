/*
 * Plays one YouTube video full screen over the Unity activity and tells a Unity game object when
 * playback ends. create builds the fragment, starts player initialization and adds it to the
 * activity's fragment manager; on success the video loads, plays and switches to full screen.
 * Leaving full screen, errors, failed initialization, view teardown and video end all call
 * destroy, which removes the fragment and sends one Unity message.
 */
package com.jalnetia.plugin.youtubeplayer;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.unity3d.player.UnityPlayer;

public class YoutubePlayer extends YouTubePlayerFragment implements
    YouTubePlayer.OnFullscreenListener,
    YouTubePlayer.OnInitializedListener,
    YouTubePlayer.PlayerStateChangeListener {
  public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
  public static final String TAG = "YoutubePlayer";
  private static final String LOG_TAG = "Unity";
  /**
   * Replaced on each create call, so only the latest fragment is kept here.
   */
  private static YoutubePlayer instance;

  private String gameObjectName;
  private String videoId;
  private YouTubePlayer player;
  /**
   * Set on the first destroy so that later callbacks, such as onDestroyView firing after the
   * removal, neither remove again nor send a second message.
   */
  private boolean destroyed;

  public static void create(String videoId, String gameObjectName) {
    instance = YoutubePlayer.newInstance(videoId, gameObjectName);
    instance.initialize(API_KEY, instance);
    FragmentTransaction transaction = UnityPlayer.currentActivity.getFragmentManager()
        .beginTransaction();
    transaction.add(instance, TAG);
    transaction.addToBackStack(TAG);
    transaction.commit();
  }

  public static YoutubePlayer newInstance(String videoId, String gameObjectName) {
    // Create a new instance of YoutubePlayer.
    Bundle args = new Bundle();
    YoutubePlayer fragment = new YoutubePlayer();
    fragment.setArguments(args);
    // These values are held only in fields; setRetainInstance in onCreate keeps this same object
    // across activity recreation.
    fragment.gameObjectName = gameObjectName;
    fragment.videoId = videoId;
    return fragment;
  }

  @Override
  public void onDestroyView() {
    destroy(true);
    super.onDestroyView();
  }

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    setRetainInstance(true);
  }

  @Override
  public void onFullscreen(boolean isFullscreen) {
    if (!isFullscreen) {
      destroy(true);
    }
  }

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider,
      YouTubeInitializationResult result) {
    destroy(true);
  }

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                      boolean wasRestored) {
    // Setup runs only for a fresh player; a restored one is left as is.
    if (!wasRestored) {
      this.player = player;
      player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
      player.loadVideo(videoId);
      player.setOnFullscreenListener(this);
      player.setPlayerStateChangeListener(this);
      player.play();
      player.setFullscreen(true);
    }
  }

  @Override
  public void onAdStarted() {
  }

  @Override
  public void onError(YouTubePlayer.ErrorReason errorReason) {
    destroy(true);
  }

  @Override
  public void onLoaded(String videoId) {
  }

  @Override
  public void onLoading() {
  }

  @Override
  public void onVideoEnded() {
    // A natural end reports OnYoutubeVideoFinished with an empty string.
    destroy(false);
  }

  @Override
  public void onVideoStarted() {
  }

  /**
   * midStream sends OnYoutubeVideoStopped with the fraction watched: 30000 of 120000 ms gives
   * "0.25".
   */
  private void destroy(boolean midStream) {
    if (destroyed) {
      return;
    }
    destroyed = true;
    String method = "OnYoutubeVideoFinished";
    String elapsed = "";
    if (midStream) {
      method = "OnYoutubeVideoStopped";
      // Stays "0" when no player exists, as after failed initialization.
      elapsed = "0";
      if (player != null) {
        // Casting before dividing keeps the fraction from truncating to zero.
        elapsed = Float.toString(
            (float)player.getCurrentTimeMillis() / player.getDurationMillis());
      }
    }

    FragmentTransaction transaction = UnityPlayer.currentActivity.getFragmentManager()
        .beginTransaction();
    transaction.remove(this);
    // The activity state may already have been saved at this point, so allow state loss.
    transaction.commitAllowingStateLoss();

    UnityPlayer.UnitySendMessage(gameObjectName, method, elapsed);
  }
}
