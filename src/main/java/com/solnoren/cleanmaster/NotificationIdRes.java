/*
 * Holds copies of the notification screens' view ids under their resource names, so those screens
 * reach their views through this class; each field equals the R.id value of the same name.
 */
package com.solnoren.cleanmaster;

/** View ids that the screens read by name, as R gives them. */
public final class NotificationIdRes {
    public static final int back = R.id.back;
    public static final int base_title_icon = R.id.base_title_icon;
    public static final int base_title_text = R.id.base_title_text;
    public static final int clean_now = R.id.clean_now;
    public static final int intent_permission_btn = R.id.intent_permission_btn;
    public static final int layout_notification_empty = R.id.layout_notification_empty;
    /**
     * This is the per-row check box id, which NotificationAdapter reads through R directly.
     */
    public static final int notification_cb = R.id.notification_cb;
    public static final int notifications_rv = R.id.notifications_rv;
    public static final int permission_layout = R.id.permission_layout;
    public static final int select_all_cb = R.id.select_all_cb;
    public static final int text_all = R.id.text_all;
}
