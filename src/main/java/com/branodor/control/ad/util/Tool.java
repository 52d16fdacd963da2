/*
 * Static helpers: Base64-to-UTF-8 decoding, the current date string, the WiFi mac, the version
 * code, an int store in the "share" SharedPreferences file, and screen size and dp/px conversion
 * from display metrics.
 */
package com.branodor.control.ad.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Base64;

import com.branodor.control.App;
import com.branodor.control.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tool {

    /**
     * 解码服务器返回的数据（UTF-8文本的Base64）
     */
    public static String decode(String s) {
        // Base64.DEFAULT accepts line breaks in the input; input that is not valid Base64 makes
        // Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * 令牌中使用的当天日期
     */
    public static String getCurrentDate() {
        // Produces eight zero-padded digits: four for the year, two for the month, two for the
        // day. Locale.CHINA keeps the digits Western regardless of the device locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * 设备的WiFi mac地址，冒号分隔
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    public static String getVersionCode(Context context) {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    public static int getShareValue(String key) {
        // Uses App's static context, so it only works after App.onCreate; a key that was never
        // stored reads as 0.
        return App.getContext().getSharedPreferences("share", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        // apply writes to disk asynchronously, but getShareValue sees the new value at once.
        App.getContext().getSharedPreferences("share", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float px) {
        // Adding 0.5 before the int cast rounds to nearest: 30px at density 2.0 gives 15.5, which
        // becomes 15; 31px gives 16.0, which becomes 16.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        // Same rounding: 1.5dp at density 3.0 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
