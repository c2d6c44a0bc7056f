/*
 * Tests the phone booster's scan and result screens, reusing BatteryTest's row helpers. Two apps
 * are installed with APKs of 3,000,000 and 5,500,000 bytes. The second is expected to show as
 * mb(6), and the total of the two rows as mb(9). The result screen is checked with and without the
 * size extra.
 */
package com.solnoren.lib_booster;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnoren.cleanmaster.BoosterFlags;
import com.solnoren.cleanmaster.Host;
import com.solnoren.cleanmaster.R;
import com.solnoren.lib_booster.ui.BoosterResultActivity;
import com.solnoren.lib_booster.ui.BoosterScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.solnoren.lib_battery.BatteryTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {

    /**
     * Builds expected texts with Formatter from mb × 1,000,000 bytes, so they match the locale's
     * format; mb(9) formats 9,000,000 bytes.
     */
    static String mb(long mb) {
        return Formatter.formatFileSize(Host.context(), mb * 1000L * 1000L);
    }

    static BoosterScanActivity startScan() {
        Host.installApp("com.a", "App A", 3_000_000);
        Host.installApp("com.b", "App B", 5_500_000);
        Host.runProcesses("com.a", "com.b");
        BoosterScanActivity scan = Robolectric.buildActivity(BoosterScanActivity.class).setup().get();
        Host.settle(0);
        // The list is drawn for 1000 ms so that its rows are laid out and
        // findViewHolderForAdapterPosition finds them.
        Host.draw(scan.mBoosterScanRv, 1000);
        return scan;
    }

    static void back(Activity activity) {
        // Down then up makes a full key press, so back handling that acts on either event is
        // reached.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void scanShowsSizesAndTotalThenBoostPassesSelectedSize() {
        BoosterScanActivity scan = startScan();
        assertEquals(mb(3), text(row(scan.mBoosterScanRv, 0), R.id.row_size));
        assertEquals(mb(6), text(row(scan.mBoosterScanRv, 1), R.id.row_size));
        assertEquals(mb(9), scan.scanSize.getText().toString());
        assertEquals(View.VISIBLE, scan.boosterBtn.getVisibility());

        View header = scan.findViewById(R.id.junk_title_layout);
        // The header folds the list away and a second tap shows it again.
        header.performClick();
        assertEquals(View.GONE, scan.mBoosterScanRv.getVisibility());
        header.performClick();
        assertEquals(View.VISIBLE, scan.mBoosterScanRv.getVisibility());

        // Boosting sets the flag and passes the selected size as text under KEY_SCAN_SIZE.
        scan.boosterBtn.performClick();
        assertTrue(BoosterFlags.showScanSizeMessage);
        Intent started = shadowOf(scan).getNextStartedActivity();
        assertEquals(BoosterResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(mb(9), started.getStringExtra("KEY_SCAN_SIZE"));
    }

    @Test
    public void selectionAndSizeRules() {
        BoosterScanActivity scan = startScan();
        // Unchecking row 0 (mb(3)) leaves only row 1, so both size texts read mb(6). The 300 ms
        // settle lets delayed updates land before the texts are read.
        row(scan.mBoosterScanRv, 0).performClick();
        Host.settle(300);
        assertFalse(box(scan.mBoosterScanRv, 0).isChecked());
        assertEquals(mb(6), scan.select_size.getText().toString());
        assertEquals(mb(6), scan.scanSize.getText().toString());
        assertEquals(View.VISIBLE, scan.boosterBtn.getVisibility());
        // Some selected: the box selects all.
        scan.selectCb.performClick();
        Host.settle(300);
        assertTrue(box(scan.mBoosterScanRv, 0).isChecked());
        assertEquals(mb(9), scan.scanSize.getText().toString());
        // Row 0 is unchecked again. Unchecking row 1 then leaves nothing: size mb(0), box clear,
        // button hidden.
        row(scan.mBoosterScanRv, 0).performClick();

        row(scan.mBoosterScanRv, 1).performClick();
        Host.settle(300);
        assertEquals(mb(0), scan.scanSize.getText().toString());
        assertFalse(scan.selectCb.isChecked());
        assertEquals(View.GONE, scan.boosterBtn.getVisibility());

        // The header around the box taps the box.
        scan.findViewById(R.id.base_heard).performClick();
        Host.settle(300);
        assertTrue(box(scan.mBoosterScanRv, 0).isChecked() && box(scan.mBoosterScanRv, 1).isChecked());
        assertEquals(mb(9), scan.scanSize.getText().toString());
        assertEquals(View.VISIBLE, scan.boosterBtn.getVisibility());
    }

    @Test
    public void resultBlocksBackUntilAnimationEndsThenShowsSize() {
        BoosterFlags.showScanSizeMessage = true;
        Intent intent = new Intent(Host.context(), BoosterResultActivity.class).putExtra("KEY_SCAN_SIZE", mb(9));
        BoosterResultActivity result = Robolectric.buildActivity(BoosterResultActivity.class, intent).setup().get();
        // Back is ignored while the animation plays; after PLAY_MILLIS the message holds the
        // passed size, and back finishes the screen.
        back(result);
        assertFalse(result.isFinishing());
        Host.settle(SVGAImageView.PLAY_MILLIS);
        assertEquals(result.getString(R.string.booster_phone_tv, mb(9)), result.memoryText.getText().toString());
        assertEquals(R.drawable.booster_result_icon, drawable(result.resultIcon.getDrawable()));
        back(result);
        assertTrue(result.isFinishing());

        // Without the size extra, the screen ends on the plain result message and the finish icon.
        result = Robolectric.buildActivity(BoosterResultActivity.class).setup().get();
        Host.settle(SVGAImageView.PLAY_MILLIS);
        assertEquals(result.getString(R.string.booster_result_msg), result.memoryText.getText().toString());
        assertEquals(R.drawable.icon_finish, drawable(result.resultIcon.getDrawable()));
    }
}
