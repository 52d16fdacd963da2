/*
 * Checks which screen LauncherActivity opens and how the splash and reward screens fall back when
 * the stub ad SDKs fill nothing. The launcher tests seed the shared COOPEN value, let IrDataServer
 * answer the ad switch, and read both the started screen and the new COOPEN. The later tests build
 * each ad screen directly and expect it to finish at once.
 */
package com.branodor.control.ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.branodor.control.ServerTest;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Tool;
import com.branodor.control.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartScreensTest extends ServerTest {

    /**
     * Seeds COOPEN before the launcher reads it, grants permissions, and returns the screen the
     * launcher opens; every path must also finish the launcher.
     */
    private Intent launch(int coopen) throws InterruptedException {
        Tool.setShareValue("COOPEN", coopen);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        grantPermissions(launcher);
        Intent next = nextStarted(launcher);
        assertTrue(launcher.isFinishing());
        return next;
    }

    @Test
    public void launcherRegistersAndOpensJrttWhenTheSwitchAnswersOne() throws Exception {
        // With the server's default switch answer, COOPEN 0 leads to SplashJrttActivity and
        // becomes 1. The next test shows that 1 leads to SplashTencentActivity and becomes 3.
        assertEquals(SplashJrttActivity.class.getName(), launch(0).getComponent().getClassName());
        assertTrue(Constants.AD_JRTT_OFF);
        assertEquals(1, Tool.getShareValue("COOPEN"));
        // Confirms that the launcher also registered the device on this path.
        waitFor(() -> !Constants.mac.isEmpty());
    }

    @Test
    public void launcherOpensMainWhenTheSwitchAnswersZero() throws Exception {
        // A switch answer of 0 sends the launcher straight to MainActivity, and COOPEN 3 still
        // becomes 1.
        server.offData = 0;
        assertEquals(MainActivity.class.getName(), launch(3).getComponent().getClassName());
        assertEquals(1, Tool.getShareValue("COOPEN"));
    }

    @Test
    public void launcherOpensTencentAfterOne() throws Exception {
        assertEquals(SplashTencentActivity.class.getName(), launch(1).getComponent().getClassName());
        assertEquals(3, Tool.getShareValue("COOPEN"));
    }

    @Test
    public void deniedPermissionClosesOrOpensSettings() {
        // One denied permission is enough. While the rationale can still be shown, the launcher
        // only finishes; once it cannot, the launcher also opens this app's details page in
        // Settings.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Discards the permission-request intent that setup recorded, so the null check below sees
        // only what the denial started.
        shadowOf(launcher).getNextStartedActivity();
        // Robolectric's package manager answers shouldShowRequestPermissionRationale from this
        // flag.
        shadowOf(launcher.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        launcher.onRequestPermissionsResult(200, permissions, denied);
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
        launcher.onRequestPermissionsResult(200, permissions, denied);
        assertTrue(launcher.isFinishing());
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.branodor.control", settings.getDataString());
    }

    @Test
    public void eachSplashWithNoAdOpensMain() {
        // Granted at application level before any splash is built. The stub loaders fail
        // synchronously, so each screen has already started MainActivity when setup returns,
        // without waitFor.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        for (Class<? extends Activity> splash : new Class[]{SplashJrttActivity.class, SplashBaiduActivity.class, SplashTencentActivity.class}) {
            Activity activity = Robolectric.buildActivity(splash).setup().get();
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void rewardVideoAlternatesProviders() {
        // VIDEO steps 3 to 1 to 3 under both flag values. Each reward screen finishes at once
        // because no video is served, so the alternation does not depend on AD_JRTT_OFF.
        Constants.AD_JRTT_OFF = true;
        Tool.setShareValue("VIDEO", 3);
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class).setup().get().isFinishing());
        assertEquals(1, Tool.getShareValue("VIDEO"));
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class).setup().get().isFinishing());
        assertEquals(3, Tool.getShareValue("VIDEO"));

        Constants.AD_JRTT_OFF = false;
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class).setup().get().isFinishing());
        assertEquals(1, Tool.getShareValue("VIDEO"));
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class).setup().get().isFinishing());
        assertEquals(3, Tool.getShareValue("VIDEO"));
    }
}
