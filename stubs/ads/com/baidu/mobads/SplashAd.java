// Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not rebuilt here: it serves no ad and
// answers through onAdFailed, as the real SDK does when no ad is filled.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {

    public static void setBitmapDisplayMode(int mode) {
    }

    public SplashAd(Context context, ViewGroup adsParent, SplashLpCloseListener listener, String adPlaceId, boolean canClick) {
        // The failure arrives synchronously inside the constructor, before the caller gets the
        // object, whereas the Baidu SDK reports it only after its network request.
        listener.onAdFailed("no ad");
    }
}
