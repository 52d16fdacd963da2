/*
 * Keeps one ConsumerIrManager in a static field that getConsumerIrManager fills. hasIrEmitter and
 * transmit read that field, so until getConsumerIrManager has run, both see null and transmit
 * sends nothing.
 */
package com.branodor.control.ui.util;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * 手机红外发射器
 */
public class ConsumerIrManagerApi {

    private static ConsumerIrManager consumerIrManager;

    public static ConsumerIrManager getConsumerIrManager(Context context) {
        consumerIrManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        return consumerIrManager;
    }

    public static boolean hasIrEmitter() {
        return consumerIrManager != null && consumerIrManager.hasIrEmitter();
    }

    /**
     * 发射服务器返回的红外码：载波频率，后面是以微秒计的亮灭时长，逗号分隔
     */
    public static void transmit(String irdata) {
        // Returns without error when there is no emitter or the manager was never fetched, so
        // callers get no signal that nothing was sent.
        if (!hasIrEmitter()) {
            return;
        }
        String[] values = irdata.split(",");
        // Example: "38000, 9000,4500,560" gives frequency 38000 and pattern {9000, 4500, 560};
        // trim drops the spaces, and a non-number throws NumberFormatException.
        int[] pattern = new int[values.length - 1];
        for (int i = 1; i < values.length; i++) {
            pattern[i - 1] = Integer.parseInt(values[i].trim());
        }
        consumerIrManager.transmit(Integer.parseInt(values[0].trim()), pattern);
    }
}
