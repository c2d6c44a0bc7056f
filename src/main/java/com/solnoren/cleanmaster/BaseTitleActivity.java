package com.solnoren.cleanmaster;

import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays the SVGA asset that getSvgaAsset, getSvgaName or getTag names over the screen. When it
 * ends the player is removed, onAnimationFinished runs, and only then the data hooks, so a result
 * shows after the animation. A screen that names no asset runs its data hooks at once.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    public SVGAImageView svgaView;

    public String getSvgaAsset() {
        return getSvgaName();
    }

    public String getSvgaName() {
        return getTag();
    }

    public String getTag() {
        return null;
    }

    public void onAnimationFinished() {
    }

    @Override
    public void runDataHooks() {
        String asset = getSvgaAsset();
        if (asset == null) {
            super.runDataHooks();
            return;
        }
        svgaView = new SVGAImageView(this);
        svgaView.setBackgroundColor(getColor(getThemeColor().colorRes));
        ((ViewGroup) findViewById(android.R.id.content)).addView(svgaView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                endAnimation();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        new SVGAParser(this).decodeFromAssets(asset, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaView.setVideoItem(videoItem);
                svgaView.startAnimation();
            }

            @Override
            public void onError() {
                endAnimation();
            }
        });
    }

    public final void endAnimation() {
        ((ViewGroup) svgaView.getParent()).removeView(svgaView);
        onAnimationFinished();
        super.runDataHooks();
    }
}
