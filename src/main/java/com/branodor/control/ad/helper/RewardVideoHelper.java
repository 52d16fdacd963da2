/*
 * Loads and shows a rewarded video from Pangolin or Tencent for a given activity, and finishes
 * that activity when the video closes or any load or playback error occurs. create wraps a
 * context, and the two load methods are independent of each other. pos is only passed through: to
 * the Pangolin slot as the user id, and into the error logs. The Tencent path keeps its
 * RewardVideoAD in a field so that the load callback can show it.
 */
package com.branodor.control.ad.helper;

import android.app.Activity;
import android.content.Context;

import com.branodor.control.ad.config.TTAdManagerHolder;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 激励视频：加载穿山甲或腾讯的视频，视频关闭或加载失败时关闭页面
 */
public class RewardVideoHelper {

    private static final String TAG = "RewardVideoHelper";
    private final Context context;
    /**
     * Assigned before loadAD, so onADLoad can reach it; a second Tencent load replaces it.
     */
    private RewardVideoAD rewardVideoAD;

    private RewardVideoHelper(Context context) {
        this.context = context;
    }

    public static RewardVideoHelper create(Context context) {
        return new RewardVideoHelper(context);
    }

    public void loadRewardVideoPangolin(Activity activity, int pos) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_VIDEO_ID)
                .setUserID(String.valueOf(pos))
                .build();
        // Depends on TTAdManagerHolder.init having run in App, because get returns null before
        // that.
        TTAdManagerHolder.get().createAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "Pangolin onError pos=" + pos + " " + message);
                // A load failure finishes the host activity just as a close does, so the user
                // leaves the page either way.
                activity.finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        activity.finish();
                    }

                    @Override
                    public void onVideoError() {
                        activity.finish();
                    }
                });
                // Shown as soon as it loads; closing it or a playback error finishes the activity.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    public void loadRewardVideoTencent(Activity activity, int pos) {
        rewardVideoAD = new RewardVideoAD(context, Constants.TENCENT_VIDEO_ID, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                rewardVideoAD.showAD(activity);
            }

            @Override
            public void onADClose() {
                activity.finish();
            }

            @Override
            public void onError(AdError error) {
                Logger.outPut(TAG, "Tencent onError pos=" + pos + " " + error.getErrorMsg());
                activity.finish();
            }
        });
        // Starts the fetch; showAD is only called later, from onADLoad.
        rewardVideoAD.loadAD();
    }
}
