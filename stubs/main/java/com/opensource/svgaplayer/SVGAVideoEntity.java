/*
 * Stand-in for the SVGA player library, which no package registry serves here: a decoded
 * animation, of which the stand-in keeps only the asset it came from.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }
}
