package com.tapjoy.mediation.customplacement.mopub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.tapjoy.TapjoyErrorMessage;
import com.tapjoy.TapjoyLog;
import com.tapjoy.mediation.TJCustomPlacement;
import com.tapjoy.mediation.TJCustomPlacementListener;

/**
 * Adapts a MoPub interstitial to Tapjoy's custom placement: MoPub interstitial events are
 * forwarded to the Tapjoy listener stored by the request.
 */
public class MoPubCustomPlacement implements MoPubInterstitial.InterstitialAdListener, TJCustomPlacement {

    private static final String TAG = MoPubCustomPlacement.class.getSimpleName();

    MoPubInterstitial mInterstitialAd;
    Activity activity;

    /**
     * Bundle key for the ad unit id. If the key is absent, getString returns null and that null is
     * passed to MoPubInterstitial.
     */
    public static final String AD_UNIT_ID_KEY = "adUnitID";

    private TJCustomPlacementListener tapjoyListener;

    static {
        TapjoyLog.i(TAG, "Class initialized with  version 4.0.0");
    }

    @Override
    public void requestContentWithCustomPlacementParams(Context context,
                                                        final TJCustomPlacementListener tapjoyListener,
                                                        Bundle bundle) {
        /*
        * Log custom placement class name.
        * */
        TapjoyLog.i(TAG, "Requesting content for custom placement class: " + TAG);

        // An activity context is required. If our context is not of type Activity, report failure and return.
        if (!(context instanceof Activity)) {
            TapjoyLog.e(TAG, new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.SDK_ERROR,
                    "Creation of MoPub interstitial failed"));
            // Failure goes through the listener argument because the field is not yet assigned on
            // this path.
            tapjoyListener.onCustomPlacementFailure(new Error(
                    "MoPubCustomPlacement"
                            + "Cannot construct ad unit. Context was not an activity."));
            return;
        }

        // Set the activity and listener we are expected to use to request content
        activity = (Activity) context;
        // Kept in a field because the MoPub callbacks below arrive later and can reach Tapjoy only
        // through it.
        this.tapjoyListener = tapjoyListener;

        // The listener is attached before requestNewInterstitial, so the load result is delivered
        // to this instance.
        Runnable requestAdUnitRunnable = new Runnable() {
            @Override
            public void run() {
                // Initialize MoPub interstitial with the ad unit id from the placement params
                mInterstitialAd = new MoPubInterstitial(activity, bundle.getString(AD_UNIT_ID_KEY));

                // Set the listener to handle MoPub interstitial events
                mInterstitialAd.setInterstitialAdListener(MoPubCustomPlacement.this);

                // Now that mInterstitial is initialized, load an ad
                requestNewInterstitial();
            }
        };

        // MoPub methods are called on Android's main thread: run directly if we are already on
        // the main thread, otherwise post to a handler on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            requestAdUnitRunnable.run();
        } else {
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(requestAdUnitRunnable);
        }
    }

    @Override
    public void showContent() {
        // Always posts, even from the main thread. Requires a prior request to have created
        // mInterstitialAd; if that request was posted, the field stays null until its runnable
        // runs.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.show();
            }
        });
    }

    final void requestNewInterstitial() {
        mInterstitialAd.load();
    }


    /**
     * This is the point after which showContent can find mInterstitialAd loaded.
     */
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        TapjoyLog.i(TAG, "MoPub interstitial loaded");
        tapjoyListener.onCustomPlacementLoad();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial,MoPubErrorCode errorCode) {
        TapjoyLog.e(TAG, new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.SDK_ERROR,
                "MoPub interstitial request failed"));
        tapjoyListener.onCustomPlacementFailure(new Error(
                "MoPub onInterstitialFailed: " + errorCode));
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        TapjoyLog.i(TAG, "MoPub interstitial shown");
        tapjoyListener.onCustomPlacementContentShown();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        // When using the MoPub SDK's Interstitial, this method is called when an ad is clicked.
        // We can ignore this event for Tapjoy.
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        TapjoyLog.i(TAG, "MoPub interstitial dismissed");
        tapjoyListener.onCustomPlacementContentDismiss();
    }
}
