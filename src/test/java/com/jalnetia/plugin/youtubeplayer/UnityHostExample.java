package com.jalnetia.plugin.youtubeplayer;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.app.Activity;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.unity3d.player.UnityPlayer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
  static YoutubePlayer start() {
    UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    YouTubePlayerFragment.videoLength = Integer.getInteger("length", 120000);
    YoutubePlayer.create(System.getProperty("video", "M7lc1UVf-VE"),
        System.getProperty("object", "VideoScreen"));
    ShadowLooper.idleMainLooper();
    return (YoutubePlayer) UnityPlayer.currentActivity.getFragmentManager()
        .findFragmentByTag(YoutubePlayer.TAG);
  }

  @Test
  public void play() {
    YoutubePlayer fragment = start();
    ShadowLog.stream = System.out;
    // Plays for watch ms, 30000 by default, printing each log line.
    ShadowLooper.idleMainLooper(Long.getLong("watch", 30000), MILLISECONDS);
    fragment.standInPlayer.setFullscreen(false);
  }
}
