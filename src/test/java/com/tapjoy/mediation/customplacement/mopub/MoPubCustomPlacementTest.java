/*
 * Checks the interstitial placement against the stub MoPub interstitial, asserting the exact
 * sequence of callbacks a RecordingListener hears. A request made on the main thread reports load
 * before it returns. showContent only queues its work, so shown and dismiss appear only after the
 * Robolectric main looper is idled. A request made on another thread also waits for the main
 * looper, and each failure reaches Tapjoy as an Error whose message names where it arose.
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
public class MoPubCustomPlacementTest {

    private final MoPubCustomPlacement placement = new MoPubCustomPlacement();
    private final RecordingListener listener = new RecordingListener();
    /**
     * Robolectric takes this Activity through its lifecycle; the placement needs an Activity, as
     * the second failure case shows.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds a bundle with only the ad unit id, stored under the placement's own key constant.
     */
    private static Bundle adUnit(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(MoPubCustomPlacement.AD_UNIT_ID_KEY, id);
        return bundle;
    }

    @Test
    public void requestLoadsThenShowContentShowsAndDismissesOnTheMainLooper() {
        placement.requestContentWithCustomPlacementParams(activity, listener, adUnit("interstitial"));
        // The stub interstitial calls back from load() itself, so load is heard before the request
        // returns.
        assertEquals(singletonList("load"), listener.heard);

        placement.showContent();
        // Nothing new yet: showContent hands its work to the main looper, and the next idle runs
        // it.
        assertEquals(singletonList("load"), listener.heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("load", "shown", "dismiss"), listener.heard);
    }

    @Test
    public void failuresReachTapjoyWithTheirMessage() {
        // An empty bundle leaves the id null, which the stub interstitial reports as
        // MISSING_AD_UNIT_ID.
        placement.requestContentWithCustomPlacementParams(activity, listener, new Bundle());
        // The application context is not an Activity, so the placement fails on its own without
        // reaching MoPub.
        placement.requestContentWithCustomPlacementParams(RuntimeEnvironment.getApplication(), listener, adUnit("x"));

        assertEquals(asList("failure: MoPub onInterstitialFailed: MISSING_AD_UNIT_ID",
                "failure: MoPubCustomPlacementCannot construct ad unit. Context was not an activity."),
                listener.heard);
    }

    @Test
    public void requestOffTheMainThreadLoadsWhenTheMainLooperRuns() throws InterruptedException {
        Thread thread = new Thread(() ->
                placement.requestContentWithCustomPlacementParams(activity, listener, adUnit("interstitial")));
        thread.start();
        // join guarantees the worker has finished, so the empty list shows the load was queued on
        // the main looper rather than run on that thread.
        thread.join();
        assertTrue(listener.heard.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(singletonList("load"), listener.heard);
    }
}
