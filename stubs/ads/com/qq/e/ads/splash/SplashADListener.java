// Stand-in for the Tencent ad SDK (com.qq.e), which is not rebuilt here.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();
}
