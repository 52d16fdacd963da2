/*
 * Passes the fixed app id and Tool.getCurrentDate, joined by "_", through Md5.md5Decode32, so the
 * token changes only when that date does.
 */
package com.branodor.control.ui.util;

import com.branodor.control.ad.util.Tool;
import com.branodor.control.entity.Md5;

public class Token {

    /**
     * 当天的注册令牌，服务器按同样的规则校验
     */
    public static String getTokens() {
        return Md5.md5Decode32("YOUR_APP_ID" + "_" + Tool.getCurrentDate());
    }
}
