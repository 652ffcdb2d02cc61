// Stand-in for the MoPub SDK's rewarded video calls, an ad service not rebuilt here: a loaded ad unit
// has a video ready, showing it plays at once and gives one reward, as MoPub's server would for it.
package com.mopub.common;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPub {

    private static final MoPubReward REWARD = new MoPubReward("coins", 10);
    private static final Set<String> readyAdUnitIds = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void initializeRewardedVideo(Activity activity) {
        // The stand-in has no video player to set up.
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /**
     * The mediation settings are ignored and the callback fires before this returns. MoPub, by
     * contrast, passes the settings on to the ad network and reports the load later.
     */
    public static void loadRewardedVideo(String adUnitId, MediationSettings... mediationSettings) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.MISSING_AD_UNIT_ID);
            return;
        }
        readyAdUnitIds.add(adUnitId);
        listener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!readyAdUnitIds.remove(adUnitId)) {
            listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_READY);
            return;
        }
        listener.onRewardedVideoStarted(adUnitId);
        listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), REWARD);
        listener.onRewardedVideoClosed(adUnitId);
    }
}
