package com.branodor.control.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branodor.control.ad.helper.RewardVideoHelper;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Tool;

public class RewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        int pos = intent.getIntExtra("pos", 0);

        // VIDEO alternates providers. A stored 3 means Pangolin and stores 1; any other value
        // means Tencent and stores 3. With AD_JRTT_OFF false, Pangolin's turn still stores 1 and
        // the screen just closes.
        if (Tool.getShareValue("VIDEO") == 3) {
            if (Constants.AD_JRTT_OFF){
                Tool.setShareValue("VIDEO",1);
                RewardVideoHelper.create(getApplicationContext()).loadRewardVideoPangolin(this, pos);
            }else {
                //禁用穿山甲时直接关闭
                Tool.setShareValue("VIDEO",1);
                finish();
            }

        } else {
            Tool.setShareValue("VIDEO",3);
            RewardVideoHelper.create(getApplicationContext()).loadRewardVideoTencent(this, pos);
        }
    }
}
