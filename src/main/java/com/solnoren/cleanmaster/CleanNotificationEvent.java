package com.solnoren.cleanmaster;

import java.util.List;

/**
 * Asks the notification listener to cancel the notifications with these keys, or every clearable
 * one when all is true.
 */
public class CleanNotificationEvent {
    public final List<String> keys;
    public final boolean all;

    public CleanNotificationEvent(List<String> keys, boolean all) {
        this.keys = keys;
        this.all = all;
    }
}
