// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTRewardVideoAd {

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdClose();

        void onVideoError();
    }
}
