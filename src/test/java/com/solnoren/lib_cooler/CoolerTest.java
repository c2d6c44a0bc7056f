/*
 * Robolectric tests for the CPU cooling scan and result screens. startScan builds the scan
 * activity, calls Host.settle and then Host.draw on its grid, and only then hands it back, so
 * assertions see laid-out rows. Most tests first call runThreeApps, which is statically imported
 * from BatteryTest along with checkSelectionRules and drawable. The static flag
 * CoolerFlags.justCooled links the two screens: a tap on Cool sets it, and the result screen's
 * message is checked with it set and then again on a second open.
 */
package com.solnoren.lib_cooler;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnoren.cleanmaster.CoolerFlags;
import com.solnoren.cleanmaster.Host;
import com.solnoren.cleanmaster.R;
import com.solnoren.lib_battery.BatteryScanActivity;
import com.solnoren.lib_cooler.activity.CpuResultActivity;
import com.solnoren.lib_cooler.activity.CpuScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solnoren.lib_battery.BatteryTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoolerTest {

    /**
     * Settles with zero delay, then draws the grid for 1000 ms, so callers can count and tap its
     * rows.
     */
    static CpuScanActivity startScan() {
        CpuScanActivity scan = Robolectric.buildActivity(CpuScanActivity.class).setup().get();
        Host.settle(0);
        Host.draw(scan.recyclerView, 1000);
        return scan;
    }

    @Test
    public void scanShowsTemperatureFoldsTheGridThenCoolOpensResult() {
        // Three running apps give the grid the three items asserted below.
        runThreeApps();
        CpuScanActivity scan = startScan();
        assertEquals("37\u2103", scan.temperatureText.getText().toString());
        assertEquals(3, scan.adapter.getItemCount());
        assertEquals(View.VISIBLE, scan.coolButton.getVisibility());

        View header = scan.findViewById(R.id.junk_title_layout);
        // The header toggles the grid. The first tap hides it and turns the arrow down; the second
        // tap shows it again and turns the arrow up.
        header.performClick();
        assertEquals(View.GONE, scan.recyclerView.getVisibility());
        assertEquals(R.drawable.icon_down, drawable(scan.directionIcon.getDrawable()));
        header.performClick();
        assertEquals(View.VISIBLE, scan.recyclerView.getVisibility());
        assertEquals(R.drawable.icon_up, drawable(scan.directionIcon.getDrawable()));

        scan.coolButton.performClick();
        assertTrue(CoolerFlags.justCooled);
        assertEquals(CpuResultActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectionRules() {
        runThreeApps();
        CpuScanActivity scan = startScan();
        checkSelectionRules(scan.recyclerView, scan.selectAllBox, scan.coolButton);
    }

    @Test
    public void bothGridsAreEmptyWithNoOtherAppRunning() {
        // There is no runThreeApps call here, so the cooler grid and the battery grid (built
        // through BatteryTest.startScan) must both lay out no rows.
        CpuScanActivity scan = startScan();
        assertEquals(0, scan.recyclerView.getChildCount());
        BatteryScanActivity battery = com.solnoren.lib_battery.BatteryTest.startScan();
        assertEquals(0, battery.batterScanRv.getChildCount());
    }

    @Test
    public void resultShowsFreshResultThenRecentlyCooled() {
        // The flag is set before the first open only. The second open leaves it alone and is
        // expected to show the recently-cooled message and the finish icon instead. Each open
        // settles for SVGAImageView.PLAY_MILLIS before the message is read.
        CoolerFlags.justCooled = true;
        CpuResultActivity result = Robolectric.buildActivity(CpuResultActivity.class).setup().get();
        Host.settle(SVGAImageView.PLAY_MILLIS);
        assertEquals(result.getString(R.string.cooler_result_fresh), result.resultMsg.getText().toString());
        assertEquals(R.drawable.cooler_result_icon, drawable(result.resultIcon.getDrawable()));

        result = Robolectric.buildActivity(CpuResultActivity.class).setup().get();
        Host.settle(SVGAImageView.PLAY_MILLIS);
        assertEquals(result.getString(R.string.cooler_6_minute_msg), result.resultMsg.getText().toString());
        assertEquals(R.drawable.icon_finish, drawable(result.resultIcon.getDrawable()));
    }
}
