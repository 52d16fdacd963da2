/*
 * Base for the Robolectric tests. Before each test it starts an IrDataServer, points both Urls
 * bases at it and resets the static Constants the app sets, and after each test it stops the
 * server. The static helpers drive the app from the test thread: waitFor idles the main looper
 * while the answers arrive on other threads, and the other helpers build on it to grant
 * permissions, follow started screens, tap list rows and register the device.
 */
package com.branodor.control;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.branodor.control.ad.util.Constants;
import com.branodor.control.https.RequestManager;
import com.branodor.control.https.Urls;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.IrDataServer;

/**
 * Starts the server stand-in on 127.0.0.1 for each test and points Urls at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected IrDataServer server;

    @Before
    public void startServer() throws Exception {
        server = new IrDataServer();
        Urls.API_BASE_OFF_URL = server.url();
        Urls.API_REMOTE_URL = server.url();
        // These fields are static and outlive a test; a non-empty mac means registered, which
        // register waits for, so both are reset to keep one test's state out of the next.
        Constants.mac = "";
        Constants.AD_JRTT_OFF = false;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the network answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling and sleeping 10 ms, about 5 s in all, before the assert
        // fails. With a condition that is already true the loop is skipped and only the final idle
        // runs.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // This last idle runs callbacks that were posted during the final sleep before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Answers the launcher's permission request as a user who grants all. */
    public static void grantPermissions(Activity activity) {
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Drops the intent that Robolectric records for the permission request itself, so the next
        // started screen read later is the one the launcher opens.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        // new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads as
        // granted.
        activity.onRequestPermissionsResult(200, permissions, new int[permissions.length]);
    }

    /** The next screen that the activity starts, once it has started one. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Peeks first so the intent is consumed only once it exists.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the item at position in the activity's RecyclerView, laid out at phone size. */
    public static void clickItem(Activity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.RecyclerView);
        // RecyclerView creates no item views until it is measured and laid out. A position outside
        // the 1080x1920 area has no holder, and performClick then throws NullPointerException.
        recyclerView.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Registers this device with the server stand-in, as the launcher does. */
    public static void register() throws InterruptedException {
        // Uses the application context as the app would, and treats a non-empty Constants.mac as
        // the sign that the reply has arrived.
        RequestManager.getInstance().requestMAC(RuntimeEnvironment.getApplication());
        waitFor(() -> !Constants.mac.isEmpty());
    }
}
