// Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not rebuilt here: the splash callbacks the app implements.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
