// Stand-in for Unity's player: a message to the game's scripts is written to the log under "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Unity delivers this call to the named method of a GameObject; here it is only logged.
     */
    public static void UnitySendMessage(String object, String method, String arg) {
        Log.i("Unity", object + "." + method + "(" + arg + ")");
    }
}
