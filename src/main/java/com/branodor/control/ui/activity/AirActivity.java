/*
 * Air-conditioner remote built on RemoteActivity (type 0, category 1). It keeps power, mode,
 * temperature, wind and wind direction in fields, changes one of them per key, and shows the
 * result. It then sends the whole state as a comma-joined par together with the model's kfid, and
 * transmits the infrared code from the reply. Unlike the other remotes, it does not use the
 * per-key id request.
 */
package com.branodor.control.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.branodor.control.R;
import com.branodor.control.entity.RemoteData;
import com.branodor.control.https.RequestManager;
import com.branodor.control.listener.OnRemoteDataListener;
import com.branodor.control.ui.util.ConsumerIrManagerApi;

/**
 * 空调遥控器：页面保存空调状态，每次按键改变状态后把整个状态作为par发给服务器
 */
public class AirActivity extends RemoteActivity implements OnRemoteDataListener {

    private static final String[] MODES = {"自动", "制冷", "除湿", "送风", "制热"};
    private static final String[] WINDS = {"自动", "低", "中", "高"};
    private static final String[] WIND_DIRS = {"自动", "上下", "左右"};
    /**
     * The state starts as off, auto mode, 26 degrees, auto wind and auto direction. Every field
     * except temp is an index into the label arrays above.
     */
    private int onoff = 0;
    private int mode = 0;
    private int temp = 26;
    private int wind = 0;
    private int windDir = 0;

    public AirActivity() {
        super(0, 1, R.array.keys_air);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showState();
    }

    @Override
    protected void onKey(int position) {
        // Positions above 5 change nothing but still resend the current state.
        switch (position) {
            case 0:
                // Toggles between 0 and 1.
                onoff = 1 - onoff;
                break;
            case 1:
                // Wraps around: after index 4 (制热) it returns to 0 (自动).
                mode = (mode + 1) % MODES.length;
                break;
            case 2:
                // Clamped to 16..30, so pressing up at 30 keeps 30 but still sends a request.
                temp = Math.min(temp + 1, 30);
                break;
            case 3:
                temp = Math.max(temp - 1, 16);
                break;
            case 4:
                wind = (wind + 1) % WINDS.length;
                break;
            case 5:
                windDir = (windDir + 1) % WIND_DIRS.length;
                break;
        }
        showState();
        // For example, on, 制冷, 25 degrees, 低 wind and 自动 direction gives "1,1,25,1,0".
        String par = onoff + "," + mode + "," + temp + "," + wind + "," + windDir;
        // kfid stays null until RemoteActivity's model request succeeds.
        RequestManager.getInstance().requestData(par, kfid, this);
    }

    private void showState() {
        mTvState.setText((onoff == 1 ? "开" : "关") + "  " + MODES[mode] + "  " + temp + "℃  风速" + WINDS[wind] + "  风向" + WIND_DIRS[windDir]);
    }

    @Override
    public void onDataSuccess(RemoteData remoteData) {
        ConsumerIrManagerApi.transmit(remoteData.getIrdata());
    }

    @Override
    public void onDataFail(int errorCode, String errString) {
        Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
    }
}
