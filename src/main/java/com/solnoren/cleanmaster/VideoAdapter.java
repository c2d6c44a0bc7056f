package com.solnoren.cleanmaster;

/**
 * DeepCleanActivity's horizontal list of video thumbnails (a frame of each).
 */
public class VideoAdapter extends FileAdapter {
}
