/*
 * Shows a Baidu splash ad in the adsRl container and then opens MainActivity. When both the device
 * and the app's target SDK are Android 6.0 or later, missing permissions are requested first; a
 * refusal sends the user to the app settings page and closes the screen. The canJumpImmediately
 * flag, set by onPause and onResume, makes a dismissal that happens while the screen is paused
 * wait for the next resume before moving on.
 */
package com.branodor.control.ad.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.branodor.control.R;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Logger;
import com.branodor.control.ui.activity.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SplashBaiduActivity extends AppCompatActivity {


    private static String TAG = "SplashBaiduActivity";
    private TextView mSplashHolder;
    /**
     * Taken from the "exit_after_lp" extra, false by default; when true, closing the ad's landing
     * page also moves on to MainActivity.
     */
    private boolean mExitAfterLp;

    private boolean canJumpImmediately = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_baidu);

        boolean needAppLogo = true;


        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent the defaults stay: the logo is shown and there is no exit after
            // the landing page.
            needAppLogo = intent.getBooleanExtra("need_app_logo", true);
            mExitAfterLp = intent.getBooleanExtra("exit_after_lp", false);
        }
        if (!needAppLogo) {
            findViewById(R.id.appLogo).setVisibility(View.GONE);
        }

        mSplashHolder = findViewById(R.id.splash_holder);

        // Stays 0 if the package lookup fails, which skips the permission check and fetches the ad
        // at once.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager()
                .getPackageInfo(getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Example: a target SDK of 22 on an Android 10 device fails the second test, so the ad is
        // fetched without asking.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (targetSdkVersion >= Build.VERSION_CODES.M)) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE))) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1000 is the code the result handler matches before it fetches the ad.
            requestPermissions(requestPermissions, 1000);
        }
    }

    /**
     * Calls Context.checkSelfPermission through reflection. Below Android 6.0, or when the
     * reflective call throws, it returns true, so the permission counts as granted.
     */
    public static boolean checkSelfPermission(Context context,String permission) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Method method = Context.class.getMethod("checkSelfPermission", String.class);
                int result = (int) method.invoke(context,permission);
                return result == PackageManager.PERMISSION_GRANTED ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code also takes the else branch. An interrupted request delivers an
        // empty array, which hasAllPermissionsGranted treats as all granted, so the ad is fetched.
        if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
            // 如果所需的权限都允许了，那么调用SDK去拉取广告，这里是开屏的逻辑
            fetchSplashAD();
        } else {
            // 权限有一个或多个被禁止，会进入该分支
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only PERMISSION_DENIED fails the check; an empty array passes.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void fetchSplashAD() {
        RelativeLayout adsParent = this.findViewById(R.id.adsRl);
        // A dismissal, and a landing-page close when mExitAfterLp is set, go through
        // jumpWhenCanClick. A failure calls jump directly.
        SplashLpCloseListener listener = new SplashLpCloseListener() {

            @Override
            public void onLpClosed() {
                Toast.makeText(SplashBaiduActivity.this, "lp页面关闭", Toast.LENGTH_SHORT).show();

                if (mExitAfterLp)
                    jumpWhenCanClick();
            }

            @Override
            public void onAdDismissed() {
                Logger.outPut (TAG,"onAdDismissed");
                jumpWhenCanClick();
            }

            @Override
            public void onAdFailed(String arg0) {
                Logger.outPut (TAG,"onAdFailed = " + arg0);
                jump();
            }

            @Override
            public void onAdPresent() {
                Logger.outPut (TAG,"onAdPresent");
                // Hides the placeholder text once the ad is on screen.
                mSplashHolder.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick() {
                Logger.outPut (TAG,"onAdClick");
            }
        };

        AdSettings.setSupportHttps(true);
        // 设置开屏的缩放类型
        SplashAd.setBitmapDisplayMode(17);
        // 创建并展示开屏广告
        new SplashAd(this, adsParent, listener, Constants.Baidu_COOPEN_ID, true);
    }


    /**
     * Moves on only when canJumpImmediately is already true; otherwise it sets the flag so the
     * next call, or the next onResume, does the jump. Example: a dismissal while resumed (flag
     * true) leaves at once. A dismissal while paused (flag false) sets the flag to true, and
     * onResume then leaves.
     */
    private void jumpWhenCanClick() {
        Log.d("RSplashActivity", "this.hasWindowFocus():" + this.hasWindowFocus());
        if (canJumpImmediately) {
            startActivity(new Intent(SplashBaiduActivity.this, MainActivity.class));
            this.finish();
        } else {
            canJumpImmediately = true;
        }

    }

    /**
     * Leaves without checking the flag; the failure path uses it.
     */
    private void jump() {
            startActivity(new Intent(SplashBaiduActivity.this, MainActivity.class));
            this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A dismissal that arrives while the screen is paused now only sets the flag instead of
        // leaving.
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Here the flag is true only if a dismissal or landing-page close set it during the pause,
        // so the jump happens on return.
        if (canJumpImmediately){
            jumpWhenCanClick();
        }

        // Marks the screen as resumed, so a dismissal from now on leaves at once.
        canJumpImmediately = true;
    }
}
