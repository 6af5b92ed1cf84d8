/*
 * Pins the launch screen's hand-over timing. No activity has started at 1499 ms after onCreate. At
 * 1500 ms UnityPlayerActivity has been started and the launch screen is finishing.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarsSPLActivityTest {
    @Test
    public void launchScreenHandsOverToUnityAfter1500ms() {
        long created = SystemClock.uptimeMillis();
        MarsSPLActivity activity = Robolectric.buildActivity(MarsSPLActivity.class).setup().get();

        // Launching itself moves the clock on a little; the 1500 ms count from onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1499 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // getNextStartedActivity removes the intent it returns, so the earlier null check cannot
        // have consumed this start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
