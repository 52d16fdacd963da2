// Stand-in for the Tencent ad SDK (com.qq.e), which is not rebuilt here: it serves no ad and answers
// through onError, as the real SDK does when no ad is filled.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        listener.onError(new AdError(5004, "no ad"));
    }

    /**
     * Empty in this stub, unlike the real SDK, which shows the video.
     */
    public void showAD(Activity activity) {
    }
}
