/*
 * Splash screen that fetches a Tencent splash ad into splash_container. When the ad is dismissed,
 * or none can be shown, it opens MainActivity and finishes itself; onADPresent only logs.
 */
package com.branodor.control.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.branodor.control.R;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Logger;
import com.branodor.control.ui.activity.MainActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * <p> 描述：腾讯的开屏页面 </p>
 */
public class SplashTencentActivity extends AppCompatActivity implements SplashADListener {

    private static final String TAG = "SplashTencentActivity";
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_tencent);
        ViewGroup container = findViewById(R.id.splash_container);
        // The activity is passed as its own listener, so the callbacks below drive navigation.
        // AD_TIME_OUT (3000) bounds how long the fetch may take.
        new SplashAD(this, Constants.TENCENT_COOPEN_ID, this, AD_TIME_OUT).fetchAndShowIn(container);
    }

    @Override
    public void onADDismissed() {
        Logger.outPut(TAG, "onADDismissed");
        goToMainActivity();
    }

    @Override
    public void onNoAD(AdError error) {
        Logger.outPut(TAG, "onNoAD = " + error.getErrorMsg());
        goToMainActivity();
    }

    @Override
    public void onADPresent() {
        Logger.outPut(TAG, "onADPresent");
    }

    /**
     * Both onADDismissed and onNoAD end here. Finishing removes the splash, so going back from
     * MainActivity does not return to it.
     */
    private void goToMainActivity() {
        startActivity(new Intent(SplashTencentActivity.this, MainActivity.class));
        this.finish();
    }
}
