/*
 * Calls RequestManager against IrDataServer. Each listener writes its outcome as a string into one
 * AtomicReference, and await polls until a value appears and then clears it, so several requests
 * in one test are checked in order. Covers the ad switch, registration and the brand list,
 * including the failures from an unknown mac and from an unreachable port.
 */
package com.branodor.control.https;

import static org.junit.Assert.assertEquals;

import com.branodor.control.ServerTest;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Tool;
import com.branodor.control.entity.RemotePinpai;
import com.branodor.control.listener.OnOFFListener;
import com.branodor.control.listener.OnRemotePinpaiListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RequestManagerTest extends ServerTest {

    /**
     * An AtomicReference makes a value set on another thread visible to the polling test thread.
     */
    private final AtomicReference<String> result = new AtomicReference<>();

    private String await() throws InterruptedException {
        waitFor(() -> result.get() != null);
        // getAndSet(null) clears the slot so the next await cannot return the previous answer.
        return result.getAndSet(null);
    }

    private final OnOFFListener offListener = new OnOFFListener() {
        @Override
        public void onOffSuccess(int data) {
            result.set("success " + data);
        }

        @Override
        public void onOffFail(int code, String message) {
            result.set("fail " + message);
        }
    };

    private final OnRemotePinpaiListener pinpaiListener = new OnRemotePinpaiListener() {
        @Override
        public void onPinpaiSuccess(List<RemotePinpai> list) {
            StringBuilder sb = new StringBuilder();
            for (RemotePinpai pinpai : list) {
                // The id is followed directly by the name, with a space after each brand, for
                // example "901漫步者 ".
                sb.append(pinpai.getId()).append(pinpai.getBn()).append(' ');
            }
            result.set(sb.toString());
        }

        @Override
        public void onPinpaiFail(int code, String message) {
            // Only the code is recorded, so the two different failure causes in the last test both
            // compare as "fail 1".
            result.set("fail " + code);
        }
    };

    @Test
    public void adSwitchHandsDataOnForCodeOneElseTheMessage() throws Exception {
        RequestManager.getInstance().requestOFF(offListener);
        // The server's default switch answer reaches onOffSuccess with data 1.
        assertEquals("success 1", await());

        // Any code other than 1 goes to onOffFail with the server's message passed through
        // unchanged.
        server.offCode = 0;
        server.offMessage = "广告关闭";
        RequestManager.getInstance().requestOFF(offListener);
        assertEquals("fail 广告关闭", await());
    }

    @Test
    public void registrationSetsTheMacThatLaterRequestsCarry() throws Exception {
        register();
        // The stored mac is the device's address with the colons removed; for example,
        // aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
        assertEquals(Tool.getMacAddress(RuntimeEnvironment.getApplication()).replaceAll(":", ""), Constants.mac);
        // Brand type 9 comes back as three brands, in the order the server sends them.
        RequestManager.getInstance().requestPinpai(9, pinpaiListener);
        assertEquals("901漫步者 902惠威 903山水 ", await());
    }

    @Test
    public void unregisteredMacOrNoServerReachesPinpaiFail() throws Exception {
        // A mac the server never registered is rejected, and that rejection arrives as
        // onPinpaiFail with code 1.
        Constants.mac = "0a1b2c3d4e5f";
        RequestManager.getInstance().requestPinpai(1, pinpaiListener);
        assertEquals("fail 1", await());

        register();
        // Nothing listens on port 1, so the connection fails, and that failure also reaches
        // onPinpaiFail with code 1.
        Urls.API_REMOTE_URL = "http://127.0.0.1:1";
        RequestManager.getInstance().requestPinpai(1, pinpaiListener);
        assertEquals("fail 1", await());
    }
}
