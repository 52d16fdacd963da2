/*
 * Drives the home screens one by one. MainActivity's rows open ChooseActivity and AddListActivity,
 * a ChooseActivity row opens the AddRemoteActivity picker with a type, and the picker's sorted
 * list, letter bar and grid open AirActivity. The tests also cover the picker's retry after a
 * failed brand request, and the update check that shows UpdataDialog and queues the APK download.
 * Each screen is built directly, and started consumes the intent that screen opened.
 */
package com.branodor.control.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.branodor.control.R;
import com.branodor.control.ServerTest;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.bean.HaoHan;
import com.branodor.control.ui.dialog.UpdataDialog;
import com.branodor.control.view.QuickIndexBar;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ServerTest {

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the class name relative to the package plus the extras Bundle's text, which is
        // "null" without extras; for example, ".ui.activity.ChooseActivity null".
        return next.getComponent().getShortClassName() + " " + next.getExtras();
    }

    private static Activity picker(int type) {
        // The type extra selects which brand list the picker asks the server for.
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(AddRemoteActivity.class, intent).setup().get();
    }

    @Test
    public void homeOpensChooseAndTheSavedList() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickItem(home, 0);
        assertEquals(".ui.activity.ChooseActivity null", started(home));
        clickItem(home, 1);
        assertEquals(".ui.activity.AddListActivity null", started(home));
    }

    @Test
    public void chooseOpensThePickerForThatType() {
        Activity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        // Row 4 opens the picker with type=4 in its extras.
        clickItem(choose, 4);
        assertEquals(".ui.activity.AddRemoteActivity Bundle[{type=4}]", started(choose));
    }

    @Test
    public void pickerListsSortedBrandsJumpsByLetterAndOpensTheRemote() throws Exception {
        // Registers first, because an unregistered brand request fails, as the retry test shows.
        register();
        Activity picker = picker(0);
        ListView listView = picker.findViewById(R.id.listview);
        waitFor(() -> listView.getAdapter() != null);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < listView.getCount(); i++) {
            names.append(((HaoHan) listView.getItemAtPosition(i)).name).append(' ');
        }
        // The expected order follows the names' initial letters A, G, H, H, K, K, M, T, Z, with
        // TCL filed under T.
        assertEquals("奥克斯 格力 海尔 海信 康佳 科龙 美的 TCL 志高空调 ", names.toString());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.RecyclerView).getVisibility());

        QuickIndexBar bar = picker.findViewById(R.id.quickindexbar);
        // A height of 2600 gives each of the 26 cells 100 px, so y 1050 lands in cell 10, K.
        bar.layout(0, 0, 40, 2600);
        long now = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 1050, 0));
        assertEquals("K", ((TextView) picker.findViewById(R.id.tv_hint)).getText().toString());
        // ListView applies its selection only on layout. The first name under K is 康佳, at position
        // 4.
        listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 1080, 100);
        assertEquals(4, listView.getFirstVisiblePosition());
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 1050, 0));
        // Lifting the finger calls onReset, which hides the hint.
        assertEquals(View.GONE, picker.findViewById(R.id.tv_hint).getVisibility());

        // Position 5 is 科龙, and the server gives it id 109.
        shadowOf(listView).performItemClick(5);
        assertEquals(".ui.activity.AirActivity Bundle[{name=科龙, brandId=109}]", started(picker));
        // The RecyclerView holds a separate grid. Its row 0 opens 格力 with id 101, and row 4 sends
        // the grid's own name 志高 with a null brandId instead of the list entry 志高空调.
        clickItem(picker, 0);
        assertEquals(".ui.activity.AirActivity Bundle[{name=格力, brandId=101}]", started(picker));
        clickItem(picker, 4);
        assertEquals(".ui.activity.AirActivity Bundle[{name=志高, brandId=null}]", started(picker));
    }

    @Test
    public void failedBrandRequestRegistersAndRetriesAfterAPauseUntilClosed() throws Exception {
        // Type 1 while unregistered: the first request fails, shows one toast and registers the
        // device, and after the pause the retry lists 7 brands in both views.
        ActivityController<AddRemoteActivity> controller = Robolectric.buildActivity(AddRemoteActivity.class, new Intent().putExtra("type", 1)).setup();
        waitFor(() -> ShadowToast.shownToastCount() == 1 && !Constants.mac.isEmpty());
        // The real sleep and the extra idle show that no second toast appears before the pause has
        // elapsed.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(1, ShadowToast.shownToastCount());
        ListView listView = (ListView) controller.get().findViewById(R.id.listview);
        // idleFor advances Robolectric's main-looper clock by 3 s, which releases the delayed
        // retry without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> listView.getAdapter() != null);
        assertEquals(7, listView.getCount());
        assertEquals(7, ((RecyclerView) controller.get().findViewById(R.id.RecyclerView)).getAdapter().getItemCount());

        // Clearing the mac makes the second picker's first request fail as well.
        Constants.mac = "";
        controller = Robolectric.buildActivity(AddRemoteActivity.class, new Intent().putExtra("type", 1)).setup();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The screen is destroyed before its pause ends. After 3 s of looper time and a real
        // sleep, an unchanged request count shows that no retry ran after destroy.
        controller.destroy();
        int requests = server.requestCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(300);
        assertEquals(requests, server.requestCount());
    }

    @Test
    public void updateCheckShowsTheDialogOnlyForANewerVersion() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The version check is the only request here. With the default latestVersion it finds
        // nothing newer and shows no dialog.
        waitFor(() -> server.requestCount() == 1);
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());

        // Setting latestVersion to 3 makes the next check report a newer version.
        server.latestVersion = 3;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button runs the update action, which queues a DownloadManager request for
        // the server's /control.apk.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) dialog.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(server.url() + "/control.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
