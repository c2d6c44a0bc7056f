/*
 * Robolectric tests for the network optimization screen and its result screen. On the main screen
 * a ViewFlipper cycles through four message views, and a result layout appears once the flipping
 * is done. The test checks the title, the icon and the four messages right after setup. It then
 * advances the main looper in fixed steps and reads the displayed child after each step. The
 * result screen is only checked for its title and icon.
 */
package com.solnoren.lib_network.activity;

import android.view.View;
import android.widget.TextView;

import com.solnoren.cleanmaster.CommonIdRes;
import com.solnoren.cleanmaster.CommonStringRes;
import com.solnoren.cleanmaster.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetWorkActivityTest {

    @Test
    public void flipsTheFourMessagesInOrderThenShowsTheResult() {
        NetWorkActivity activity = Robolectric.buildActivity(NetWorkActivity.class).setup().get();
        assertEquals(activity.getString(CommonStringRes.base_net_optimize), activity.titleText.getText().toString());
        assertEquals(ResourceIds.nav_icon_white, shadowOf(activity.titleIcon.getDrawable()).getCreatedFromResId());
        // Each of the flipper's four children holds one message, in this order.
        int[] messages = {CommonStringRes.net_msg_1, CommonStringRes.net_msg_2, CommonStringRes.net_msg_3, CommonStringRes.net_msg_4};
        assertEquals(messages.length, activity.flipper.getChildCount());
        for (int i = 0; i < messages.length; i++) {
            TextView message = activity.flipper.getChildAt(i).findViewById(CommonIdRes.net_msg);
            assertEquals(activity.getString(messages[i]), message.getText().toString());
        }
        assertEquals(View.GONE, activity.mResultLayout.getVisibility());
        // Robolectric leaves the window GONE, which keeps a ViewFlipper still: show it as a device does.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);

        // Each round waits 1050 ms for the next flip and then 400 ms for the in-animation. After
        // the third flip, which shows the fourth message at index 3, the flipper is hidden.
        for (int flip = 1; flip <= 3; flip++) {
            ShadowLooper.idleMainLooper(1050, TimeUnit.MILLISECONDS);
            assertEquals(flip, activity.flipper.getDisplayedChild());
            // Robolectric's ViewAnimator flips without the in-animation: play it as the platform does.
            activity.flipper.getCurrentView().startAnimation(activity.flipper.getInAnimation());
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            assertEquals(flip == 3 ? View.GONE : View.VISIBLE, activity.flipper.getVisibility());
        }
        // The SVGA has ended long since: the result shows, and the flipper stopped on the last message.
        assertEquals(View.VISIBLE, activity.mResultLayout.getVisibility());
        // animationCount matches the three in-animations started in the loop, and the flipper is
        // no longer flipping.
        assertEquals(3, activity.animationCount);
        assertFalse(activity.flipper.isFlipping());
    }

    @Test
    public void resultShowsTitleAndIcon() {
        // The result screen sets its title and icon during setup, with no looper wait.
        NetWorkResultActivity activity = Robolectric.buildActivity(NetWorkResultActivity.class).setup().get();
        assertEquals(activity.getString(CommonStringRes.base_net_optimize), activity.titleText.getText().toString());
        assertEquals(ResourceIds.nav_icon_white, shadowOf(activity.titleIcon.getDrawable()).getCreatedFromResId());
    }
}
