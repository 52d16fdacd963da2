// Stand-in for the Tencent ad SDK (com.qq.e), which is not rebuilt here.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onADClose();

    void onError(AdError error);
}
