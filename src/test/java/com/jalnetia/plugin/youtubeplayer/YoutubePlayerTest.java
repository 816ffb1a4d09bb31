/*
 * Checks the Unity messages the plugin sends by driving the stub player's clock with Robolectric's
 * main looper and reading log lines tagged Unity. Playback tests start through
 * UnityHostExample.start, so the video lasts 120000 ms unless length is set.
 */
package com.jalnetia.plugin.youtubeplayer;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import com.google.android.youtube.player.YouTubePlayerFragment;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerTest {
  /**
   * Compares the whole ordered list of Unity-tagged log messages, so extra or missing messages
   * fail too.
   */
  static void assertMessages(String... expected) {
    assertArrayEquals(expected,
        ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).toArray());
  }

  @Test
  public void playsToTheEnd() {
    YoutubePlayer fragment = UnityHostExample.start();
    assertEquals("M7lc1UVf-VE", fragment.standInPlayer.videoId);
    assertTrue(fragment.standInPlayer.fullscreen);
    // Reaches the posted end of a 120000 ms video.
    ShadowLooper.idleMainLooper(120, SECONDS);
    assertMessages("VideoScreen.OnYoutubeVideoFinished()");
    assertFalse(fragment.isAdded());
  }

  @Test
  public void stopSendsThePartPlayed() {
    YoutubePlayer fragment = UnityHostExample.start();
    // 30 of 120 s played, so leaving fullscreen reports 0.25.
    ShadowLooper.idleMainLooper(30, SECONDS);
    fragment.standInPlayer.setFullscreen(false);
    ShadowLooper.idleMainLooper(120, SECONDS);
    assertFalse(fragment.isAdded());
    // Makes initialization fail, which the second expected message reports as 0.
    YouTubePlayerFragment.serviceMissing = true;
    UnityHostExample.start();
    YouTubePlayerFragment.serviceMissing = false;
    assertMessages(
        "VideoScreen.OnYoutubeVideoStopped(0.25)", "VideoScreen.OnYoutubeVideoStopped(0)");
  }

  @Test
  public void manifestDeclaresThePermission() throws Exception {
    assertTrue(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml"))).contains(
        "<permission android:name=\"" + com.jalnetia.spark.Manifest.permission.C2D_MESSAGE));
  }
}
