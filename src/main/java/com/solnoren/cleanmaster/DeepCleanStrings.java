package com.solnoren.cleanmaster;

/** String ids that the screens read by name, as R gives them. */
public final class DeepCleanStrings {
    public static final int deep_clean = R.string.deep_clean;
    public static final int deep_clean_memory_tv = R.string.deep_clean_memory_tv;
    public static final int delete = R.string.delete;
    public static final int my_app = R.string.my_app;
    public static final int my_audio = R.string.my_audio;
    public static final int my_picture = R.string.my_picture;
    public static final int my_video = R.string.my_video;
    public static final int select_all = R.string.select_all;
}
