/*
 * Turns each Tapjoy placement callback into a short string, prints it and appends it to heard, so
 * a test can compare the whole sequence with one assertEquals.
 */
package com.tapjoy.mediation.customplacement.mopub;

import com.tapjoy.mediation.TJCustomPlacementListener;

import java.util.ArrayList;
import java.util.List;

/** Tapjoy's part: the listener the host hands in, printing and keeping each callback it hears. */
class RecordingListener implements TJCustomPlacementListener {

    /**
     * The list is never cleared, so one listener collects callbacks from every request and show in
     * a test.
     */
    final List<String> heard = new ArrayList<>();

    private void hear(String callback) {
        System.out.println("Tapjoy heard " + callback);
        heard.add(callback);
    }

    @Override
    public void onCustomPlacementLoad() {
        hear("load");
    }

    @Override
    public void onCustomPlacementFailure(Error error) {
        // Only the message is kept, not the Error's type, so failures are compared by their text
        // alone.
        hear("failure: " + error.getMessage());
    }

    @Override
    public void onCustomPlacementContentShown() {
        hear("shown");
    }

    @Override
    public void onCustomPlacementContentDismiss() {
        hear("dismiss");
    }

    @Override
    public void onCustomPlacementReward(String label, int amount) {
        hear("reward: " + label + " " + amount);
    }
}
