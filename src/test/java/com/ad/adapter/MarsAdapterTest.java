/*
 * Every test gets a fresh UnityPlayerActivity. Most tests build their adapter through adapter(),
 * which runs runAll and then clears the log, so each count starts at zero. Ad views are found by
 * the id text the SDK classes put on their TextViews. Messages are counted by exact text under the
 * ADLogger tag. Anything that depends on time is driven by pass(), which moves the main looper's
 * clock so that delayed retries and cooldown ends run inside the test.
 */
package com.ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's calls on MarsAdapter, read through the ads' views, the log and the messages to Unity. */
@RunWith(RobolectricTestRunner.class)
public class MarsAdapterTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // for the banner and feed views to be added into.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private MarsAdapter adapter(String rv, String uv, String ui, String ui2) {
        // Only the rewarded, video and first two interstitial ids vary between tests. The third
        // interstitial, banner and feed ids stay fixed.
        MarsAdapter adapter = new MarsAdapter(activity, rv, uv, ui, ui2, "ui-3", "bn-1", "feed-1");
        adapter.runAll();
        // Clears runAll's messages so that a test counts only what its own calls log.
        ShadowLog.clear();
        return adapter;
    }

    private MarsAdapter adapter() {
        return adapter("rv-1", "uv-1", "ui-1", "ui-2");
    }

    @Test
    public void runAllLoadsEveryUnitShowsTheBannerAndKeepsTheFeedHidden() {
        // Built directly, not through adapter(), so runAll's own load messages stay in the log to
        // be counted.
        MarsAdapter adapter = new MarsAdapter(activity, "rv-1", "uv-1", "ui-1", "ui-2", "ui-3", "bn-1", "feed-1");
        adapter.runAll();
        assertEquals(1, logged("BN->Ready:true"));
        assertEquals(1, logged("RV->Ready"));
        assertEquals(1, logged("UV->Ready"));
        // Three, because all three interstitial units log under the same UI tag.
        assertEquals(3, logged("UI->Ready"));
        // The feed's messages use => where the other units use ->.
        assertEquals(1, logged("Feed=>Ready"));
        assertTrue(shown("bn-1"));
        assertFalse(shown("feed-1"));
    }

    @Test
    public void loginSucceedsOnAnActivityAndFailsWithout() {
        new MarsAdapter(activity, "rv-1", "uv-1", "ui-1", "ui-2", "ui-3", "bn-1", "feed-1").login();
        assertEquals(1, logged("mars -> login onSuccess "));
        // A null activity reaches the sign-in call, which reports failure with the reason "no
        // activity".
        new MarsAdapter(null, "rv-1", "uv-1", "ui-1", "ui-2", "ui-3", "bn-1", "feed-1").login();
        assertEquals(1, logged("mars -> login onFailure: no activity"));
    }

    @Test
    public void bannerHidesAndShows() {
        MarsAdapter adapter = adapter();
        adapter.hideBanner();
        assertFalse(shown("bn-1"));
        adapter.showBanner();
        assertTrue(shown("bn-1"));
    }

    @Test
    public void closedBannerComesBackOnResumeAfter30Seconds() {
        MarsAdapter adapter = adapter();
        // A click on the banner view closes it: the view is hidden and onAdDismissed is sent.
        view("bn-1").performClick();
        assertFalse(shown("bn-1"));
        // Pins the threshold at exactly 30 s: a resume at 29 s is too early, and one at 30 s
        // brings the banner back.
        pass(29);
        adapter.tryResumeBanner();
        assertFalse(shown("bn-1"));
        pass(1);
        adapter.tryResumeBanner();
        assertTrue(shown("bn-1"));
    }

    @Test
    public void bannerPauseStates() {
        MarsAdapter adapter = adapter();
        // Never closed: resume reloads nothing.
        adapter.tryResumeBanner();
        assertEquals(0, logged("BN->Ready:true"));
        // A hide asked for while closed holds through the reload.
        view("bn-1").performClick();
        adapter.hideBanner();
        pass(30);
        adapter.tryResumeBanner();
        // The flag after Ready: is false here, against true on the normal load in runAll.
        assertEquals(1, logged("BN->Ready:false"));
        assertFalse(shown("bn-1"));
        // The reload ends the pause: the next resume reloads nothing.
        adapter.tryResumeBanner();
        assertEquals(1, logged("BN->Ready:false"));
    }

    @Test
    public void feedShowsAndIsReplacedHiddenWhenDestroyed() {
        MarsAdapter adapter = adapter();
        adapter.showFeed();
        assertTrue(shown("feed-1"));
        adapter.destroyFeed();
        // destroyFeed is expected to build and load a new feed unit, which gives one fresh
        // Feed=>Ready.
        assertEquals(1, logged("Feed=>Ready"));
        // view() returns the newest matching view, so this reads the replacement feed, not the
        // destroyed one.
        assertFalse(shown("feed-1"));
    }

    @Test
    public void videoIsReadyOnceLoadedAndNotWithoutAnId() {
        assertTrue(adapter().isVideoReady());
        // This returns false even though uv-1 loads, so readiness follows the rewarded unit alone.
        assertFalse(adapter("", "uv-1", "ui-1", "ui-2").isVideoReady());
    }

    @Test
    public void rewardedVideoRewardsTheGameAndReloads() {
        MarsAdapter adapter = adapter();
        adapter.playRVI();
        // The rewarded show sends onAdReward, which is expected to reach the game as
        // GameLogic.onRewardedComplete(true).
        assertEquals("GameLogic.onRewardedComplete(true)", ShadowLog.getLogsForTag("Unity").get(0).msg);
        assertEquals(1, logged("RV->Play"));
        // It is still ready after playing, because the dismissal that follows the show is expected
        // to trigger a reload.
        assertTrue(adapter.isVideoReady());
    }

    @Test
    public void rewardedVideoFallsBackToVideoThenInterstitial() {
        // With no rewarded id the call falls back to the video, and with neither id it falls back
        // to an interstitial. A fallback sends nothing to Unity, so the game gets no reward.
        adapter("", "uv-1", "ui-1", "ui-2").playRVI();
        assertEquals(1, logged("UV->Play"));
        assertEquals(0, logged("UI->Play"));
        adapter("", "", "ui-1", "ui-2").playRVI();
        assertEquals(1, logged("UI->Play"));
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void rewardedVideoWithoutAnIdRetriesTwice15SecondsApart() {
        // runAll is called directly so that the first failure stays in the log.
        new MarsAdapter(activity, "", "uv-1", "ui-1", "ui-2", "ui-3", "bn-1", "feed-1").runAll();
        assertEquals(1, logged("RV->Failed: REWARDVIDEO: no ad id"));
        // The first load fails at once and the next failure comes at 15 s. The count reaches only
        // three by 75 s, so at most two retries happen in that window.
        pass(14);
        assertEquals(1, logged("RV->Failed: REWARDVIDEO: no ad id"));
        pass(1);
        assertEquals(2, logged("RV->Failed: REWARDVIDEO: no ad id"));
        pass(60);
        assertEquals(3, logged("RV->Failed: REWARDVIDEO: no ad id"));
    }

    @Test
    public void playIVAndVIPlayInTheirOrder() {
        MarsAdapter adapter = adapter();
        // playIV tries the first interstitial first and playVI tries the video first, and each
        // logs one Play.
        assertTrue(adapter.playIV());
        assertEquals(1, logged("UI->Play"));
        assertTrue(adapter.playVI());
        assertEquals(1, logged("UV->Play"));
        // The UI->Play count stays at 1, which shows playVI left the interstitial alone while the
        // video was ready.
        assertEquals(1, logged("UI->Play"));
        // Only after setShowActUI(true) does a play bring up the continue UI.
        assertFalse(shown("feed-1"));
        adapter.setShowActUI(true);
        adapter.playIV();
        assertTrue(shown("feed-1"));
        // The continue UI is expected to hide the banner while the feed is up.
        assertFalse(shown("bn-1"));
    }

    @Test
    public void playIVAndVIFallBackAndFailWhenNoneIsReady() {
        // When one of the two units has no id, each call falls back to the other and still returns
        // true.
        assertTrue(adapter("rv-1", "uv-1", "", "ui-2").playIV());
        assertEquals(1, logged("UV->Play"));
        assertTrue(adapter("rv-1", "", "ui-1", "ui-2").playVI());
        assertEquals(1, logged("UI->Play"));
        // ui-2 is present, yet neither playIV nor playVI is expected to use the second
        // interstitial.
        MarsAdapter none = adapter("rv-1", "", "", "ui-2");
        none.setShowActUI(true);
        assertFalse(none.playIV());
        assertFalse(none.playVI());
        // A failed play must not bring up the continue UI, even after setShowActUI(true).
        assertFalse(shown("feed-1"));
    }

    @Test
    public void secondAndThirdInterstitialsUseTheirOwnIds() {
        // With ui-1 and ui-2 empty, playI2 fails and playI3 succeeds on ui-3, so each method uses
        // only its own id.
        MarsAdapter adapter = adapter("rv-1", "uv-1", "", "");
        assertFalse(adapter.playI2());
        assertTrue(adapter.playI3());
    }

    @Test
    public void continueUISwapsBannerAndFeed() {
        MarsAdapter adapter = adapter();
        // false is expected to leave the feed hidden. Only true brings the feed up and hides the
        // banner.
        adapter.showContinueUI(false);
        assertFalse(shown("feed-1"));
        adapter.showContinueUI(true);
        assertTrue(shown("feed-1"));
        assertFalse(shown("bn-1"));
        adapter.hideContinueUI();
        assertFalse(shown("feed-1"));
        assertTrue(shown("bn-1"));
        // hideContinueUI is expected to replace the feed as destroyFeed does, giving one new
        // Feed=>Ready.
        assertEquals(1, logged("Feed=>Ready"));
    }

    @Test
    public void cooldownAlternatesPositionsAndDropsCallsWhileItRuns() {
        MarsAdapter adapter = adapter("rv-1", "uv-1", "", "ui-2");
        adapter.setModeCooldown(10, "V", "I");
        adapter.playModeCooldown(1);
        assertEquals(1, logged("UV->Play"));
        // At 9 s into the 10 s cooldown the call is dropped with nothing logged. The single Play
        // Fail counted later shows it did not even try.
        pass(9);
        adapter.playModeCooldown(2);
        assertEquals(0, logged("UI->Play"));
        pass(1);
        adapter.playModeCooldown(1);
        // Position 1 is "I": the interstitial has no id, so the video plays.
        assertEquals(1, logged("UI->Play Fail"));
        assertEquals(2, logged("UV->Play"));
        // After another 10 s the cooldown has ended again, and a call with 2 is expected to play
        // an interstitial.
        pass(10);
        adapter.playModeCooldown(2);
        assertEquals(1, logged("UI->Play"));
    }

    @Test
    public void cooldownTakesEachPositionsDefaultForAnOtherLetter() {
        MarsAdapter adapter = adapter();
        // Both letters are unknown. The log order below shows the first call took the interstitial
        // and the second took the video.
        adapter.setModeCooldown(0, "X", "X");
        adapter.playModeCooldown(1);
        // pass(0) moves no time but runs the main looper's tasks that are already due before the
        // second call.
        pass(0);
        adapter.playModeCooldown(1);
        assertEquals(1, logged("UI->Play"));
        assertEquals(1, logged("UV->Play"));
        assertEquals("UI->Play", ShadowLog.getLogsForTag("ADLogger").get(0).msg);
    }

    /** The newest ad view that shows this id in the activity's content. */
    private View view(String id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Walks the children backwards so that a view added later, such as a replaced feed, wins
        // over an older one with the same id.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            // The ad id written as the view's text is the only thing that identifies an ad view.
            if (child instanceof TextView && id.contentEquals(((TextView) child).getText())) return child;
        }
        // Throws instead of returning null, so a missing view fails the test and names the id.
        throw new AssertionError("no ad view " + id);
    }

    private boolean shown(String id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private static int logged(String msg) {
        // Counts exact matches only, so a message with a suffix, or with => in place of ->, is not
        // counted.
        return (int) ShadowLog.getLogsForTag("ADLogger").stream().filter(l -> l.msg.equals(msg)).count();
    }

    private static void pass(long seconds) {
        // Advances the main looper's clock and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
