package com.branodor.control.https;

import static org.junit.Assert.assertEquals;

import com.branodor.control.ServerTest;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Tool;
import com.branodor.control.entity.OtherDevice;
import com.branodor.control.entity.RemoteData;
import com.branodor.control.entity.RemotePinpai;
import com.branodor.control.entity.RemoteXinghao;
import com.branodor.control.listener.OnOFFListener;
import com.branodor.control.listener.OnOtherDeviceListener;
import com.branodor.control.listener.OnRemoteDataListener;
import com.branodor.control.listener.OnRemotePinpaiListener;
import com.branodor.control.listener.OnRemoteXinghaoListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.IrDataServer;

public class RequestManagerTest extends ServerTest {

    private final AtomicReference<String> result = new AtomicReference<>();

    private String await() throws InterruptedException {
        waitFor(() -> result.get() != null);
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
                sb.append(pinpai.getId()).append(pinpai.getBn()).append(' ');
            }
            result.set(sb.toString());
        }

        @Override
        public void onPinpaiFail(int code, String message) {
            result.set("fail " + code);
        }
    };

    @Test
    public void adSwitchHandsDataOnForCodeOneElseTheMessage() throws Exception {
        RequestManager.getInstance().requestOFF(offListener);
        assertEquals("success 1", await());

        server.offCode = 0;
        server.offMessage = "广告关闭";
        RequestManager.getInstance().requestOFF(offListener);
        assertEquals("fail 广告关闭", await());
    }

    @Test
    public void registrationSetsTheMacThatLaterRequestsCarry() throws Exception {
        register();
        assertEquals(Tool.getMacAddress(RuntimeEnvironment.getApplication()).replaceAll(":", ""), Constants.mac);
        RequestManager.getInstance().requestPinpai(9, pinpaiListener);
        assertEquals("901漫步者 902惠威 903山水 ", await());
    }

    @Test
    public void unregisteredMacOrNoServerReachesPinpaiFail() throws Exception {
        Constants.mac = "0a1b2c3d4e5f";
        RequestManager.getInstance().requestPinpai(1, pinpaiListener);
        assertEquals("fail 1", await());

        register();
        Urls.API_REMOTE_URL = "http://127.0.0.1:1";
        RequestManager.getInstance().requestPinpai(1, pinpaiListener);
        assertEquals("fail 1", await());
    }

    @Test
    public void modelsArriveDecoded() throws Exception {
        register();
        RequestManager.getInstance().requestXinghao(1, "101", new OnRemoteXinghaoListener() {
            @Override
            public void onXinghaoSuccess(List<RemoteXinghao> list) {
                result.set(list.get(0).getId() + list.get(0).getBn() + " " + list.size());
            }

            @Override
            public void onXinghaoFail(int code, String message) {
                result.set("fail");
            }
        });
        assertEquals("1011KFR-35GW 2", await());
    }

    @Test
    public void airStateAndKeysGetTheServersIrdata() throws Exception {
        register();
        RequestManager.getInstance().requestData("1,1,26,0,0", "1011", new OnRemoteDataListener() {
            @Override
            public void onDataSuccess(RemoteData remoteData) {
                result.set(remoteData.getIrdata());
            }

            @Override
            public void onDataFail(int code, String message) {
                result.set("fail");
            }
        });
        assertEquals(IrDataServer.pattern(1011, 1 << 7 | 1 << 4, 10), await());

        RequestManager.getInstance().requestOtherDevice("3", "2011", new OnOtherDeviceListener() {
            @Override
            public void onOtherSuccess(OtherDevice otherDevice) {
                result.set(otherDevice.getIrdata());
            }

            @Override
            public void onOtherFail(int code, String message) {
                result.set("fail");
            }
        });
        assertEquals(IrDataServer.pattern(2011, 3), await());
    }
}
