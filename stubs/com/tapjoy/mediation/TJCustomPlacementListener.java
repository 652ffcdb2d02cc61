// Stand-in for the Tapjoy SDK's custom placement listener, which the host hands to this plug-in.
package com.tapjoy.mediation;

public interface TJCustomPlacementListener {

    void onCustomPlacementLoad();

    void onCustomPlacementFailure(Error error);

    void onCustomPlacementContentShown();

    void onCustomPlacementContentDismiss();

    void onCustomPlacementReward(String label, int amount);
}
