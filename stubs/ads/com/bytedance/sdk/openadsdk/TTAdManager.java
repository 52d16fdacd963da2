// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: its
// loaders serve no ad and answer through onError, as the real SDK does when no ad is filled.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
                // onError fires synchronously during the load call, and the timeout argument is
                // unused, while the SDK answers after its network request.
                listener.onError(20001, "no ad");
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                listener.onError(20001, "no ad");
            }
        };
    }
}
