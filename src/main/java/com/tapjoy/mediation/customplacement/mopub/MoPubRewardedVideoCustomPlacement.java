package com.tapjoy.mediation.customplacement.mopub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.tapjoy.TapjoyErrorMessage;
import com.tapjoy.TapjoyLog;
import com.tapjoy.mediation.TJCustomPlacement;
import com.tapjoy.mediation.TJCustomPlacementListener;

import java.util.Set;

/**
 * Adapts MoPub rewarded video to Tapjoy's custom placement, forwarding load, start, close and
 * reward events to the stored Tapjoy listener.
 */
public class MoPubRewardedVideoCustomPlacement implements MoPubRewardedVideoListener, TJCustomPlacement {

    private static final String TAG = MoPubRewardedVideoCustomPlacement.class.getSimpleName();

    Activity activity;

    /**
     * Bundle key for the ad unit id. A missing key leaves videoId null, and null is then used for
     * both load and show.
     */
    public static final String AD_UNIT_ID_KEY = "adUnitID";

    private TJCustomPlacementListener tapjoyListener;

    String videoId;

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
                    "Creation of MoPub rewarded video failed"));
            // Failure goes through the listener argument because no field has been assigned on
            // this path.
            tapjoyListener.onCustomPlacementFailure(new Error(
                    "MoPubRewardedVideoCustomPlacement"
                            + "Cannot construct ad unit. Context was not an activity."));
            return;
        }

        // Set the activity, listener and ad unit id we are expected to use to request content
        activity = (Activity) context;
        this.tapjoyListener = tapjoyListener;
        // Stored so showContent shows the same ad unit that was loaded. A later request overwrites
        // it.
        videoId = bundle.getString(AD_UNIT_ID_KEY);

        // Order is kept: initialize, then set the listener, then load, so the load result reaches
        // this instance.
        Runnable startVideoRunnable = new Runnable() {
            @Override
            public void run() {
                // Initialize MoPubRewardedVideos with an activity
                MoPub.initializeRewardedVideo(activity);

                // This class is also the custom event's RewardedVideoListener
                MoPub.setRewardedVideoListener(MoPubRewardedVideoCustomPlacement.this);

                // Load the ad unit with the TapjoyMediationSettings
                MoPub.loadRewardedVideo(videoId, new MediationSettings[]{new TapjoyMediationSettings()});
            }
        };

        // MoPub methods are called on Android's main thread: run directly if we are already on
        // the main thread, otherwise post to a handler on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startVideoRunnable.run();
        } else {
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(startVideoRunnable);
        }
    }

    @Override
    public void showContent() {
        TapjoyLog.i(TAG, "Showing content for custom placement class: " + TAG);
        // Unlike the request, this runs on the caller's thread without posting to the main looper.
        MoPub.showRewardedVideo(videoId);
    }

    /**
     * adUnitId is not compared with videoId here or in the other callbacks. Every event is
     * forwarded as is.
     */
    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        TapjoyLog.i(TAG, "MoPub rewarded video load succeeded");
        tapjoyListener.onCustomPlacementLoad();
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        TapjoyLog.e(TAG, new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.SDK_ERROR,
                "MoPub rewarded video failed to load"));
        tapjoyListener.onCustomPlacementFailure(new Error(
                "MoPub onRewardedVideoLoadFailure: " + errorCode));
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        TapjoyLog.i(TAG, "MoPub rewarded video started");
        tapjoyListener.onCustomPlacementContentShown();
    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
        // When using the MoPub SDK's rewarded video, This method is called if there is an error
        // that prevents the video from playing. Tapjoy hears it as a failure.
        TapjoyLog.e(TAG, new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.SDK_ERROR,
                "MoPub rewarded video failed to play"));
        tapjoyListener.onCustomPlacementFailure(new Error(
                "MoPub onRewardedVideoPlaybackError: " + errorCode));
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        TapjoyLog.i(TAG, "MoPub rewarded video closed");
        tapjoyListener.onCustomPlacementContentDismiss();
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
        // Label and amount pass through unchanged. The adUnitIds set is not examined.
        TapjoyLog.i(TAG, "MoPub rewarded video completed with reward: " + reward.getLabel()
                + ", amount:" + reward.getAmount());
        tapjoyListener.onCustomPlacementReward(reward.getLabel(), reward.getAmount());
    }
}
