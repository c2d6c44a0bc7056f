/*
 * Holds copies of the junk screens' view ids under their resource names, so screens reach each
 * view through this class rather than through R. Each of the apk, log, temp and big-file groups
 * has a matching set of ids: a list, a header layout, a check box, a direction icon and a size
 * text.
 */
package com.solnoren.cleanmaster;

/** View ids that the screens read by name, as R gives them. */
public final class JunkIds {
    public static final int base_title_icon = R.id.base_title_icon;
    public static final int base_title_text = R.id.base_title_text;
    public static final int deep_clean_btn = R.id.deep_clean_btn;
    public static final int deep_clean_scan_path = R.id.deep_clean_scan_path;
    public static final int deep_clean_size = R.id.deep_clean_size;
    /**
     * The four list ids use the jun_ prefix while the header ids use junk_; each name matches the
     * R field it copies.
     */
    public static final int jun_apk_rv = R.id.jun_apk_rv;
    public static final int jun_bigfile_rv = R.id.jun_bigfile_rv;
    public static final int jun_log_rv = R.id.jun_log_rv;
    public static final int jun_temp_rv = R.id.jun_temp_rv;
    public static final int junk_apk_cb = R.id.junk_apk_cb;
    public static final int junk_apk_direction = R.id.junk_apk_direction;
    public static final int junk_apk_layout = R.id.junk_apk_layout;
    public static final int junk_apk_size = R.id.junk_apk_size;
    public static final int junk_bigfile_cb = R.id.junk_bigfile_cb;
    public static final int junk_bigfile_direction = R.id.junk_bigfile_direction;
    public static final int junk_bigfile_layout = R.id.junk_bigfile_layout;
    public static final int junk_bigfile_size = R.id.junk_bigfile_size;
    public static final int junk_log_cb = R.id.junk_log_cb;
    public static final int junk_log_direction = R.id.junk_log_direction;
    public static final int junk_log_layout = R.id.junk_log_layout;
    public static final int junk_log_size = R.id.junk_log_size;
    public static final int junk_success_icon = R.id.junk_success_icon;
    public static final int junk_success_tv = R.id.junk_success_tv;
    public static final int junk_temp_cb = R.id.junk_temp_cb;
    public static final int junk_temp_direction = R.id.junk_temp_direction;
    public static final int junk_temp_layout = R.id.junk_temp_layout;
    public static final int junk_temp_size = R.id.junk_temp_size;
    /**
     * This is the same id that JunkAdapter's rows use for their check box.
     */
    public static final int select_cb = R.id.select_cb;
}
