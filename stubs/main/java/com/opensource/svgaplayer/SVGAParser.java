/*
 * Stand-in for the SVGA player library, which no package registry serves here: "decodes" an
 * asset by opening it, and fails when the asset is missing. Nothing is rendered.
 */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        try (InputStream ignored = context.getAssets().open(name)) {
            callback.onComplete(new SVGAVideoEntity(name));
        } catch (IOException e) {
            callback.onError();
        }
    }
}
