// Stands in for the device's media store (Android's MediaProvider, authority "media"), which
// Robolectric doesn't have: its own FakeMediaProvider can't delete by _data and removes no file.
// Host.mediaStore() registers this one in its place for the tests and the start run.
package com.solnoren.cleanmaster;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * A query on the Audio, Video or Images table answers the files of external storage of that kind,
 * by extension (_data, _size; projection not applied). delete(uri, "_data = ?", {path}) deletes
 * that file if it is of the table's kind and answers 1 (else 0).
 */
public class MediaStoreStub extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_size"});
        add(Environment.getExternalStorageDirectory(), extensions(uri), cursor);
        return cursor;
    }

    static List<String> extensions(Uri uri) {
        switch (uri.getPathSegments().get(1)) {
            case "audio":
                return Arrays.asList("mp3", "m4a", "wav", "ogg");
            case "video":
                return Arrays.asList("mp4", "3gp", "mkv");
            case "images":
                return Arrays.asList("jpg", "jpeg", "png", "gif");
            default:
                return Arrays.asList();
        }
    }

    static void add(File dir, List<String> extensions, MatrixCursor cursor) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                add(child, extensions, cursor);
            } else if (extensions.contains(extension(child))) {
                cursor.addRow(new Object[]{child.getAbsolutePath(), child.length()});
            }
        }
    }

    static String extension(File file) {
        return file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = new File(selectionArgs[0]);
        return "_data = ?".equals(selection) && extensions(uri).contains(extension(file)) && file.delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
