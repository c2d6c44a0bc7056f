/*
 * Runs a network-optimize screen in which a ViewFlipper cycles through four status messages while
 * an SVGA animation plays, and a result layout is shown once that animation finishes. initViews
 * looks up the views and attaches the SVGA callback. initData fills the title and builds and
 * starts the flipper. setListeners wires the back icon. initData and setListeners use fields that
 * initViews assigns, so initViews has to run before them.
 */
package com.solnoren.lib_network.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.CommonAnimRes;
import com.solnoren.cleanmaster.CommonIdRes;
import com.solnoren.cleanmaster.CommonLayoutRes;
import com.solnoren.cleanmaster.CommonStringRes;
import com.solnoren.cleanmaster.ResourceIds;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

public class NetWorkActivity extends BaseActivity {

    public ViewFlipper flipper;
    public ImageView titleIcon;
    public TextView titleText;
    public RelativeLayout mResultLayout;
    /**
     * Counts how many times the flipper's in-animation has started; the end handler hides the
     * flipper when this reaches 3.
     */
    public int animationCount = 0;

    @Override
    public void initData() {
        titleText.setText(getString(CommonStringRes.base_net_optimize));
        titleIcon.setImageResource(ResourceIds.nav_icon_white);

        ArrayList<String> messages = new ArrayList<>();
        messages.clear();
        messages.add(getString(CommonStringRes.net_msg_1));
        messages.add(getString(CommonStringRes.net_msg_2));
        messages.add(getString(CommonStringRes.net_msg_3));
        messages.add(getString(CommonStringRes.net_msg_4));
        if (messages.size() > 0) {
            for (String message : messages) {
                // With a null parent the inflated item's own layout_* attributes are not applied
                // until the flipper lays it out as its child.
                View view = LayoutInflater.from(this).inflate(CommonLayoutRes.item_net_work, null);
                TextView msg = view.findViewById(CommonIdRes.net_msg);
                msg.setText(message);
                flipper.addView(view);
            }

            // Each message stays on screen for 1050 ms before the next flip.
            flipper.setFlipInterval(1050);
            flipper.setInAnimation(this, CommonAnimRes.flipper_in);
            flipper.setOutAnimation(this, CommonAnimRes.flipper_out);
            flipper.startFlipping();
            // This is the animation instance loaded by setInAnimation, and it is reused for every
            // flip, so the single listener below sees every incoming message.
            Animation inAnimation = flipper.getInAnimation();
            inAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Incremented before the end check, so the end of the third started
                        // in-animation sees exactly 3.
                        animationCount++;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only the end that follows the third start hides the flipper. Earlier
                        // ends leave it running.
                        if (animationCount == 3) {
                            // The flipper is hidden first and then stopped, so no further flips or
                            // listener calls follow.
                            flipper.setVisibility(View.GONE);
                            flipper.stopFlipping();
                        }
                    }
                }
            );
        }
    }

    @Override
    public void setListeners() {
        // The white nav icon acts as a back button.
        titleIcon.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return CommonLayoutRes.activity_net_work;
    }

    @Override
    public void initViews() {
        flipper = findViewById(CommonIdRes.net_work_flipper);
        titleIcon = findViewById(CommonIdRes.base_title_icon);
        titleText = findViewById(CommonIdRes.base_title_text);
        mResultLayout = findViewById(CommonIdRes.result_layout);
        // Kept as a local because only its callback is needed. onFinished reveals mResultLayout,
        // which is assigned just above, so it is non-null by then.
        SVGAImageView mSVGAImageView = findViewById(CommonIdRes.net_svga);
        mSVGAImageView.setCallback(
                new SVGACallback() {
                    @Override
                    public void onFinished() {
                        mResultLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int frame, double percentage) {

                    }
                }
        );
    }
}
