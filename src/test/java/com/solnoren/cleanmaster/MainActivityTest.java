/*
 * Finds the launcher's first screen through the package manager and checks that each button on it,
 * in layout order, starts its feature's screen. The notification button is checked twice: first
 * without notification access and then with it granted. launch and buttons are public so that
 * AppStart can print the start screen with them.
 */
package com.solnoren.cleanmaster;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solnoren.cleanmaster.about.AboutUsActivity;
import com.solnoren.lib_battery.BatteryScanActivity;
import com.solnoren.lib_booster.ui.BoosterScanActivity;
import com.solnoren.lib_cooler.activity.CpuScanActivity;
import com.solnoren.lib_deep_clean.DeepCleanActivity;
import com.solnoren.lib_deep_optimization.activity.DeepOptimizationActivity;
import com.solnoren.lib_junk.JunkActivity;
import com.solnoren.lib_network.activity.NetWorkActivity;
import com.solnoren.lib_notification_manager.activity.NotificationGuideActivity;
import com.solnoren.lib_notification_manager.activity.NotificationManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does and returns its first screen. */
    public static Activity launch() throws Exception {
        // The class is read from the launch intent rather than named, so the test follows
        // whichever activity the package manager resolves as the launcher.
        Intent launcher = Host.context().getPackageManager().getLaunchIntentForPackage(Host.context().getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the views exist when this returns.
        return Robolectric.buildActivity(screen, launcher).setup().get();
    }

    /**
     * A depth-first walk with children in index order, so the list order follows the layout; a
     * match is not searched further.
     */
    public static List<Button> buttons(View view) {
        List<Button> buttons = new ArrayList<>();
        if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return buttons;
    }

    @Test
    public void eachButtonOpensItsFeature() throws Exception {
        Activity main = launch();
        List<Button> buttons = buttons(main.getWindow().getDecorView());
        Class<?>[] expected = {JunkActivity.class, BoosterScanActivity.class, CpuScanActivity.class,
                BatteryScanActivity.class, DeepCleanActivity.class, DeepOptimizationActivity.class,
                NetWorkActivity.class, NotificationGuideActivity.class, AboutUsActivity.class};
        // Checking the count first makes an added or missing button fail here, rather than pairing
        // buttons with the wrong screens.
        assertEquals(expected.length, buttons.size());
        for (int i = 0; i < expected.length; i++) {
            // getNextStartedActivity takes each intent off the queue, so every assert sees only
            // the intent from this click.
            buttons.get(i).performClick();
            assertEquals(expected[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // With notification access granted the button skips the guide.
        shadowOf(Host.context().getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(Host.context(), NotificationCleanService.class), true);
        // Index 7 is the notification button; in the loop above, without access, it opened the
        // guide.
        buttons.get(7).performClick();
        assertEquals(NotificationManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
