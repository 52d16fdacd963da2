/*
 * Static holder for the Pangolin TTAdManager. App.onCreate calls init once with the app id, and
 * get returns that manager; get returns null before init.
 */
package com.branodor.control.ad.config;

import android.content.Context;

import com.branodor.control.ad.util.Constants;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲SDK的管理者，由Application初始化
 */
public class TTAdManagerHolder {

    private static TTAdManager manager;

    public static void init(Context context) {
        manager = TTAdSdk.init(context, Constants.PANGOLIN_APP_ID);
    }

    public static TTAdManager get() {
        return manager;
    }
}
