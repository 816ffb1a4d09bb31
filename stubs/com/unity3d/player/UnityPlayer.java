// Stand-in for Unity: the host sets currentActivity; messages are logged.
package com.unity3d.player;

public class UnityPlayer {
  public static android.app.Activity currentActivity;

  public static void UnitySendMessage(String gameObject, String method, String message) {
    android.util.Log.i("Unity", gameObject + "." + method + "(" + message + ")");
  }
}
