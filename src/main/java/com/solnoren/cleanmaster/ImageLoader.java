package com.solnoren.cleanmaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.io.File;

/**
 * Sets a file's thumbnail: a picture decoded at about THUMB_PX, or a video's first frame. A file
 * that decodes to neither (not real media) shows the icon_thumb placeholder.
 */
public class ImageLoader {
    public static final int THUMB_PX = 240;
    public File file;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(File file) {
        this.file = file;
        return this;
    }

    public void into(ImageView view) {
        Bitmap bitmap = decode(file.getPath());
        if (bitmap == null) {
            view.setImageResource(R.drawable.icon_thumb);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    public static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            options.inJustDecodeBounds = false;
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB_PX);
            return BitmapFactory.decodeFile(path, options);
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        }
    }
}
