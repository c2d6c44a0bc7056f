package com.solnoren.cleanmaster;

/** Layout ids that the screens read by name, as R gives them. */
public final class DeepCleanLayouts {
    public static final int activity_app = R.layout.activity_app;
    public static final int activity_audio = R.layout.activity_audio;
    public static final int activity_deep_clean = R.layout.activity_deep_clean;
    public static final int activity_picure = R.layout.activity_picure;
    public static final int item_audio_details = R.layout.item_audio_details;
}
