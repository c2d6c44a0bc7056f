/*
 * Stand-in for the SVGA player library, which no package registry serves here: what a player
 * tells its listener.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
