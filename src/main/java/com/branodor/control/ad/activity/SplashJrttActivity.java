/*
 * Requests a bytedance open ad SDK splash ad through the TTAdNative made by TTAdManagerHolder,
 * shows it and then opens MainActivity. The "is_express" extra chooses between the template
 * layout, sized to the screen less 80 dp kept for the board row, and the plain layout that fills
 * the FrameLayout. An error, a timeout, a null or unshowable ad, a skip or the end of the
 * countdown each calls goToMainActivity. mForceGoMain, set in onStop, sends any return to the
 * screen after it was stopped on to MainActivity.
 */
package com.branodor.control.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.branodor.control.R;
import com.branodor.control.ad.config.TTAdManagerHolder;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Logger;
import com.branodor.control.ad.util.Tool;
import com.branodor.control.ui.activity.MainActivity;

/**
 * <p> 描述：头条的开屏页面 </p>
 */
public class SplashJrttActivity extends AppCompatActivity {

    private static final String TAG = "SplashJrttActivity";
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;

    /**
     * Set in onStop and read in onResume, so the first resume passes and any resume after a stop
     * leaves for MainActivity.
     */
    private boolean mForceGoMain;
    private boolean mIsExpress = false; //是否请求模板广告
    private TTAdNative mTTAdNative;
    /**
     * Screen size in pixels. It is filled only in express mode and reused in onSplashAdLoad to
     * size the ad view.
     */
    private int screenWidth;
    private int screenHeight;
    @BindView(R.id.splash_container)
    FrameLayout mJrttLayout;
    @BindView(R.id.splash_container_board)
    RelativeLayout mJrttBoardLayout;
    @BindView(R.id.ll_splash_container_board)
    LinearLayout mLLJrttBoardLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_jrtt);
        // Must come before loadJrtt, which touches the bound layouts. getExtraInfo also runs first
        // so mIsExpress is set before the slot is built.
        ButterKnife.bind(this);
        getExtraInfo();
        loadJrtt();
    }


    @Override
    protected void onResume() {
        // Checked before super.onResume, so the jump happens as the screen comes back.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    /**
     * 获取启动信息
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        // With no intent, mIsExpress stays false and the plain layout is used.
        if (intent == null) {
            return;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    private void loadJrtt() {
        //step1:初始化sdk
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = null;
        //step3:创建开屏广告请求参数AdSlot,具体参数含义参考文档
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
            //比如：广告下方拼接logo、适配刘海屏等，需要考虑实际广告大小
            mLLJrttBoardLayout.setVisibility(View.VISIBLE);
            // Express mode shows the board row and asks for an ad view of the screen width and of
            // the screen height less 80 dp, both converted to dp.
            screenWidth = Tool.getScreenWidth(this);
            screenHeight = Tool.getScreenHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_COOPEN_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                    .setExpressViewAcceptedSize(Tool.px2dip(this, screenWidth), Tool.px2dip(this, screenHeight) - 80)
                    .build();
        } else {
            // Plain mode only sets the 1080 by 1920 image size and shows the full FrameLayout.
            mJrttLayout.setVisibility(View.VISIBLE);
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_COOPEN_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Load errors and the AD_TIME_OUT of 3000 ms both go straight to MainActivity.
            @Override
            public void onError(int code, String message) {
                Logger.outPut (TAG,"JRTT onError code: " + code + " s : " + message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Logger.outPut (TAG,"JRTT onTimeout ");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Logger.outPut (TAG,"JRTT onSplashAdLoad ");
                // A null ad cannot be shown, so the return also skips setting the listeners.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取开屏广告View
                View view = ad.getSplashView();
                // When the view is null or the activity is already finishing, MainActivity is
                // opened instead of attaching the view.
                if (view != null && !isFinishing()) {
                    if (mIsExpress) {
                        //模板广告请求成功后移除之前的布局，同时避免加载多次
                        mJrttBoardLayout.removeAllViews();
                        //设置开屏广告view宽高
                        // Keeps the ad above the 80 dp board. At 3 px per dp, a 2340 px screen
                        // gives 2340 − 240 = 2100 px.
                        int expressH = screenHeight - Tool.dip2px(SplashJrttActivity.this, 80);
                        // Centred in mJrttBoardLayout at the full screen width.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, expressH);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mJrttBoardLayout.addView(view, layoutParams);
                    } else {
                        //移除之前的布局，同时避免加载多次
                        mJrttLayout.removeAllViews();
                        mJrttLayout.addView(view);
                    }
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // A skip or the end of the countdown leaves the screen; a click or a show only
                    // logs.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.outPut (TAG,"JRTT onAdClicked ");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut (TAG,"JRTT onAdShow ");
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.outPut (TAG,"JRTT onAdSkip ");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Logger.outPut (TAG,"JRTT onAdTimeOver ");
                        goToMainActivity();
                    }
                });
                // 4: 下载类广告
                if (ad.getInteractionType() == 4) {
                    // Download-type ads, interaction type 4, get a listener that only logs
                    // progress.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, so only the first onDownloadActive is logged.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Logger.outPut (TAG,"JRTT onDownloadActive loading");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.outPut (TAG,"JRTT onDownloadPaused ");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.outPut (TAG,"JRTT onDownloadFailed");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Logger.outPut (TAG,"JRTT onDownloadFinished");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Logger.outPut (TAG,"JRTT onInstalled ");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Reached from several ad callbacks and from onResume. Each call starts MainActivity and
     * finishes this screen.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(SplashJrttActivity.this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

}
