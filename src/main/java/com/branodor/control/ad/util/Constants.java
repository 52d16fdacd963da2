/*
 * Global settings shared across the app: a runtime Pangolin switch and a device mac, both assigned
 * elsewhere, plus the ad and app ids read by the splash screen, SDK init and reward-video code.
 */
package com.branodor.control.ad.util;

public class Constants {

    /*穿山甲开关，由OFF后台下发*/
    public static boolean AD_JRTT_OFF = false;
    /*服务器注册后返回的设备mac*/
    public static String mac = "";

    public static final String Baidu_COOPEN_ID = "YOUR_BAIDU_COOPEN_ID";
    public static final String PANGOLIN_APP_ID = "YOUR_PANGOLIN_APP_ID";
    public static final String PANGOLIN_COOPEN_ID = "YOUR_PANGOLIN_COOPEN_ID";
    public static final String PANGOLIN_VIDEO_ID = "YOUR_PANGOLIN_VIDEO_ID";
    public static final String TENCENT_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";
    public static final String TENCENT_VIDEO_ID = "YOUR_TENCENT_VIDEO_ID";
}
