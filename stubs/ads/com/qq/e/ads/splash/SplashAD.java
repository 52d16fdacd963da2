// Stand-in for the Tencent ad SDK (com.qq.e), which is not rebuilt here: it serves no ad and answers
// through onNoAD, as the real SDK does when no ad is filled.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    /**
     * Only the listener is kept; the real SDK uses every argument.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        listener.onNoAD(new AdError(5004, "no ad"));
    }
}
