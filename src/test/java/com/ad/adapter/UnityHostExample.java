/*
 * Starts the splash activity, lets 1.5 s pass, then starts whatever activity the splash asked for
 * by building it from the recorded intent. It then builds the adapter on that activity and makes
 * the game's first calls in order. It asserts nothing; the run is read from the printed log.
 */
package com.ad.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.MarsSPLActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the hosts' part (Android's launcher, then the game's script) and prints the log.
 * Run it with `mvn -q test -Dtest=UnityHostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        // Set before the first activity is built so that the splash's log lines are printed too.
        ShadowLog.stream = System.out;
        Activity splash = Robolectric.buildActivity(MarsSPLActivity.class).setup().get();
        // 1500 ms is the splash hand-over delay that MarsSPLActivityTest pins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the recorded intent, so the game activity is whichever class the splash
        // chose, and it receives the same intent.
        Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        MarsAdapter adapter = new MarsAdapter(game, "rv-1", "uv-1", "ui-1", "ui-2", "ui-3", "bn-1", "feed-1");
        adapter.runAll();
        adapter.login();
        adapter.showBanner();
        adapter.playRVI();
    }
}
