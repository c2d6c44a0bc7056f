package com.solnoren.cleanmaster;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class ImageLoader {
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(File file) {
        return this;
    }

    public void into(ImageView view) {
    }

}
