/*
 * Runs the launch screen. On Android 6.0 and later it first asks for three runtime permissions; on
 * older systems it sends the MAC and OFF requests at once, passing itself as the listener. The OFF
 * callbacks, success or failure, lead to skipToMainActivity, and a success also sets the shared
 * Constants.AD_JRTT_OFF flag first. skipToMainActivity reads the stored "COOPEN" counter, writes
 * its next value and starts one splash screen or MainActivity, so the splash screen rotates across
 * launches. While the requests run, it also looks up the IR emitter through ConsumerIrManagerApi.
 */
package com.branodor.control.ad.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.branodor.control.R;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Logger;
import com.branodor.control.ad.util.Tool;
import com.branodor.control.https.RequestManager;
import com.branodor.control.listener.OnOFFListener;
import com.branodor.control.ui.activity.MainActivity;
import com.branodor.control.ui.util.ConsumerIrManagerApi;

public class LauncherActivity extends BaseActivity implements OnOFFListener {


    @BindView(R.id.iv)
    RelativeLayout mLayout;
    private boolean isQuest = false;
    private boolean isPermission = false;
    /**
     * Requested together under PERMISSION_CODE, so their results arrive together in
     * onRequestPermissionsResult.
     */
    private final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private final int PERMISSION_CODE = 200;

    private String TAG = "LaunchActivity";

    @Override
    protected int getContentId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // From Android 6.0 the requests wait for the permission result. Below it, permissions are
        // granted at install, so the requests go out here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(PERMISSIONS, PERMISSION_CODE);
        }else {
            RequestManager.getInstance().requestOFF(this);
            RequestManager.getInstance().requestMAC(this);
        }

        ConsumerIrManagerApi.getConsumerIrManager(this);
        // A second lookup is tried when the first found no emitter, and the log shows what the
        // check after it returned.
        if (!ConsumerIrManagerApi.hasIrEmitter()) {
            ConsumerIrManagerApi.getConsumerIrManager(this);

            Logger.outPut("kd","ConsumerIrManagerApi=" + ConsumerIrManagerApi.hasIrEmitter());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE:
                // Parallel to permissions. An entry is true where the system would still show a
                // rationale, which the three-argument overload uses to choose between just
                // finishing and opening the settings page first.
                final boolean[] shouldRetryApplyPermissionList = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shouldRetryApplyPermissionList[i] = shouldShowRequestPermissionRationale(permissions[i]);
                    }
                }

                onRequestPermissionsResult(permissions, grantResults, shouldRetryApplyPermissionList);
                break;

            // Results for any other request code are ignored.
            default:

        }

    }

    /**
     * Each denied permission closes this screen. If no rationale would be shown, for example after
     * "don't ask again", the app's system settings page is opened first. The MAC and OFF requests
     * are sent only when every permission was granted. An interrupted request delivers empty
     * arrays, so count and grantedCount are both 0 and the requests still go out.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldRetryApplyPermissionList) {


        int grantedCount = 0;
        int count = permissions.length;

        for (int i = 0; i < count; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                if (shouldRetryApplyPermissionList[i]) {
                    // finish() does not stop the loop, so later denied entries are still handled.
                    // With two denials where only the second has no rationale, the settings page
                    // is still opened.
                    this.finish();

                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.fromParts("package",getApplication().getPackageName(), null));
                    startActivity(intent);
                    this.finish();

                }
            } else {
                grantedCount++;
            }


        }
        // With any denial grantedCount falls short, so no request is sent from here and no OFF
        // callback reaches skipToMainActivity; the screen only finishes.
        if (grantedCount == count) {
            isPermission = true;
            RequestManager.getInstance().requestMAC(this);
            RequestManager.getInstance().requestOFF(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOffSuccess(int adSwitch) {

        Logger.outPut(TAG,"code = " + adSwitch);
        // Only a code of 1 sets the flag; 0 or any other value clears it, and skipToMainActivity
        // reads it right after.
        if (adSwitch == 1){
            Constants.AD_JRTT_OFF = true;
        }else {
            Constants.AD_JRTT_OFF = false;
        }
        skipToMainActivity();

    }

    @Override
    public void onOffFail(int error, String msg) {

        Logger.outPut(TAG,"onOffFail = " + msg);
        // A failed request leaves Constants.AD_JRTT_OFF at whatever it held before.
        skipToMainActivity();

    }


    private void skipToMainActivity() {
        int coopen = 2;
        // Read once. Every branch below compares this local copy, so a value written in one
        // if-block cannot trigger a later if-block in the same call.
        int coopenState = Tool.getShareValue("COOPEN");

        switch (coopen) {
            // Case 1 alternates: 0 or 1 writes 2 and opens SplashTencentActivity, and 2 writes 1
            // and opens SplashBaiduActivity.
            case 1:

                if (coopenState == 0 || coopenState == 1) {
                    Tool.setShareValue("COOPEN",2);
                    startActivity(new Intent(LauncherActivity.this, SplashTencentActivity.class));
                    finish();
                }

                if (coopenState == 2) {
                    Tool.setShareValue("COOPEN",1);
                    startActivity(new Intent(LauncherActivity.this, SplashBaiduActivity.class));
                    finish();
                }
                break;

            case 2:

                // Example for case 2: a stored 0 or 3 writes 1 and opens SplashJrttActivity or
                // MainActivity, depending on AD_JRTT_OFF. On the next launch the stored 1 writes 3
                // and opens SplashTencentActivity, which sends the launch after that back to this
                // branch. Any other stored value starts nothing here.
                if (coopenState == 0 || coopenState == 3) {
                    Tool.setShareValue("COOPEN",1);

                    Logger.outPut(TAG,"Constants.AD_JRTT_OFF = " + Constants.AD_JRTT_OFF);
                    if (Constants.AD_JRTT_OFF){
                        startActivity(new Intent(LauncherActivity.this, SplashJrttActivity.class));
                    }else {
                        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                    }
                    finish();

                }

                if (coopenState == 1) {
                    Tool.setShareValue("COOPEN",3);
                    startActivity(new Intent(LauncherActivity.this, SplashTencentActivity.class));
                    finish();

                }

                break;

            // Case 3 cycles three ways: 0 or 3 writes 1 (SplashJrttActivity or MainActivity), 1
            // writes 2 (SplashTencentActivity) and 2 writes 3 (SplashBaiduActivity).
            case 3:

                if (coopenState == 0 || coopenState == 3) {
                    Tool.setShareValue("COOPEN",1);
                    Logger.outPut(TAG,"Constants.AD_JRTT_OFF = " + Constants.AD_JRTT_OFF);
                    if (Constants.AD_JRTT_OFF){
                        startActivity(new Intent(LauncherActivity.this, SplashJrttActivity.class));
                    }else {
                        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                    }
                    finish();
                }

                if (coopenState == 1) {
                    Tool.setShareValue("COOPEN",2);
                    startActivity(new Intent(LauncherActivity.this, SplashTencentActivity.class));
                    finish();
                }

                if (coopenState == 2) {
                    Tool.setShareValue("COOPEN",3);
                    startActivity(new Intent(LauncherActivity.this, SplashBaiduActivity.class));
                    finish();
                }

                break;

            // Case 4 always opens SplashTencentActivity and leaves the stored counter unchanged.
            case 4:

                startActivity(new Intent(LauncherActivity.this, SplashTencentActivity.class));
                finish();
                break;

            default:
                break;
        }


    }


}
