package com.solnoren.cleanmaster;

/** String ids that the screens read by name, as R gives them. */
public final class JunkStringIds {
    public static final int junk_cleaner = R.string.junk_cleaner;
    public static final int junk_result_msg = R.string.junk_result_msg;
    public static final int junk_success_tv = R.string.junk_success_tv;
    public static final int scanning = R.string.scanning;
}
