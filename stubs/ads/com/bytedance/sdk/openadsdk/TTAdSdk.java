// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    /**
     * Returns a bare manager; the real SDK initialises itself here.
     */
    public static TTAdManager init(Context context, String appId) {
        return new TTAdManager();
    }
}
