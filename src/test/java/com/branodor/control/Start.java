/*
 * Follows the launch chain by hand. It turns each started intent's class name back into an
 * activity class, builds that screen with the intent and prints it, and loops until a MainActivity
 * appears. Each step relies on nextStarted, so a screen that opens nothing fails the run after
 * waitFor's limit.
 */
package com.branodor.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branodor.control.ad.activity.LauncherActivity;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start under Robolectric (`mvn -B test -Dtest=Start`, left out of the normal test run):
 * launches LauncherActivity against the server stand-in, grants its permissions as a user would and
 * follows each screen it opens to MainActivity, printing each screen's class and visible texts.
 */
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        print(activity);
        grantPermissions(activity);
        while (!(activity instanceof MainActivity)) {
            Intent next = nextStarted(activity);
            // asSubclass checks the loaded class is an Activity, and passing next carries its
            // extras into the new screen.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            print(activity);
        }
        // Registration finishes in the background, so the run waits for it before printing the
        // mac.
        waitFor(() -> !Constants.mac.isEmpty());
        System.out.println("registered mac: " + Constants.mac + ", Jrtt splash on: " + Constants.AD_JRTT_OFF);
    }

    private static void print(Activity activity) throws InterruptedException {
        // A condition that is already true just idles the main looper once, so UI updates that
        // were posted during setup land before the texts are read.
        waitFor(() -> true);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons extend TextView, so their labels print too; hidden and empty views are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
