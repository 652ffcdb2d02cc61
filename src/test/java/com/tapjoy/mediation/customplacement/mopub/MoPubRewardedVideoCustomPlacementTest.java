/*
 * Checks the rewarded video placement against the stub MoPub static calls, asserting the exact
 * order of callbacks a RecordingListener hears. Unlike the interstitial, showing needs no looper
 * run: the stub's started, completed and closed calls arrive before showContent returns, and they
 * map to shown, reward and dismiss. Failures from load, from playback and from a non-activity
 * context each reach Tapjoy as an Error message. A request made on another thread waits for the
 * main looper.
 */
package com.tapjoy.mediation.customplacement.mopub;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoPubRewardedVideoCustomPlacementTest {

    private final MoPubRewardedVideoCustomPlacement placement = new MoPubRewardedVideoCustomPlacement();
    private final RecordingListener listener = new RecordingListener();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Bundle adUnit(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(MoPubRewardedVideoCustomPlacement.AD_UNIT_ID_KEY, id);
        return bundle;
    }

    @Test
    public void requestLoadsThenShowContentShowsRewardsAndDismisses() {
        placement.requestContentWithCustomPlacementParams(activity, listener, adUnit("rewarded"));
        assertEquals(singletonList("load"), listener.heard);

        placement.showContent();
        // The stub's fixed reward of coins and 10 passes through as label and amount, between
        // shown and dismiss.
        assertEquals(asList("load", "shown", "reward: coins 10", "dismiss"), listener.heard);
    }

    @Test
    public void failuresReachTapjoyWithTheirMessage() {
        placement.requestContentWithCustomPlacementParams(activity, listener, new Bundle());
        // Showing right after a failed load finds no ready video, so the stub reports
        // VIDEO_NOT_READY as a second failure.
        placement.showContent();
        // This failure comes from the placement itself, before MoPub is called, because the
        // application context is not an Activity.
        placement.requestContentWithCustomPlacementParams(RuntimeEnvironment.getApplication(), listener, adUnit("x"));

        assertEquals(asList("failure: MoPub onRewardedVideoLoadFailure: MISSING_AD_UNIT_ID",
                "failure: MoPub onRewardedVideoPlaybackError: VIDEO_NOT_READY",
                "failure: MoPubRewardedVideoCustomPlacementCannot construct ad unit. Context was not an activity."),
                listener.heard);
    }

    @Test
    public void requestOffTheMainThreadLoadsWhenTheMainLooperRuns() throws InterruptedException {
        Thread thread = new Thread(() ->
                placement.requestContentWithCustomPlacementParams(activity, listener, adUnit("rewarded")));
        thread.start();
        thread.join();
        // Empty after join: the worker thread only queued the request for the main looper.
        assertTrue(listener.heard.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(singletonList("load"), listener.heard);
    }
}
