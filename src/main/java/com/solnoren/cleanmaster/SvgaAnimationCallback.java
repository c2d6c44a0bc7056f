package com.solnoren.cleanmaster;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGACallback whose onPause does nothing, so a screen writes only the other three.
 */
public abstract class SvgaAnimationCallback implements SVGACallback {
    @Override
    public void onPause() {
    }
}
