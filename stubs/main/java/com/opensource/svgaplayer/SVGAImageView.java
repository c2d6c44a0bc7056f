/*
 * Stand-in for the SVGA player library, which no package registry serves here: an ImageView that
 * "plays" its animation for a fixed time, draws nothing of it, then tells its callback it has
 * finished. Declared in a layout, it plays the asset its "source" attribute names on its own.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    /** How long one play lasts. */
    public static final long PLAY_MILLIS = 1000;

    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private String source;
    private final Runnable finish = () -> {
        if (callback != null) {
            callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("source".equals(attrs.getAttributeName(i))) {
                source = attrs.getAttributeValue(i);
            }
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        if (videoItem != null) {
            removeCallbacks(finish);
            postDelayed(finish, PLAY_MILLIS);
        }
    }

    public void stopAnimation() {
        removeCallbacks(finish);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (source != null) {
            new SVGAParser(getContext()).decodeFromAssets(source, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity entity) {
                    setVideoItem(entity);
                    startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
