// Stand-in for the MoPub SDK's interstitial, an ad service not rebuilt here: an ad unit id loads an ad
// at once, and a shown ad closes at once.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

    public interface InterstitialAdListener {

        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
            return;
        }
        ready = true;
        listener.onInterstitialLoaded(this);
    }

    /**
     * Showing an ad that is not loaded does nothing here, and a loaded one shows and dismisses
     * before the call returns. MoPub's show returns whether the ad could be shown and displays it
     * on screen.
     */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onInterstitialShown(this);
        listener.onInterstitialDismissed(this);
    }
}
