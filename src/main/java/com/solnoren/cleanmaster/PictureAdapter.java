package com.solnoren.cleanmaster;

import android.content.Context;

/**
 * DeepCleanActivity's horizontal list of picture thumbnails.
 */
public class PictureAdapter extends FileAdapter {
    public PictureAdapter(Context context) {
    }
}
