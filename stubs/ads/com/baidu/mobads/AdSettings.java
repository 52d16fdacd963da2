// Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not rebuilt here: only what the app calls.
package com.baidu.mobads;

public class AdSettings {

    /**
     * The empty body drops the flag, while the Baidu SDK applies it to its ad requests.
     */
    public static void setSupportHttps(boolean supportHttps) {
    }
}
