/*
 * Opens remote screens with a brand and brandId, waits for the model name from the server, then
 * taps keys and compares the pattern ShadowConsumerIrManager records with the one IrDataServer
 * builds for that code. registerDevice runs after ServerTest's setup, registering the device and
 * clearing the recorded pattern. The tests also check the temperature limits, a second remote
 * type, and that a picked remote is saved only once, listed and reopened.
 */
package com.branodor.control.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.branodor.control.R;
import com.branodor.control.ServerTest;
import com.branodor.control.db.RemoteDb;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.IrDataServer;
import stubs.ShadowConsumerIrManager;

public class RemoteTest extends ServerTest {

    @Before
    public void registerDevice() throws Exception {
        register();
        ShadowConsumerIrManager.lastPattern = null;
    }

    /**
     * extra is the key the brand goes under, because the saved-remote test opens the same screen
     * under both name and title.
     */
    private static Activity open(Class<? extends Activity> screen, String extra, String brand, String brandId) throws Exception {
        Intent intent = new Intent().putExtra(extra, brand).putExtra("brandId", brandId);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        TextView model = activity.findViewById(R.id.tv_model);
        // A non-empty model label shows that the screen's server request has been answered.
        waitFor(() -> model.getText().length() > 0);
        return activity;
    }

    /** Taps the key and waits until its code reaches the emitter stand-in. */
    private static int[] press(Activity activity, int key) throws Exception {
        // Clearing the pattern before the tap keeps a stale pattern from satisfying the wait.
        ShadowConsumerIrManager.lastPattern = null;
        clickItem(activity, key);
        waitFor(() -> ShadowConsumerIrManager.lastPattern != null);
        // Every code in these tests is sent at 38000.
        assertEquals(38000, ShadowConsumerIrManager.lastFrequency);
        return ShadowConsumerIrManager.lastPattern;
    }

    private static int[] expected(int kfid, int... data) {
        // Skips the first comma field and keeps the durations, the same split
        // ConsumerIrManagerApi.transmit makes before it sends.
        return Arrays.stream(IrDataServer.pattern(kfid, data).split(",")).skip(1).mapToInt(Integer::parseInt).toArray();
    }

    private static String state(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void airKeyChangesTheStateAndTransmitsItsCode() throws Exception {
        Activity air = open(AirActivity.class, "title", "格力", "101");
        assertEquals("KFR-35GW", ((TextView) air.findViewById(R.id.tv_model)).getText().toString());
        // Key 0 sends 128 and 10, key 1 adds 16 to give 144, and key 5 adds 1 to give 145. Each
        // key adds its bit to the state carried from earlier keys, while 10 stays the same.
        assertArrayEquals(expected(1011, 1 << 7, 10), press(air, 0));
        assertEquals("开  自动  26℃  风速自动  风向自动", state(air));
        assertArrayEquals(expected(1011, 1 << 7 | 1 << 4, 10), press(air, 1));
        assertArrayEquals(expected(1011, 1 << 7 | 1 << 4 | 1, 10), press(air, 5));
        assertEquals("开  制冷  26℃  风速自动  风向上下", state(air));
    }

    @Test
    public void temperatureStaysWithin16And30() throws Exception {
        Activity air = open(AirActivity.class, "title", "美的", "102");
        // Five raises and fifteen lowers are more than the 14-degree span, so the state must stop
        // at 30 and at 16.
        for (int i = 0; i < 5; i++) {
            clickItem(air, 2);
        }
        assertTrue(state(air).contains("30℃"));
        for (int i = 0; i < 15; i++) {
            clickItem(air, 3);
        }
        assertTrue(state(air).contains("16℃"));
        // Lets every key's answer arrive here rather than in the next test.
        waitFor(() -> server.requestCount() == 22);
        // 22 is the registration and model requests plus the 20 key taps. The sleep and idle then
        // deliver any late callbacks.
        Thread.sleep(300);
        waitFor(() -> true);
    }

    @Test
    public void otherRemoteKeyTransmitsThatKeysCode() throws Exception {
        Activity tv = open(MovieActivity.class, "title", "索尼", "202");
        // Key 3 of remote 202 sends code 2021 with the single value 4.
        assertArrayEquals(expected(2021, 4), press(tv, 3));
    }

    @Test
    public void pickedRemoteIsSavedOnceListedAndReopened() throws Exception {
        // Opening the same brand under name and under title still leaves one saved remote.
        open(FunActivity.class, "name", "艾美特", "502");
        open(FunActivity.class, "title", "艾美特", "502");
        assertEquals(1, RemoteDb.getInstance(RuntimeEnvironment.getApplication()).searAll().size());

        Activity list = Robolectric.buildActivity(AddListActivity.class).setup().get();
        // Each row shows the brand name, two spaces and the device type.
        assertEquals("艾美特  风扇", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        clickItem(list, 0);
        Intent reopen = shadowOf(list).getNextStartedActivity();
        assertEquals(FunActivity.class.getName(), reopen.getComponent().getClassName());
        // Reopening always passes the brand under title, along with the saved brandId.
        assertEquals("Bundle[{title=艾美特, brandId=502}]", reopen.getExtras().toString());
        // The list's back button starts ChooseActivity rather than only finishing.
        list.findViewById(R.id.toolBar_onBack).performClick();
        assertEquals(ChooseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
