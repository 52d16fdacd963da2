/*
 * Shared screen for device remotes. Each subclass fixes a type, a server category and a key label
 * array in its constructor. onCreate saves the remote when needed, lays the keys out in a grid,
 * and requests the brand's models. The first model's id becomes kfid; each key press then asks the
 * server for that key's infrared code and transmits the reply. AirActivity overrides onKey to send
 * the full state instead.
 */
package com.branodor.control.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branodor.control.R;
import com.branodor.control.db.RemoteDb;
import com.branodor.control.entity.OtherDevice;
import com.branodor.control.entity.Remote;
import com.branodor.control.entity.RemoteXinghao;
import com.branodor.control.https.RequestManager;
import com.branodor.control.listener.OnOtherDeviceListener;
import com.branodor.control.listener.OnRemoteXinghaoListener;
import com.branodor.control.ui.adapter.RemenSearchAdapter;
import com.branodor.control.ui.util.ConsumerIrManagerApi;

import java.util.Arrays;
import java.util.List;

/**
 * 遥控器页面：显示品牌，取该品牌的第一个型号作为kfid，按键时向服务器要红外码并发射。
 * 从品牌选择进入（带"name"）时保存遥控器，从列表进入（带"title"）时不再保存。
 */
public abstract class RemoteActivity extends AppCompatActivity implements OnRemoteXinghaoListener, OnOtherDeviceListener {

    /**
     * The local 0–5 code stored with saved remotes, which AddListAdapter turns into a label.
     */
    private final int type;
    /**
     * The server-side device id, which differs from type: the TV is type 1 but category 2.
     */
    private final int category;
    private final int keysId;
    /**
     * Null until onXinghaoSuccess sets it.
     */
    protected String kfid;
    protected TextView mTvModel;
    protected TextView mTvState;

    /**
     * @param type     设备类型，与AddRemoteActivity相同
     * @param category 向服务器请求时的设备id
     * @param keysId   按键名称数组
     */
    protected RemoteActivity(int type, int category, int keysId) {
        this.type = type;
        this.category = category;
        this.keysId = keysId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);
        mTvModel = findViewById(R.id.tv_model);
        mTvState = findViewById(R.id.tv_state);
        View back = findViewById(R.id.toolBar_onBack);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(view -> finish());

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String brandId = intent.getStringExtra("brandId");
        ((TextView) findViewById(R.id.toolBar_title)).setText(name != null ? name : intent.getStringExtra("title"));
        if (name != null) {
            // Every opening with a name inserts a new row, because RemoteDb does not deduplicate.
            RemoteDb.getInstance(this).save(new Remote(name, brandId, type));
        }
        ConsumerIrManagerApi.getConsumerIrManager(this);

        RecyclerView recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RemenSearchAdapter adapter = new RemenSearchAdapter(this, Arrays.asList(getResources().getStringArray(keysId)));
        recyclerView.setAdapter(adapter);
        // A method reference, so a subclass override such as AirActivity's receives the clicks.
        adapter.setOnListener(this::onKey);
        // Sent last, after the views and key grid exist, so the success callback can fill
        // mTvModel.
        RequestManager.getInstance().requestXinghao(category, brandId, this);
    }

    /**
     * 按键id从1开始，依次对应按键名称
     */
    protected void onKey(int position) {
        // Key ids start at 1: position 0 sends "1" and position 4 sends "5".
        RequestManager.getInstance().requestOtherDevice(String.valueOf(position + 1), kfid, this);
    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> remoteXinghaoData) {
        // Only the first model is used. The list must be non-empty, because get(0) throws on an
        // empty list.
        kfid = remoteXinghaoData.get(0).getId();
        mTvModel.setText(remoteXinghaoData.get(0).getBn());
    }

    @Override
    public void onXinghaoFail(int errorCode, String errString) {
        // A failure only shows a toast, and kfid stays unset.
        Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        ConsumerIrManagerApi.transmit(otherDevice.getIrdata());
    }

    @Override
    public void onOtherFail(int errorCode, String errString) {
        Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
    }
}
