/*
 * Tests the battery saver's scan and result screens. It also holds the helpers that BoosterTest
 * imports statically: setting up three running apps, looking up rows and boxes by adapter
 * position, and the selection rules both app grids share. Drawables are compared by the resource
 * id they were created from.
 */
package com.solnoren.lib_battery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnoren.cleanmaster.BatteryFlags;
import com.solnoren.cleanmaster.Host;
import com.solnoren.cleanmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {

    /** Three other apps running, the battery at 57 % and 37.4 degrees. */
    public static void runThreeApps() {
        Host.installApp("com.a", "App A", 1000);
        Host.installApp("com.b", "App B", 1000);
        Host.installApp("com.c", "App C", 1000);
        // Processes are needed as well as installs. Host.runProcesses also adds this app's own
        // process, and the three-row grid shows that it is left out.
        Host.runProcesses("com.a", "com.b", "com.c");
        // 374 tenths of a degree is 37.4 degrees; only the 57 percent is asserted.
        Host.battery(57, 374);
    }

    public static View row(RecyclerView rv, int position) {
        // Returns null for a row that is not laid out, so callers must have laid out the list
        // first, as startScan does.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static CheckBox box(RecyclerView rv, int position) {
        return row(rv, position).findViewById(R.id.select_cb);
    }

    public static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    public static int drawable(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The rules both app grids share: some, none, then the select-all box; all rows start checked. */
    public static void checkSelectionRules(RecyclerView rv, CheckBox all, Button button) {
        // All rows start checked, so unchecking row 0 leaves some selected: the select-all icon
        // turns unselected but the button stays visible.
        row(rv, 0).performClick();
        assertFalse(box(rv, 0).isChecked());
        assertEquals(R.drawable.icon_unselected, drawable(all.getButtonDrawable()));
        assertEquals(View.VISIBLE, button.getVisibility());
        row(rv, 0).performClick(); // all again
        assertTrue(box(rv, 0).isChecked());
        assertEquals(R.drawable.icon_selected, drawable(all.getButtonDrawable()));
        // With some rows selected, a tap on the box checks every row; the boxes are read only
        // after the main looper is idled.
        row(rv, 0).performClick(); // some: the box selects all
        all.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(box(rv, 0).isChecked() && box(rv, 1).isChecked());

        // From all checked, three taps clear every row; with none selected the box unchecks and
        // the button is hidden.
        for (int i = 0; i < 3; i++) {
            row(rv, i).performClick();
        }
        assertFalse(all.isChecked());
        assertEquals(View.GONE, button.getVisibility());

        // From none selected, the box checks all rows again and brings back both the selected icon
        // and the button.
        all.performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 3; i++) {
            assertTrue(box(rv, i).isChecked());
        }
        assertEquals(R.drawable.icon_selected, drawable(all.getButtonDrawable()));
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    public static BatteryScanActivity startScan() {
        // settle lets the scan's work finish. Drawing for 1000 ms runs the list's layout animation
        // to its end before rows are clicked.
        BatteryScanActivity scan = Robolectric.buildActivity(BatteryScanActivity.class).setup().get();
        Host.settle(0);
        Host.draw(scan.batterScanRv, 1000);
        return scan;
    }

    @Test
    public void scanShowsPercentAndSelectedAppsThenCleanOpensResult() {
        runThreeApps();
        BatteryScanActivity scan = startScan();
        assertEquals("57", scan.batterNum.getText().toString());
        assertEquals(3, scan.adapter.getItemCount());
        assertEquals("App B", text(row(scan.batterScanRv, 1), R.id.row_name));
        for (int i = 0; i < 3; i++) {
            assertTrue(box(scan.batterScanRv, i).isChecked());
        }
        assertEquals(View.VISIBLE, scan.btnClean.getVisibility());

        // Cleaning sets the flag, opens the result screen and finishes the scan screen.
        scan.btnClean.performClick();
        assertTrue(BatteryFlags.skipNextResult);
        assertEquals(BatteryResultActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void selectionRules() {
        runThreeApps();
        BatteryScanActivity scan = startScan();
        checkSelectionRules(scan.batterScanRv, scan.selectCb, scan.btnClean);
    }

    @Test
    public void resultShowsFreshResultThenSuccess() {
        // With the flag set, the fresh text and battery icon remain after the animation time. The
        // second screen is built without setting the flag again: it starts on the fresh text and
        // ends on the success text and finish icon.
        BatteryFlags.skipNextResult = true;
        BatteryResultActivity result = Robolectric.buildActivity(BatteryResultActivity.class).setup().get();
        Host.settle(SVGAImageView.PLAY_MILLIS);
        assertEquals(result.getString(R.string.battery_result_fresh), result.resultMsg.getText().toString());
        assertEquals(R.drawable.battery_result_icon, drawable(result.coolerIcon.getDrawable()));

        result = Robolectric.buildActivity(BatteryResultActivity.class).setup().get();
        assertEquals(result.getString(R.string.battery_result_fresh), result.resultMsg.getText().toString());
        Host.settle(SVGAImageView.PLAY_MILLIS);
        assertEquals(result.getString(R.string.battery_success_msg_result), result.resultMsg.getText().toString());
        assertEquals(R.drawable.icon_finish, drawable(result.coolerIcon.getDrawable()));
    }
}
