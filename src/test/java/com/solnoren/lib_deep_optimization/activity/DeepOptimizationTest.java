/*
 * Robolectric tests for the deep optimization screen and its result screen. The main screen puts
 * an SVGAImageView directly under the content root and leaves the title empty while it plays. Once
 * SVGAImageView.PLAY_MILLIS have run on the main looper, the player is detached and the title text
 * and white nav icon are set. A tap on the icon then finishes the activity. The result screen sets
 * the same title and icon right away.
 */
package com.solnoren.lib_deep_optimization.activity;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnoren.cleanmaster.DeepDrawableIds;
import com.solnoren.cleanmaster.DeepStringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepOptimizationTest {

    @Test
    public void playsItsAnimationThenShowsTheScreen() {
        DeepOptimizationActivity activity = Robolectric.buildActivity(DeepOptimizationActivity.class).setup().get();
        // The player covers the screen, and the title waits for it.
        assertEquals(activity.findViewById(android.R.id.content), activity.svgaView.getParent());
        assertEquals("", activity.titleText.getText().toString());

        ShadowLooper.idleMainLooper(SVGAImageView.PLAY_MILLIS, TimeUnit.MILLISECONDS);
        assertNull(activity.svgaView.getParent());
        assertEquals(activity.getString(DeepStringIds.deep_optimize), activity.titleText.getText().toString());
        assertEquals(DeepDrawableIds.nav_icon_white, shadowOf(activity.titleIcon.getDrawable()).getCreatedFromResId());
        activity.titleIcon.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultShowsTitleAndIcon() {
        DeepOptimizationResultActivity activity = Robolectric.buildActivity(DeepOptimizationResultActivity.class).setup().get();
        // No looper wait is needed here: the title is read straight after setup.
        assertEquals(activity.getString(DeepStringIds.deep_optimize), activity.titleText.getText().toString());
        assertEquals(DeepDrawableIds.nav_icon_white, shadowOf(activity.titleIcon.getDrawable()).getCreatedFromResId());
    }
}
