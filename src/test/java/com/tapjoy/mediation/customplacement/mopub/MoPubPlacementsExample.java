/*
 * Runs both placements through a full request and show cycle, each with a fresh RecordingListener,
 * and prints the callbacks rather than asserting them.
 */
package com.tapjoy.mediation.customplacement.mopub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.tapjoy.mediation.TJCustomPlacement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does the Tapjoy SDK's part for both placements: request, let the main looper run, show, run again. */
@RunWith(RobolectricTestRunner.class)
public class MoPubPlacementsExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (TJCustomPlacement placement : new TJCustomPlacement[]{
                new MoPubCustomPlacement(), new MoPubRewardedVideoCustomPlacement()}) {
            System.out.println(placement.getClass().getSimpleName() + ":");
            Bundle bundle = new Bundle();
            // The key is a literal here, not the placements' AD_UNIT_ID_KEY constants. If it
            // differs from them, the output shows a missing ad unit id failure instead of a load.
            bundle.putString("adUnitID", "example-ad-unit");
            placement.requestContentWithCustomPlacementParams(activity, new RecordingListener(), bundle);
            // Idling after the request and again after the show runs anything the placement
            // queued, such as the interstitial's deferred show, before the next step.
            shadowOf(Looper.getMainLooper()).idle();
            placement.showContent();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
